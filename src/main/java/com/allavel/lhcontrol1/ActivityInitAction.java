/*
 * Wraps a component activity as a no-argument callback; the kind value chosen at construction
 * decides which activity's creation step runs when the callback is invoked.
 */
package com.allavel.lhcontrol1;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityInitAction implements Function0 {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityInitAction(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 casts the held activity to SplashActivity, and any other kind casts it to
        // TempActivity, so a kind that does not match the stored activity throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return SplashActivity$onCreate$1$1.runWithActivity((SplashActivity) activity);
            default:
                return TempActivity$onCreate$1$1.runWithActivity((TempActivity) activity);
        }
    }

}
