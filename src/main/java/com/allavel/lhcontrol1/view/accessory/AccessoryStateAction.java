/*
 * A no-argument callback that holds one untyped value and, when invoked, passes it to one of four
 * static actions chosen by the kind. Kinds 0 to 2 expect a MutableState; any other kind expects an
 * AccessoryActivity.
 */
package com.allavel.lhcontrol1.view.accessory;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class AccessoryStateAction implements Function0 {
    public final int kind;
    public final Object state;

    public AccessoryStateAction(Object state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 call two different actions on the same state type, so the kind alone
        // decides which one runs.
        switch (this.kind) {
            case 0:
                return AccessoryScreenKt$AccessoryScreen$2.showToastAction((MutableState) state);
            case 1:
                return AccessoryScreenKt$AccessoryScreen$2.hideToastAction((MutableState) state);
            case 2:
                return AccessoryScreenKt$AccessoryScreen$2$1$2$3.dismissToastAction((MutableState) state);
            default:
                return AccessoryActivity$onCreate$1$1$1.finishActivity((AccessoryActivity) state);
        }

    }

}
