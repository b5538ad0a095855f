/*
 * Adapts a one-argument callback over two MutableState holders. Ids 0 to 2 treat the argument as a
 * boxed Float from a slider and forward it with both states to a value, position or level handler.
 * Any other id treats the argument as a Context and builds a web view with the same two states.
 */
package com.allavel.lhcontrol1.view.remote;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.allavel.lhcontrol1.view.web.WebViewActivityKt;

import kotlin.jvm.functions.Function1;

public final class RemoteSliderListener implements Function1 {
    public final int actionId;
    public final MutableState firstState;
    public final MutableState secondState;

    public RemoteSliderListener(MutableState mutableState, MutableState mutableState2, int i) {
        this.actionId = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast per branch, so slider ids must receive a Float and the default must
        // receive a Context. A null Float throws while unboxing.
        switch (this.actionId) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                return RemoteControlScreenKt.onSliderValueChange(this.firstState, this.secondState, floatValue);
            case 1:
                float floatValue2 = ((Float) obj).floatValue();
                return RemoteControlScreenKt.onSliderPositionChange(this.firstState, this.secondState, floatValue2);
            case 2:
                float floatValue3 = ((Float) obj).floatValue();
                return RemoteControlScreenKt.onSliderLevelChange(this.firstState, this.secondState, floatValue3);
            default:
                Context context = (Context) obj;
                return WebViewActivityKt.createWebView(context, this.firstState, this.secondState);
        }
    }
}
