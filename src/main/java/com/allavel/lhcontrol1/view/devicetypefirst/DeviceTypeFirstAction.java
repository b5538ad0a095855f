/*
 * Wraps one of two no-argument callbacks in a single Function0, chosen by an integer id fixed at
 * construction. invoke casts the stored target and argument to the types that branch needs,
 * forwards them to a static function and returns its result.
 */
package com.allavel.lhcontrol1.view.devicetypefirst;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeviceTypeFirstAction implements Function0 {
    public final int actionId;
    public final Object target;
    public final Object argument;

    public DeviceTypeFirstAction(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 needs a Context and a MutableState, and every other id needs a Function1 and a
        // String. A mismatched pair fails with ClassCastException only when invoke runs, not at
        // construction.
        switch (this.actionId) {
            case 0:
                Context context = (Context) this.target;
                MutableState selectedDeviceType = (MutableState) this.argument;
                return DeviceTypeFirstScreenKt$DeviceTypeFirstScreen$2.startManualMatch(context, selectedDeviceType);
            default:
                return DeviceTypeFirstScreenKt.invokeDeviceTypeSelected((Function1) this.target, (String) this.argument);
        }
    }
}
