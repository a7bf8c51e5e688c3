/*
 * Extends WebConfiguration with a subtitle. The builder collects four values, puts a leading-slash
 * path on MEMBER_HOST and passes them to the constructor, which gives fixed defaults for every
 * other base argument.
 */
package com.privalio.presentation.webview;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

/** A web screen's configuration with a subtitle, made by its builder. */
public class WebConfig extends WebConfiguration {

    /** The member host, where the pages named by path are. */
    public static final String MEMBER_HOST = "https://www.company.example";

    public final String subtitle;

    public WebConfig(ToolbarStyle toolbarStyle, String title, String subtitle, String url) {
        // Only the style, title and url reach the base class; the other arguments are constants,
        // so no config made here varies them.
        super(toolbarStyle, title, url, null, null, false, false, false, false, null, false, false, 0, null);
        this.subtitle = subtitle;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ToolbarStyle toolbarStyle;
        private String title;
        private String subtitle;
        private String url;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder toolbarStyle(ToolbarStyle toolbarStyle) {
            this.toolbarStyle = toolbarStyle;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /** A page's path (starting with "/") is taken on the member host. */
        public Builder url(String url) {
            // Only a leading "/" adds the host: "/orders" becomes MEMBER_HOST + "/orders", while
            // null, full addresses and paths like "orders" pass unchanged.
            this.url = url != null && url.startsWith("/") ? MEMBER_HOST + url : url;
            return this;
        }

        public WebConfig build() {
            // A field never set is passed as null.
            return new WebConfig(toolbarStyle, title, subtitle, url);
        }
    }
}
