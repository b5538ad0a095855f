/*
 * A composable-content callback that takes a Composer and an integer and routes them, with a
 * stored page index, to one of several Compose functions. The kind value fixed at construction
 * picks the target, and invoke returns whatever that target returns.
 */
package com.allavel.lhcontrol1.view;

import androidx.compose.runtime.Composer;

import com.allavel.lhcontrol1.view.pageCom.HomeComponentsKt;
import com.allavel.lhcontrol1.view.pageCom.MoreComponentsKt;
import com.allavel.lhcontrol1.view.pageCom.NewsComponentsKt;

import kotlin.jvm.functions.Function2;

public final class PageComponentLambda implements Function2 {
    public final int kind;
    public final int pageIndex;

    /**
     * The first argument is the page index and the second is the kind, the reverse of the field
     * order; for example, new PageComponentLambda(2, 1) passes index 2 to the function-buttons
     * section.
     */
    public PageComponentLambda(int i, int i2) {
        this.kind = i2;
        this.pageIndex = i;
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        // Kind 0 calls the main pager, 1 the home buttons section and 2 the settings list; any
        // other value, including negatives, falls through to the news cards list.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) v;
                int i = (Integer) v1;
                return MainPagerScreenKt.recomposeMainPagerScreen(pageIndex, composer, i);
            case 1:
                Composer composer2 = (Composer) v;
                int i2 = (Integer) v1;
                return HomeComponentsKt.callFunctionButtonsSection(pageIndex, composer2, i2);
            case 2:
                Composer composer3 = (Composer) v;
                int i3 = (Integer) v1;
                return MoreComponentsKt.invokeSettingsList(pageIndex, composer3, i3);
            default:
                Composer composer4 = (Composer) v;
                int i4 = (Integer) v1;
                return NewsComponentsKt.invokeNewsCardsList(pageIndex, composer4, i4);
        }
    }

}
