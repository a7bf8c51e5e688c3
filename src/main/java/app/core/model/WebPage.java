/*
 * Each constant holds a path that getUrl appends to WebConfig.MEMBER_HOST, with no separator added
 * between them.
 */
package app.core.model;

import com.privalio.presentation.webview.WebConfig;

/** Web pages of the member site that the app's screens open. */
public enum WebPage {
    USER_LEVEL_INFO("/member/level");

    private final String path;

    WebPage(String path) {
        this.path = path;
    }

    public String getUrl() {
        return WebConfig.MEMBER_HOST + path;
    }
}
