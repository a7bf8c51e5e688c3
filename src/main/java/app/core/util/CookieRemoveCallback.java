/*
 * One shared, stateless instance; the private constructor keeps others from being made.
 */
package app.core.util;

import android.webkit.ValueCallback;

/** Called once the web cookies are removed (on logout); nothing more to do. */
public final class CookieRemoveCallback implements ValueCallback<Boolean> {

    public static final CookieRemoveCallback INSTANCE = new CookieRemoveCallback();

    private CookieRemoveCallback() {
    }

    /**
     * The Boolean tells whether any cookie was removed; it is ignored.
     */
    @Override
    public void onReceiveValue(Boolean removed) {
    }
}
