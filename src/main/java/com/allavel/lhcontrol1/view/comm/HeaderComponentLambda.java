/*
 * A two-argument callback holding a title, a second string and a change mask. It forwards them,
 * with the Composer and integer it receives, to either the page header or the version item
 * composable.
 */
package com.allavel.lhcontrol1.view.comm;

import androidx.compose.runtime.Composer;

import com.allavel.lhcontrol1.view.pageCom.MoreComponentsKt;

import kotlin.jvm.functions.Function2;

public final class HeaderComponentLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final String subtitle;
    public final String title;

    /**
     * The first argument is the change mask and the second is the kind, so new
     * HeaderComponentLambda(0, 1, a, b) draws the version item.
     */
    public HeaderComponentLambda(int i, int i2, String title, String subtitle) {
        this.kind = i2;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        // Both branches pass the same three stored values; only the target function differs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) v;
                int i = (Integer) v1;

                String pageTitle = this.subtitle;

                int i1 = this.changed;

                return PageHeaderComponentKt.callPageHeaderComponent(title, pageTitle, i1, composer, i);
            default:
                Composer composer2 = (Composer) v;
                int i2 = (Integer) v1;
                String subTitle = this.subtitle;
                int i3 = this.changed;
                return MoreComponentsKt.invokeVersionItem(title, subTitle, i3, composer2, i2);
        }
    }

}
