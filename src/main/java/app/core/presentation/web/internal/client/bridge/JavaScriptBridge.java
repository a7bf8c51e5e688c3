/*
 * Object the web view exposes to page scripts. Methods marked JavascriptInterface are called on a
 * web view thread, not the UI thread, so every one that touches views or the activity posts its
 * work to mainHandler. close, reload and result turn their JSON into a flat string map and forward
 * it to a WebBridge. That bridge exists only when the activity implements WebBridge.Listener;
 * otherwise those three calls do nothing. JsonData parses a func/arg message in handle and
 * dispatches on the lower-cased func name.
 */
package app.core.presentation.web.internal.client.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.privalio.ui.Navigator;
import com.privalio.util.LoginChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.ToastUtil;
import app.main.browser.module.WebBridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the app's web pages call on the app, as "JavaScriptInterface": JsonData with a JSON message
 * {"func": name, "arg": ...}. The pages show dialogs (showDialog, whose buttons call back the page's
 * "cbf" function), toasts (showToast), ask for the login (Login), close the page (closeWeb,
 * closeWebAndHome), open pages and links (popWeb, popNative, sendPage, callExternalApp) and close the
 * keyboard (closeKeyPad). Messages arrive off the main thread; their work runs on it.
 * The web screens' own calls: canWebViewBack() (back in the page's history, or closing the screen
 * at its start; the back-press script calls it), close(), reload() and result(json), which go to
 * the screen as a {@link WebBridge} command.
 */
public class JavaScriptBridge {

    private static final String TAG = "JavaScriptBridge";

    private final Activity activity;
    private final WebView webView;
    /**
     * Bound to the main looper so dialogs, toasts, navigation and web view calls run on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final WebBridge bridge;

    public JavaScriptBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        // Decided once at construction; a null bridge makes close, reload and result silent
        // no-ops.
        this.bridge = activity instanceof WebBridge.Listener ? new WebBridge((WebBridge.Listener) activity) : null;
    }

    @JavascriptInterface
    public void canWebViewBack() {
        // canGoBack, goBack and finish all run on the UI thread. If the web view is null, the
        // activity is finished.
        mainHandler.post(() -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else if (activity != null) {
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        command("close", null);
    }

    @JavascriptInterface
    public void reload() {
        command("reload", null);
    }

    @JavascriptInterface
    public void result(String json) {
        command("result", json);
    }

    private void command(String name, String json) {
        if (bridge != null) {
            // The JSON always arrives here as a map, empty when there is none.
            bridge.command(name, toMap(json), null);
        }
    }

    /**
     * Flattens a JSON object's top-level keys into strings, keeping their iteration order; for
     * example {"a":1,"b":"x"} gives a="1", b="x". Null, empty or non-object input gives an empty
     * map rather than an error.
     */
    static Map<String, String> toMap(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // not an object: no parameters
        }
        return map;
    }

    @JavascriptInterface
    public void JsonData(String message) {
        // Returns at once; handle runs later on the UI thread and its boolean is dropped here.
        mainHandler.post(() -> handle(message));
    }

    @JavascriptInterface
    public void JsonData_Landing(String message) {
        // Same handling as JsonData.
        JsonData(message);
    }

    /** Carries out one message; false when it is not understood. */
    boolean handle(String message) {
        // Nothing can be shown without an activity, so the message is rejected as not understood.
        if (activity == null || message == null) {
            return false;
        }
        try {
            JSONObject data = new JSONObject(message);
            // A missing func gives "", which reaches the default branch and returns false.
            String function = data.optString("func");
            // Matching is on the lower-cased name, so "ShowDialog" and "showdialog" take the same
            // branch.
            switch (function.toLowerCase()) {
                case "showdialog":
                    // getString throws when arg is absent; the JSONException is caught below and
                    // the message counts as not understood.
                    showDialog(new JSONObject(data.getString("arg")));
                    return true;
                case "showtoast": {
                    JSONObject arg = new JSONObject(data.getString("arg"));
                    ToastUtil.show(activity, arg.optString("text"));
                    return true;
                }
                case "login":
                    // The page reloads whenever the checker calls back; the status is not examined
                    // here.
                    LoginChecker.getInstance().check(activity, status -> reloadPage());
                    return true;
                case "closeweb":
                    activity.finish();
                    return true;
                case "closewebandhome":
                    activity.finish();
                    Navigator.open(activity, null);
                    return true;
                case "popweb":
                case "popnative":
                    // The result is whatever Navigator.openUrl reports.
                    return Navigator.openUrl(activity, data.getString("arg"));
                case "sendpage": {
                    JSONObject arg = new JSONObject(data.getString("arg"));
                    // url is preferred and page is the fallback: {"page":"p"} navigates to "p".
                    // With neither key, an empty string is passed.
                    return Navigator.navigate(activity, arg.optString("url", arg.optString("page")));
                }
                case "callexternalapp":
                    return openExternal(new JSONObject(data.getString("arg")));
                case "closekeypad":
                    closeKeyboard();
                    return true;
                default:
                    Log.w(TAG, "not handled: " + function);
                    return false;
            }
        } catch (JSONException e) {
            // Malformed JSON is logged together with the raw message and reported as not
            // understood.
            Log.w(TAG, "bad message: " + message, e);
            return false;
        }
    }

    /**
     * Builds an AlertDialog from title, text and btn_list. The title is set only when non-empty.
     * Each button, when clicked, calls the page function named in its cbf.
     */
    private void showDialog(JSONObject arg) throws JSONException {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!arg.optString("title").isEmpty()) {
            builder.setTitle(arg.optString("title"));
        }
        builder.setMessage(arg.optString("text"));
        JSONArray buttons = arg.has("btn_list") ? new JSONArray(arg.getString("btn_list")) : new JSONArray();
        // At most three buttons, matching AlertDialog's positive, negative and neutral slots; a
        // fourth entry and any after it are ignored.
        for (int i = 0; i < buttons.length() && i < 3; i++) {
            JSONObject button = buttons.getJSONObject(i);
            String callback = button.optString("cbf");
            String text = button.optString("text");
            if (i == 0) {
                // Each lambda captures its own button's callback, so the buttons call different
                // page functions.
                builder.setPositiveButton(text, (d, w) -> callPage(callback));
            } else if (i == 1) {
                builder.setNegativeButton(text, (d, w) -> callPage(callback));
            } else {
                builder.setNeutralButton(text, (d, w) -> callPage(callback));
            }
        }
        builder.show();
    }

    /** Calls the page's function [callback] (a name or a call), if any. */
    void callPage(String callback) {
        if (webView == null || callback == null || callback.isEmpty()) {
            return;
        }
        // A bare name gets empty parentheses: "submit" becomes javascript:submit(), while
        // "submit(1)" is sent unchanged.
        String call = callback.endsWith(")") ? callback : callback + "()";
        webView.loadUrl("javascript:" + call);
    }

    private void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    private boolean openExternal(JSONObject arg) {
        String scheme = arg.optString("scheme", "");
        String url = arg.optString("url", "");
        String target = !scheme.isEmpty() ? scheme : url;
        if (target.isEmpty()) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            return true;
        } catch (RuntimeException e) {
            return !url.isEmpty() && !url.equals(target) && Navigator.openUrl(activity, url);
        }
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing happens when no view has focus.
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
