/*
 * Turns a link string into a Uri and adds a title parameter only to http or https links that lack
 * one; every other link comes back as parsed.
 */
package com.privalio.util.link;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The address a banner or notice link opens: the link itself; a web link without a title gets
 * the given one as its "title" parameter, which the web screen shows in its toolbar.
 */
public class LinkUriBuilder {

    public Uri build(String link, String title) {
        Uri uri = Uri.parse(link.trim());
        String scheme = uri.getScheme();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if (web && !TextUtils.isEmpty(title) && uri.getQueryParameter("title") == null) {
            return uri.buildUpon().appendQueryParameter("title", title).build();
        }
        return uri;
    }
}
