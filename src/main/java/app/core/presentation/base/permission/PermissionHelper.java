/*
 * Acts on the outcome of a helper permission request. A grant runs a script in the WebView; a
 * refusal sends the user to the app's settings through the shop navigator. Callback is the side
 * that starts the request, and the two on- methods take its answer.
 */
package app.core.presentation.base.permission;

import android.app.Activity;
import android.webkit.WebView;

import app.main.navigation.shop.ShopNavigator;

/**
 * The helper permissions of a web screen (its toolbar's helper button): once granted the page is
 * told (its onHelperPermissionGranted function, when it has one); when refused the app's settings
 * page is offered, where they can still be turned on.
 */
public class PermissionHelper {

    public interface Callback {
        /** Asks for the helper permissions; the answer comes back as onPermissionGranted/Denied. */
        void requestHelperPermission();
    }

    private final Activity activity;
    private final ShopNavigator navigator;
    private final WebView webView;

    public PermissionHelper(Activity activity, ShopNavigator navigator, WebView webView) {
        this.activity = activity;
        this.navigator = navigator;
        this.webView = webView;
    }

    public void onPermissionGranted() {
        if (webView != null) {
            // The script calls onHelperPermissionGranted only if the page defines it as a function
            // and logs any thrown error to the console, so a page without it is unaffected. A null
            // webView skips the script.
            webView.loadUrl("javascript:try{if(typeof(window['onHelperPermissionGranted']) == 'function'){ onHelperPermissionGranted();}} catch(exception) {console.log(exception)}");
        }
    }

    public void onPermissionDenied() {
        // Skipped while the activity is finishing, so nothing is started from a screen that is
        // closing.
        if (!activity.isFinishing()) {
            navigator.openAppSettings(activity);
        }
    }
}
