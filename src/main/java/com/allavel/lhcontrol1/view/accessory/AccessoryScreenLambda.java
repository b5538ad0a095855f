/*
 * A two-argument callback that stores one untyped value and two integer flags. When given a
 * Composer and an integer, it forwards them to one of four composable functions chosen by the
 * kind. The stored value is cast per branch: kinds 0 to 2 treat it as a no-argument callback, and
 * the default branch treats it as a String.
 */
package com.allavel.lhcontrol1.view.accessory;

import androidx.compose.runtime.Composer;

import com.allavel.lhcontrol1.view.automatch.AutoMatchScreenKt;
import com.allavel.lhcontrol1.view.comm.PageAdComponentKt;
import com.allavel.lhcontrol1.view.devicetypefirst.DeviceTypeFirstScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccessoryScreenLambda implements Function2 {
    public final int kind;
    public final int changed;
    /**
     * Its expected type depends on kind, so a caller must pair the kind with a matching value or
     * the cast in invoke fails.
     */
    public final Object callback;
    public final int defaultFlags;

    public AccessoryScreenLambda(Object callback, int changed, int defaultFlags, int i) {
        this.kind = i;
        this.callback = callback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        // Kind 0 targets the accessory screen, 1 the auto-match screen and 2 the device-type
        // screen; any other kind shows the page banner ad.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) v;
                int i = (Integer) v1;
                int changed = this.changed;
                int _defaultFlags = this.defaultFlags;
                return AccessoryScreenKt.recomposeAccessoryScreen((Function0) callback, changed, _defaultFlags, composer, i);
            case 1:
                Composer composer2 = (Composer) v;
                int i2 = (Integer) v1;
                int changed2 = this.changed;
                int _defaultFlags2 = this.defaultFlags;
                return AutoMatchScreenKt.recomposeAutoMatchScreen((Function0) callback, changed2, _defaultFlags2, composer2, i2);
            case 2:
                Composer composer3 = (Composer) v;
                int i3 = (Integer) v1;
                int changed3 = this.changed;
                int _defaultFlags3 = this.defaultFlags;
                return DeviceTypeFirstScreenKt.recomposeDeviceTypeFirstScreen((Function0) callback, changed3, _defaultFlags3, composer3, i3);
            default:
                Composer composer4 = (Composer) v;
                int i4 = (Integer) v1;
                int changed4 = this.changed;
                int _defaultFlags4 = this.defaultFlags;
                // Here the stored value is cast to String, so construction with kind 3 or above
                // must supply a String rather than a Function0.
                return PageAdComponentKt.callPageBannerAd((String) callback, changed4, _defaultFlags4, composer4, i4);
        }
    }

}
