/*
 * A two-argument callback with two constructors, each of which fixes the kind and the meaning of
 * the shared untyped fields. When invoked with a Composer and an integer, it forwards the stored
 * values to either the alphabet index bar or the whole brand list screen.
 */
package com.allavel.lhcontrol1.view.brand;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrandListLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final int changed2;
    /**
     * Holds a List for kind 0 and a String for kind 1; invoke casts it to match.
     */
    public final Object data;
    /**
     * Holds a Modifier for kind 0 and a no-argument callback for kind 1.
     */
    public final Object extra;
    public final Function1 onSelect;
    public final String title;

    /**
     * Sets kind 0, so invoke later calls the alphabet index bar with data as a List and extra as a
     * Modifier.
     */
    public BrandListLambda(List data, String title, Function1 onSelect, Modifier extra, int changed, int changed2) {
        this.kind = 0;
        this.data = data;
        this.title = title;
        this.onSelect = onSelect;
        this.extra = extra;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Sets kind 1; here data is a String and extra a Function0, which invoke hands to the brand
     * list screen.
     */
    public BrandListLambda(String title, String data, Function0 extra, Function1 onSelect, int changed, int changed2) {
        this.kind = 1;
        this.title = title;
        this.data = data;
        this.extra = extra;
        this.onSelect = onSelect;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        // Because each constructor fixes the kind, the casts below always match the types the
        // chosen constructor stored.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) v;
                int i = (Integer) v1;
                int i1 = this.changed;
                int i11 = this.changed2;
                return BrandListScreenKt.updateAlphabetIndexBar((List) data, title, onSelect, (Modifier) extra, i1, i11, composer, i);
            default:
                Composer composer2 = (Composer) v;
                int i2 = (Integer) v1;
                int ci = this.changed;
                int cd = this.changed2;
                return BrandListScreenKt.updateBrandListScreen(title, (String) data, (Function0) extra, onSelect, ci, cd, composer2, i2);
        }
    }

}
