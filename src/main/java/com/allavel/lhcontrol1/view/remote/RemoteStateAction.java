/*
 * Binds two MutableState holders to a no-argument button handler chosen by id, covering
 * temperature, TV volume and fan handlers on the remote screen. Each branch hands both states
 * unchanged to its handler.
 */
package com.allavel.lhcontrol1.view.remote;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class RemoteStateAction implements Function0 {
    public final int actionId;
    public final MutableState firstState;
    public final MutableState secondState;

    public RemoteStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.actionId = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Temperature increment is id 0, but decrement is the default. Any id outside 0 to 5, such
        // as 6 or -1, therefore decrements the temperature.
        switch (this.actionId) {
            case 0:
                return RemoteControlScreenKt.onAcTempIncrement(this.firstState, this.secondState);
            case 1:
                return RemoteControlScreenKt.onTvVolumeDecrement(this.firstState, this.secondState);
            case 2:
                return RemoteControlScreenKt.onTvVolumeIncrement(this.firstState, this.secondState);
            case 3:
                return RemoteControlScreenKt.onFanSpeedDecrement(this.firstState, this.secondState);
            case 4:
                return RemoteControlScreenKt.onFanSpeedIncrement(this.firstState, this.secondState);
            case 5:
                return RemoteControlScreenKt.onFanSwingToggled(this.firstState, this.secondState);
            default:
                return RemoteControlScreenKt.onAcTempDecrement(this.firstState, this.secondState);
        }
    }
}
