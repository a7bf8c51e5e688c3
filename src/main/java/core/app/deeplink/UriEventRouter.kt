/*
 * Each getInstance call builds a new router over the given context, and each route call hands the
 * link to a fresh DeepLinkRouter.
 */
package core.app.deeplink

import android.content.Context
import android.net.Uri
import com.privalio.deeplink.DeepLinkRouter

/**
 * Opens the screen of a link that reached the app (see [UriEvent]), through the app's
 * [DeepLinkRouter]: an app link opens the screen that declares it, a web address the web screen.
 */
class UriEventRouter private constructor(private val context: Context) {

    /** True when a screen took [uri]. */
    fun route(uri: Uri?, event: UriEvent): Boolean {
        // A null link is reported as not handled and never reaches the DeepLinkRouter.
        if (uri == null) {
            return false
        }
        return DeepLinkRouter(context).route(uri)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): UriEventRouter = UriEventRouter(context)
    }
}
