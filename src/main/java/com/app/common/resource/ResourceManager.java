/*
 * One shared instance that looks strings up through ViewUtils' context, so callers need no context
 * of their own.
 */
package com.app.common.resource;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The app's strings, for code that has no context at hand. */
public final class ResourceManager {

    /**
     * Built once, when the class loads.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public String getString(int resId) {
        return ViewUtils.context().getString(resId);
    }
}
