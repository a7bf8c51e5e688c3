/*
 * Resolves a colour resource to its ARGB int through ContextCompat, which applies the context's
 * theme.
 */
package com.privalio.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours of the app's resources. */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
