/*
 * Gives code that holds no context the app's strings and colours through one shared instance.
 * Every call asks ViewUtils for the context again instead of keeping one.
 */
package com.privalio.presentation.resource;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** Strings and colours of the app's resources, for code that holds no context. */
public final class ResourceProvider {

    private static final ResourceProvider INSTANCE = new ResourceProvider();

    private ResourceProvider() {
    }

    public static ResourceProvider getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return ViewUtils.context();
    }

    public String getString(int resId, Object... args) {
        // With no format arguments the plain getString is used, so the raw string is returned
        // unformatted; with arguments it is formatted.
        return args.length == 0 ? context().getString(resId) : context().getString(resId, args);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }
}
