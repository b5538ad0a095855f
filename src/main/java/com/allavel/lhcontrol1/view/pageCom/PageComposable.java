/*
 * Carries two strings, a callback and a pass-through int into a two-argument function that one of
 * five page renderers receives. The Composer and the unboxed Integer passed to invoke are appended
 * to the stored values.
 */
package com.allavel.lhcontrol1.view.pageCom;

import androidx.compose.runtime.Composer;

import com.allavel.lhcontrol1.view.remote.RemoteControlScreenKt;
import com.allavel.lhcontrol1.view.web.WebViewActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageComposable implements Function2 {
    public final int actionId;
    public final Function0 onExitClick;
    public final String styleMode;
    public final String subtitle;
    public final int updatedChanged;

    /**
     * The first String becomes subtitle and the second styleMode, followed by the callback, the
     * pass-through int and, last, the branch id.
     */
    public PageComposable(String str, String str2, Function0 function0, int i, int i2) {
        this.actionId = i2;
        this.subtitle = str;
        this.styleMode = str2;
        this.onExitClick = function0;
        this.updatedChanged = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch gets the same four stored values in the same order plus the two invoke
        // arguments. Only the renderer changes: 0 is the agreement screen, 1 the home item, 2 the
        // news item, 3 the remote labeled action, and any other id the web-view screen.
        switch (this.actionId) {
            case 0:
                return AgreementScreenKt.recomposeAgreementScreen(this.subtitle, this.styleMode, this.onExitClick, this.updatedChanged, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return HomeComponentsKt.recomposeHomeItem(this.subtitle, this.styleMode, this.onExitClick, this.updatedChanged, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return NewsComponentsKt.recomposeNewsItem(this.subtitle, this.styleMode, this.onExitClick, this.updatedChanged, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return RemoteControlScreenKt.recomposeLabeledAction(this.subtitle, this.styleMode, this.onExitClick, this.updatedChanged, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WebViewActivityKt.recomposeWebViewScreen(this.subtitle, this.styleMode, this.onExitClick, this.updatedChanged, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
