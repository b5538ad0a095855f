/*
 * A two-argument callback that holds a modifier and two integer flags. When invoked with a
 * Composer and an integer, it passes all five values to one screen function chosen by the kind set
 * at construction. Each branch unboxes the second argument, so a null or non-Integer value throws
 * before any screen is called.
 */
package com.allavel.lhcontrol1.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.allavel.lhcontrol1.view.remote.RemoteControlScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final int defaultFlags;
    public final Modifier modifier;

    /**
     * The last constructor argument is the kind; changed and defaultFlags are stored unchanged and
     * handed on in the same order to every target.
     */
    public ScreenContentLambda(Modifier modifier, int changed, int defaultFlags, int i) {
        this.kind = i;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        // Kind 0 calls the home screen, 1 the more screen and 2 the news screen; any other value
        // calls the remote control screen.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) v;
                int i = (Integer) v1;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return HomeScreenKt.homeScreenUpdate(modifier, changed, defaultFlags, composer, i);
            case 1:
                Composer composer2 = (Composer) v;
                int i2 = (Integer) v1;
                int changed2 = this.changed;
                int defaultFlags2 = this.defaultFlags;
                return MoreScreenKt.invokeMoreScreen(modifier, changed2, defaultFlags2, composer2, i2);
            case 2:
                Composer composer3 = (Composer) v;
                int i3 = (Integer) v1;
                int changed3 = this.changed;
                int defaultFlags3 = this.defaultFlags;
                return NewsScreenKt.invokeNewsScreen(modifier, changed3, defaultFlags3, composer3, i3);
            default:
                Composer composer4 = (Composer) v;
                int i4 = (Integer) v1;
                int changed4 = this.changed;
                int defaultFlags4 = this.defaultFlags;
                return RemoteControlScreenKt.recomposeAirConditionerRemote(modifier, changed4, defaultFlags4, composer4, i4);
        }
    }

}
