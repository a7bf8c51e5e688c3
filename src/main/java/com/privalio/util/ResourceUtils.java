/*
 * Reads resource strings through ViewUtils.getString and colours through ContextCompat.getColor. A
 * colour is read either with a given context or with the one ViewUtils.context() returns.
 */
package com.privalio.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** Strings and colours of the app's resources. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId, Object... args) {
        return ViewUtils.getString(resId, args);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(ViewUtils.context(), resId);
    }
}
