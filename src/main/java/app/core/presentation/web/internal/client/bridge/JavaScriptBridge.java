package app.core.presentation.web.internal.client.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.main.browser.module.WebBridge;

/**
 * What a page calls as window.JavaScriptInterface: canWebViewBack() (back in the page's history,
 * or closing the screen at its start), close(), reload() and result(json).
 */
public class JavaScriptBridge {

    private final Activity activity;
    private final WebView webView;
    private final WebBridge bridge;

    public JavaScriptBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.bridge = activity instanceof WebBridge.Listener ? new WebBridge((WebBridge.Listener) activity) : null;
    }

    @JavascriptInterface
    public void canWebViewBack() {
        activity.runOnUiThread(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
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
            bridge.command(name, toMap(json), null);
        }
    }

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
        } catch (Exception e) {
            // not an object: no parameters
        }
        return map;
    }
}
