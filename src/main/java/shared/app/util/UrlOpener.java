/*
 * A single shared instance passes each URL to the link handler's shared instance and returns the
 * handler's boolean result unchanged.
 */
package shared.app.util;

import app.main.util.LinkHandler;

/** Opens a link outside the page: the app's links in the app, other links in their app. */
public final class UrlOpener {

    private static final UrlOpener INSTANCE = new UrlOpener();

    public static UrlOpener getInstance() {
        return INSTANCE;
    }

    public boolean open(String url) {
        return LinkHandler.getInstance().handle(url);
    }
}
