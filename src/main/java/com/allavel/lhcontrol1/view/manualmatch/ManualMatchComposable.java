/*
 * Bundles a room name, a selected flag, a click callback and an int into a two-argument function
 * for one of two renderers, a room card or a selectable button. invoke picks the renderer by
 * actionId and appends the Composer and the unboxed Integer it is called with.
 */
package com.allavel.lhcontrol1.view.manualmatch;

import androidx.compose.runtime.Composer;

import com.allavel.lhcontrol1.view.remote.RemoteControlScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ManualMatchComposable implements Function2 {
    public final int actionId;
    public final Function0 onClick;
    public final String roomName;
    public final boolean selected;
    public final int updatedDefault;

    /**
     * The parameter order differs from the field order: the last int is the branch id, and the
     * fourth is the value passed through as updatedDefault.
     */
    public ManualMatchComposable(String str, boolean z, Function0 function0, int i, int i2) {
        this.actionId = i2;
        this.roomName = str;
        this.selected = z;
        this.onClick = function0;
        this.updatedDefault = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 goes to the manual-match room card, and any other id goes to the remote screen's
        // selectable button. A null second argument throws while unboxing.
        switch (this.actionId) {
            case 0:
                return ManualMatchScreenKt.recomposeRoomCard(this.roomName, this.selected, this.onClick, this.updatedDefault, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RemoteControlScreenKt.recomposeSelectableButton(this.roomName, this.selected, this.onClick, this.updatedDefault, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
