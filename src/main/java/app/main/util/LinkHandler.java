/*
 * Sends a link first to the Navigator and, when the Navigator declines it, to a system intent;
 * true means something was opened, false that nothing was.
 */
package app.main.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.core.presentation.ui.common.view.util.ViewUtils;

import com.privalio.ui.Navigator;

/**
 * Opens a link that a page hands to the app: the app's own links and web addresses through the
 * {@link Navigator}, an intent: link or another app's link (tel:, mailto:, market:) in that app.
 */
public class LinkHandler {

    private static final String TAG = "LinkHandler";
    private static final LinkHandler INSTANCE = new LinkHandler();

    public static LinkHandler getInstance() {
        return INSTANCE;
    }

    /** Opens [url] from the app's context. */
    public boolean handle(String url) {
        // The app-level context is no Activity, so this path always gets the new-task flag below.
        return handle(ViewUtils.INSTANCE.context(), url);
    }

    public boolean handle(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        // A link the Navigator accepts ends here; every other link is started as an intent.
        if (Navigator.navigate(context, url)) {
            return true;
        }
        try {
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (url.startsWith("intent:")) {
                // A parsed intent: link may name any component, so requiring the browsable
                // category and clearing the component and selector leave only activities that
                // accept links from a browser.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
            if (!(context instanceof android.app.Activity)) {
                // Starting an activity from a context that is no Activity needs a new task, or
                // Android throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | java.net.URISyntaxException | SecurityException e) {
            Log.w(TAG, "no app for " + url, e);
            return false;
        }
    }
}
