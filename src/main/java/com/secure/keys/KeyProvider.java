/*
 * Singleton holder of the exdata key. The first getKey looks the string resource up by name and
 * caches the result, and setKey replaces the cached value. Both methods lock on the instance, so
 * concurrent first calls do the lookup once.
 */
package com.secure.keys;

import android.content.Context;
import android.content.res.Resources;

import app.core.presentation.ui.common.view.util.ViewUtils;

/**
 * The key that partners' links encrypt their "exdata" with. It is a setting of this build: the
 * string resource "exdata_key" (or the value set with {@link #setKey}); an empty setting means no
 * link can be read.
 */
public final class KeyProvider {

    private static final KeyProvider INSTANCE = new KeyProvider();

    private String key;

    private KeyProvider() {
    }

    public static KeyProvider getInstance() {
        return INSTANCE;
    }

    public synchronized String getKey() {
        if (key == null) {
            Context context = ViewUtils.context();
            Resources resources = context.getResources();
            int id = resources.getIdentifier("exdata_key", "string", context.getPackageName());
            // A missing resource caches an empty value, which makes this call and every later one
            // throw.
            key = id != 0 ? resources.getString(id) : "";
        }
        if (key.isEmpty()) {
            throw new IllegalStateException("no exdata key is set");
        }
        return key;
    }

    /** Sets the key (a build's or a test's setting). */
    public synchronized void setKey(String key) {
        // A null value clears the cache, so the next getKey looks the resource up again.
        this.key = key;
    }
}
