/*
 * Holds the arguments for one of two screen renderers and replays them, with the Composer and
 * Integer it receives, when invoked as a two-argument function. Each constructor fixes actionId,
 * so the constructor chosen decides both the renderer and the type stored in the shared function
 * slot.
 */
package com.allavel.lhcontrol1.view.manualmatch;

import androidx.compose.runtime.Composer;

import com.allavel.lhcontrol1.view.splash.TempScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    public final int actionId;
    /**
     * Holds a String when actionId is 0 and a Function1 when it is 1. invoke casts it back to
     * match.
     */
    public final Object function;
    public final Function0 selectedDeviceType;
    public final int updatedChanged;
    public final int updatedChanged1;

    /**
     * Builds the header variant, with actionId always 0. The two ints are carried through
     * unchanged and never select a branch.
     */
    public ScreenComposableLambda(String str, Function0 function0, int i, int i2) {
        this.actionId = 0;
        this.function = str;
        this.selectedDeviceType = function0;
        this.updatedChanged = i;
        this.updatedChanged1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.actionId) {
            case 0:
                return ManualMatchScreenKt.recomposeHeader((String) this.function, this.selectedDeviceType, this.updatedChanged, this.updatedChanged1, (Composer) obj, ((Integer) obj2).intValue());
            // Reached only through the second constructor, since that is the only place that sets
            // an id other than 0.
            default:
                return TempScreenKt.recomposeTempScreen(this.selectedDeviceType, (Function1) this.function, this.updatedChanged, this.updatedChanged1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Builds the temp-screen variant with actionId 1. The Function0 comes first here, while the
     * String constructor takes it second.
     */
    public ScreenComposableLambda(Function0 function0, Function1 function1, int i, int i2) {
        this.actionId = 1;
        this.selectedDeviceType = function0;
        this.function = function1;
        this.updatedChanged = i;
        this.updatedChanged1 = i2;
    }
}
