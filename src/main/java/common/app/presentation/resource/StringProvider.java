/*
 * Singleton that fetches resource strings through ViewUtils. It passes the resource id and format
 * arguments straight on, so callers need no Context.
 */
package common.app.presentation.resource;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** Strings of the app's resources for code that has no context at hand. */
public final class StringProvider {

    private static final StringProvider INSTANCE = new StringProvider();

    public static StringProvider getInstance() {
        return INSTANCE;
    }

    public String getString(int resId, Object... args) {
        return ViewUtils.getString(resId, args);
    }
}
