package app.main.browser.module;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The commands a page sends to the app, by a bridge link (privaliobridge://COMMAND?key=value) or
 * through the page's JavaScriptInterface: close the screen, reload the page, hand back a result.
 * Each command is passed to the {@link Listener} on the main thread.
 */
public class WebBridge {

    public static final String SCHEME = "privaliobridge";

    public interface Listener {
        void onCloseRequested(Map<String, String> payload, Object callback);

        void onReloadRequested(Map<String, String> payload, Object callback);

        /** The page's result (for the screen that started this one). */
        void handleResult(Map<String, String> params, Object resultData);
    }

    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public WebBridge(Listener listener) {
        this.listener = listener;
    }

    public static boolean isBridgeLink(Uri uri) {
        return uri != null && SCHEME.equalsIgnoreCase(uri.getScheme());
    }

    /** Runs the command of a bridge link; false when [uri] is none. */
    public boolean handle(Uri uri) {
        if (!isBridgeLink(uri)) {
            return false;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return command(uri.getHost(), params, null);
    }

    /** Runs [name] with [params]; false for an unknown command. */
    public boolean command(String name, final Map<String, String> params, final Object callback) {
        if (name == null) {
            return false;
        }
        final Runnable action;
        switch (name) {
            case "close":
                action = () -> listener.onCloseRequested(params, callback);
                break;
            case "reload":
                action = () -> listener.onReloadRequested(params, callback);
                break;
            case "result":
                action = () -> listener.handleResult(params, callback);
                break;
            default:
                return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            main.post(action);
        }
        return true;
    }
}
