/*
 * Wrapper, made through get, that hands a URI to a DeepLinkRouter built on the stored context.
 */
package app.core.router;

import android.content.Context;
import android.net.Uri;

import com.privalio.deeplink.DeepLinkRouter;

/** Opens a link in the screen that declares it (the app's DeepLinkRouter), for the routers. */
public class Router {

    private final Context context;

    private Router(Context context) {
        this.context = context;
    }

    public static Router get(Context context) {
        // A new instance every call; nothing is cached between calls.
        return new Router(context);
    }

    /** True when a screen was opened for [uri]. */
    public boolean open(Uri uri, DeepLinkOptions options) {
        // Builds a fresh DeepLinkRouter per call and returns its route result unchanged.
        return new DeepLinkRouter(context).route(uri);
    }
}
