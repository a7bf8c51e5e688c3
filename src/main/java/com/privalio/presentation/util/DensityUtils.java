/*
 * Converts dp to whole pixels through the resources of ViewUtils' context.
 */
package com.privalio.presentation.util;

import android.util.TypedValue;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** dp to pixels with the app's display. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        // Rounded to nearest: 1.5dp at density 1.5 is 2.25, so 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ViewUtils.context().getResources().getDisplayMetrics()));
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }
}
