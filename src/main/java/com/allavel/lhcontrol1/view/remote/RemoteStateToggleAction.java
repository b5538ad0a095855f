/*
 * Wraps a single object in a no-argument callback. Ids 0 to 2 pass a MutableState to one of three
 * toggle handlers, and any other id passes a RemoteControlActivity to its navigateToMain handler.
 */
package com.allavel.lhcontrol1.view.remote;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class RemoteStateToggleAction implements Function0 {
    public final int actionId;
    public final Object target;

    public RemoteStateToggleAction(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return RemoteControlScreenKt.toggleState((MutableState) this.target);
            case 1:
                return RemoteControlScreenKt.toggleOption((MutableState) this.target);
            case 2:
                return RemoteControlScreenKt.toggleSetting((MutableState) this.target);
            // The default casts the target to RemoteControlActivity, so this is the only branch
            // where a non-state object is valid.
            default:
                return RemoteControlActivity$onCreate$1$1$1.invoke$navigateToMain((RemoteControlActivity) this.target);
        }
    }
}
