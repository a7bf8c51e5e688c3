/*
 * WebChromeClient for the web screens that puts file inputs and camera requests behind a device
 * permission step and shows page alerts and confirms as native dialogs. Permission checks go out
 * as PagePermissionRequest objects to the ChromeClientCallback. Its answer then either opens the
 * FileChooser, grants the capture resource, or declines. The dialogs are built on the activity,
 * and their buttons and cancel settle the page's JsResult.
 */
package app.main.ui.web.internal.core.chrome;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Arrays;

import app.core.presentation.web.internal.client.chrome.ChromeClientCallback;

import app.main.ui.web.internal.core.permission.PagePermissionRequest;

/**
 * The chrome client of the web screens: page titles, the page's alert and confirm dialogs, file
 * inputs (asking for the storage and camera permissions first) and camera use.
 */
public class PageWebChromeClient extends WebChromeClient {

    /** What a file input needs, in the order the screens compare. */
    static final String[] FILE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private final ChromeClientCallback callback;
    private final FileChooser fileChooser;
    private final Activity activity;

    public PageWebChromeClient(ChromeClientCallback callback, FileChooser fileChooser, Activity activity) {
        this.callback = callback;
        this.fileChooser = fileChooser;
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     final FileChooserParams fileChooserParams) {
        // Every branch answers filePathCallback in the end: with files through the chooser, or
        // with null when the permissions are refused.
        callback.onPermissionRequest(new PagePermissionRequest(FILE_PERMISSIONS, granted -> {
            if (granted) {
                fileChooser.open(filePathCallback, fileChooserParams);
            } else {
                filePathCallback.onReceiveValue(null);
            }
        }));
        // True claims the request before permissions are settled, because the answer above arrives
        // later.
        return true;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        callback.onPermissionRequest(new PagePermissionRequest(FILE_PERMISSIONS, granted -> {
            // Only video capture is ever granted: a mixed request gets the camera alone, and a
            // request without video is denied.
            if (granted && Arrays.asList(request.getResources())
                    .contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
            } else {
                request.deny();
            }
        }));
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Returning false while the activity is finishing leaves the alert to the web view instead
        // of showing a dialog on a closing window.
        if (activity.isFinishing()) {
            return false;
        }
        // Both OK and a cancel (back press or outside tap) end the JsResult, so the page's script
        // is released either way.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm())
                .setOnCancelListener(d -> result.cancel())
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (activity.isFinishing()) {
            return false;
        }
        // OK confirms, while Cancel and a cancel-dismiss both give false to the page's confirm().
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm())
                .setNegativeButton(android.R.string.cancel, (d, w) -> result.cancel())
                .setOnCancelListener(d -> result.cancel())
                .show();
        return true;
    }
}
