/*
 * A one-argument callback bound to a brand list activity, a brand name and a category; each call
 * passes these, with the received string, to the activity's brand-selection handler.
 */
package com.allavel.lhcontrol1.view.brand;

import kotlin.jvm.functions.Function1;

public final class BrandSelectAction implements Function1 {
    public final BrandListActivity activity;
    public final String brandName;
    public final String category;

    public BrandSelectAction(String brandName, String category, BrandListActivity activity) {
        this.activity = activity;
        this.brandName = brandName;
        this.category = category;
    }

    @Override
    public final Object invoke(Object v) {
        // The argument is cast to String, so any other type throws ClassCastException.
        String it1 = (String) v;
        return BrandListActivity$onCreate$1$1$1.onBrandSelected(activity, brandName, category, it1);
    }

}
