/*
 * Shows a page's alert and confirm calls as native dialogs and answers the held JsResult from the
 * chosen button. The single pending field links show, answer and onResume: show stores the result,
 * and answer clears it before replying, so a result is answered once.
 */
package com.privalio.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client of the older web screens: a page's alert() and confirm() show as dialogs of
 * the screen. A dialog still open when the screen was paused is answered on onResume (as
 * cancelled), so the page's script does not wait for ever.
 */
public class CustomWebChromeClient extends WebChromeClient {

    private final Activity activity;
    private JsResult pending;

    public CustomWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return show(message, result, false);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return show(message, result, true);
    }

    private boolean show(String message, JsResult result, boolean cancelable) {
        // A finishing screen gets no dialog; the script is answered at once with cancel.
        if (activity.isFinishing()) {
            result.cancel();
            return true;
        }
        pending = result;
        // The dialog cannot be dismissed without a button, so a button always answers it; an alert
        // has only OK, which confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(true));
        if (cancelable) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(false));
        }
        builder.show();
        // Returning true tells the WebView that this client answers the JsResult itself.
        return true;
    }

    private void answer(boolean confirmed) {
        JsResult result = pending;
        pending = null;
        if (result != null) {
            if (confirmed) {
                result.confirm();
            } else {
                result.cancel();
            }
        }
    }

    /** Called by the screen in its onResume. */
    public void onResume() {
        // A waiting result is cancelled only when the screen is also finishing.
        if (pending != null && activity.isFinishing()) {
            answer(false);
        }
    }
}
