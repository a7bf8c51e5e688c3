/*
 * Two static paths lead to the web screen. With an address, Navigator.openWeb does the work. With
 * only HTML text, the text is packed into a base64 data address and the web screen is started
 * directly with a WebConfiguration. Every method returns false instead of throwing when there is
 * no context, nothing to show, or no activity to start.
 */
package core.app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.ui.Navigator;

import java.nio.charset.Charset;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

/**
 * Opens terms and other pages in the app's web screen: by their address, or, for terms the server
 * sends as text (HTML) without an address, with that text as the page.
 */
public final class TermsNavigator {

    private TermsNavigator() {
    }

    /** Opens the terms at [url], or the terms' [content] when there is no url. */
    public static boolean open(Context context, ToolbarStyle toolbarStyle, String title, String url, String content,
                               boolean disableLongClick, boolean finishOnStartActivity) {
        if (context == null) {
            return false;
        }
        // A non-empty address always wins over content, which is then ignored, and no tracking
        // name is passed.
        if (!TextUtils.isEmpty(url)) {
            return Navigator.openWeb(context, toolbarStyle, title, url, null, disableLongClick, finishOnStartActivity);
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Only the toolbar, title, data address and the two caller flags vary here; the other
        // constructor arguments are fixed.
        WebConfiguration configuration = new WebConfiguration(toolbarStyle, title, contentUrl(content), null, null,
                disableLongClick, false, false, finishOnStartActivity);
        Intent intent = new Intent().setClassName(context, DeepLinkRouter.WEB_SCREEN)
                .putExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION, configuration);
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, which an Activity context does not.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the page at [url] with the given toolbar, title and tracking name. */
    public static boolean openWebPage(Context context, ToolbarStyle toolbarStyle, String title, String url,
                                      String trackingName, boolean disableLongClick, boolean finishOnStartActivity) {
        // A null context short-circuits to false before Navigator is called.
        return context != null
                && Navigator.openWeb(context, toolbarStyle, title, url, trackingName, disableLongClick, finishOnStartActivity);
    }

    /** A page address that holds [content] itself (a data: address), for a web view to load. */
    static String contentUrl(String content) {
        // Example: "<p>A</p>" becomes UTF-8 bytes, then "PHA+QTwvcD4=" after the data:text/html
        // prefix; NO_WRAP keeps the base64 free of line breaks, so the address stays one line.
        byte[] bytes = content.getBytes(Charset.forName("UTF-8"));
        return "data:text/html;charset=utf-8;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
