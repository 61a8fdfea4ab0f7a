/*
 * Holds one instance, made eagerly and reached through getInstance, whose factory method returns
 * null to tell callers to build the standard card themselves.
 */
package com.jaltalor.platform.flavor;

import android.content.Context;
import android.view.View;

/**
 * Views a product flavor may put in place of the standard ones; this flavor uses the standard
 * ones throughout.
 */
public class FlavorFactory {
    private static final FlavorFactory INSTANCE = new FlavorFactory();

    public static FlavorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The knowledge card of the channel header, or null for the standard one.
     */
    public View createCardView(Context context) {
        // Always null here, so every caller takes its standard path.
        return null;
    }
}
