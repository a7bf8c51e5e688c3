/*
 * A small wrapper that holds a context and hands URIs to Navigator.open.
 */
package core.main.link;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.privalio.ui.Navigator;

/** Opens an app link or a web address from a screen, through the app's Navigator. */
public class UriLauncher {

    private final Context context;

    private UriLauncher(Context context) {
        this.context = context;
    }

    /**
     * with accepts a null context; launch then returns false instead of throwing.
     */
    public static UriLauncher with(Context context) {
        return new UriLauncher(context);
    }

    /** Opens [uri]; [extras] are not used by the link routes. False when no screen took it (or no context). */
    public boolean launch(Uri uri, Bundle extras) {
        if (context == null || uri == null) {
            return false;
        }
        // The answer is Navigator.open's own; extras are never passed to it.
        return Navigator.open(context, uri);
    }
}
