/*
 * Pairs a string and a Modifier with two pass-through ints, so the remote screen can hand a
 * two-argument function to its text renderers. invoke appends the Composer and the unboxed Integer
 * it receives.
 */
package com.allavel.lhcontrol1.view.remote;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class RemoteControlComposable implements Function2 {
    public final int actionId;
    public final Modifier modifier;
    public final int updatedChanged;
    public final int updatedChanged1;
    public final String value;

    public RemoteControlComposable(String str, Modifier modifier, int i, int i2, int i3) {
        this.actionId = i3;
        this.value = str;
        this.modifier = modifier;
        this.updatedChanged = i;
        this.updatedChanged1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 renders the value text and any other id the label text. Both get identical
        // arguments, so only the id separates them.
        switch (this.actionId) {
            case 0:
                return RemoteControlScreenKt.recomposeValueText(this.value, this.modifier, this.updatedChanged, this.updatedChanged1, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RemoteControlScreenKt.recomposeLabelText(this.value, this.modifier, this.updatedChanged, this.updatedChanged1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
