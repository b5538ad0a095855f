/*
 * A two-argument callback that holds a title, a click callback and a change mask. When given a
 * Composer and an integer, it forwards all of them to one row-style composable. The kind decides
 * whether the brand list item or the settings item is drawn.
 */
package com.allavel.lhcontrol1.view.brand;

import androidx.compose.runtime.Composer;

import com.allavel.lhcontrol1.view.pageCom.MoreComponentsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BrandComponentLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Function0 onClick;
    public final String title;

    /**
     * The final argument is the kind; 0 selects the brand item and every other value selects the
     * setting item.
     */
    public BrandComponentLambda(String title, Function0 onClick, int changed, int i) {
        this.kind = i;
        this.title = title;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) v;
                int i = (Integer) v1;
                Function0 onClick = this.onClick;
                int changed = this.changed;
                return BrandListScreenKt.updateBrandItem(title, onClick, changed, composer, i);
            default:
                Composer composer2 = (Composer) v;
                int i2 = (Integer) v1;
                Function0 onClick2 = this.onClick;
                int changed2 = this.changed;
                return MoreComponentsKt.invokeSettingItem(title, onClick2, changed2, composer2, i2);
        }
    }

}
