/*
 * Gathers several unrelated two-value calls behind one Function0: opening a news detail, three
 * serializer calls and applying the status-bar theme. The id given at construction decides which
 * one runs.
 */
package com.allavel.lhcontrol1.view.pageCom;

import android.content.Context;
import android.view.View;

import androidx.compose.material3.ColorScheme;

import com.allavel.base.data.control.NewsItem;
import com.allavel.lhcontrol1.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class PageMiscAction implements Function0 {
    public final int actionId;
    public final Object target;
    public final Object argument;

    public PageMiscAction(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        // The slot types change between branches. The String is the target for ids 1 and 3 but the
        // argument for id 2, so callers must place values to match that branch's casts.
        switch (this.actionId) {
            case 0:
                return NewsComponentsKt.openNewsDetail((Context) this.target, (NewsItem) this.argument);
            case 1:
                return SealedClassSerializer.c((String) this.target, (SealedClassSerializer) this.argument);
            case 2:
                return EnumSerializer.a((EnumSerializer) this.target, (String) this.argument);
            case 3:
                return ObjectSerializer.b((String) this.target, (ObjectSerializer) this.argument);
            // Any id not listed, including negatives, reaches the theme call, which needs a View
            // and a ColorScheme.
            default:
                return ThemeKt.applyStatusBarTheme((View) this.target, (ColorScheme) this.argument);
        }
    }
}
