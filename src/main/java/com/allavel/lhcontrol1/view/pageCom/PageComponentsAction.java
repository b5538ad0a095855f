/*
 * Maps a numeric id to a click handler that needs only a Context, so the home, more and
 * news-detail screens can share one Function0 type. invoke calls the handler and returns its
 * result.
 */
package com.allavel.lhcontrol1.view.pageCom;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PageComponentsAction implements Function0 {
    public final int actionId;
    public final Context context;

    public PageComponentsAction(Context context, int id) {
        this.actionId = id;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 4 route to home-screen handlers and ids 5 to 9 to the more-screen pages and
        // sharing. Any other id, including negatives, falls to the default.
        switch (actionId) {
            case 0:
                return HomeComponentsKt.onHomeBannerClick(context);
            case 1:
                return HomeComponentsKt.onAddRemoteClick(context);
            case 2:
                return HomeComponentsKt.onNewsClick(context);
            case 3:
                return HomeComponentsKt.onDeviceTypeClick(context);
            case 4:
                return HomeComponentsKt.onMoreClick(context);
            case 5:
                return MoreComponentsKt.openPrivacyPolicy(context);
            case 6:
                return MoreComponentsKt.openUserAgreement(context);
            case 7:
                return MoreComponentsKt.openAboutUs(context);
            case 8:
                return MoreComponentsKt.openFeedback(context);
            case 9:
                return MoreComponentsKt.shareApp(context);
            // The default casts the context to NewsDetailActivity. Built with any other Context,
            // it throws ClassCastException when invoked.
            default:
                return NewsDetailActivity$onCreate$1$1$1.closeNewsDetail((NewsDetailActivity) context);
        }
    }
}
