/*
 * Turns a link string into a Uri, adding a title only where the checks below allow it.
 */
package app.core.util.uri

import android.net.Uri
import com.privalio.util.link.ShareUriBuilder

/**
 * The link of a page to open: a web address as it is; the app's web screen link
 * (sampleapp://./webview?webview_url=...) with [title] as its title when it has none.
 */
class WebUriBuilder {
    fun build(uri: String, title: String?): Uri {
        val parsed = Uri.parse(uri)
        // The query is read only for web-screen links; appendQueryParameter encodes the title,
        // e.g. a space as %20.
        if (title.isNullOrEmpty() || !uri.startsWith(ShareUriBuilder.WEB_VIEW_LINK)
                || parsed.getQueryParameter(ShareUriBuilder.PARAM_TITLE) != null) {
            return parsed
        }
        return parsed.buildUpon().appendQueryParameter(ShareUriBuilder.PARAM_TITLE, title).build()
    }
}
