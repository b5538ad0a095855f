/*
 * A two-argument callback holding two untyped values and a flag. When invoked with a Composer and
 * an integer, it either shows the full page ad or re-runs the privacy dialog. The kind set at
 * construction decides which path runs and how the untyped fields are cast.
 */
package com.allavel.lhcontrol1.view.comm;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.allavel.lhcontrol1.view.splash.PrivacyDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommAdLambda implements Function2 {
    public final int kind;
    public final Object context;
    public final int flags;
    public final Object text;

    /**
     * The first argument is the flags value and the second is the kind; for example, kind 0 needs
     * a Context and a String, while any other kind needs two Function0 callbacks.
     */
    public CommAdLambda(int i, int i2, Object context, Object text) {
        this.kind = i2;
        this.context = context;
        this.text = text;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        int i;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) v;
                i = (Integer) v1;
                String pageName = (String) text;
                int i1 = this.flags;
                return PageAdComponentKt.callPageFullAd((Context) context, pageName, i1, composer, i);
            default:
                Composer composer2 = (Composer) v;
                i = (Integer) v1;
                kotlin.jvm.functions.Function0 onAgree = (Function0) text;
                int i2 = this.flags;
                return PrivacyDialogKt.rerunPrivacyDialog((Function0) context, onAgree, i2, composer2, i);
        }
    }

}
