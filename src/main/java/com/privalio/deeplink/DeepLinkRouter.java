/*
 * route() tries, in order: a screen of this app that declares the link, an unwrapped web-screen
 * link, and a web address in the web screen; otherwise it answers false. Only the context is
 * needed to resolve and start screens, and the source view is kept just for callers to read back
 * through getSource. A missing or forbidden screen never throws: start() logs it and answers
 * false.
 */
package com.privalio.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

/**
 * Opens the screen that a link names. A link that one of the app's screens declares (an
 * intent filter of the manifest with its scheme, host and path) opens that screen; a web
 * address (http, https) that no screen declares opens in the app's web screen. Anything else is
 * not routed: {@link #route} answers false and the caller decides.
 */
public class DeepLinkRouter {

    /** The app's web screen, which reads a WebConfiguration under {@link #ARGS_WEB_CONFIGURATION}. */
    public static final String WEB_SCREEN = "com.privalio.presentation.ui.web.WebViewActivity";
    public static final String ARGS_WEB_CONFIGURATION = "ARGS_WEB_CONFIGURATION";
    /** The manifest meta-data that marks a router activity (true). */
    public static final String ROUTER_META = "com.privalio.deeplink.ROUTER";

    private static final String TAG = "DeepLinkRouter";

    private final Context activity;
    /**
     * The source view is not used for routing; it is only handed back by getSource().
     */
    private final View source;

    public DeepLinkRouter(Context activity) {
        this(activity, null);
    }

    /** [activity] may be any context; outside an activity the screen opens in a new task. */
    public DeepLinkRouter(Context activity, View source) {
        this.activity = activity;
        this.source = source;
    }

    /**
     * with, from and of all build the same router on the activity; only from(activity, source)
     * also keeps a view.
     */
    public static DeepLinkRouter with(Activity activity) {
        return new DeepLinkRouter(activity);
    }

    public static DeepLinkRouter from(Activity activity) {
        return new DeepLinkRouter(activity);
    }

    /** [source] is the view (a web view, a banner) the link was clicked in. */
    public static DeepLinkRouter from(Activity activity, View source) {
        return new DeepLinkRouter(activity, source);
    }

    public static DeepLinkRouter of(Activity activity) {
        return new DeepLinkRouter(activity);
    }

    public View getSource() {
        return source;
    }

    public boolean open(Uri uri) {
        // Same as route(uri), with no web configuration.
        return route(uri, null);
    }

    public boolean route(Uri uri) {
        return route(uri, null);
    }

    /** Routes [uri]; a web address opens in the web screen with [configuration] (or a plain one). */
    public boolean route(Uri uri, WebConfiguration configuration) {
        if (uri == null || activity == null) {
            return false;
        }
        Intent intent = appIntentFor(uri);
        // An app screen wins over the web screen, even for an http or https link that the app
        // declares.
        if (intent != null) {
            return start(intent);
        }
        // the app's web screen link (sampleapp://./webview?webview_url=...&webview_title=..., see
        // ShareUriBuilder) that no screen declares: its page in the web screen, under its title
        if (uri.toString().startsWith(com.privalio.util.link.ShareUriBuilder.WEB_VIEW_LINK)) {
            String page = uri.getQueryParameter(com.privalio.util.link.ShareUriBuilder.PARAM_URL);
            // The wrapped page must itself be http or https; anything else answers false rather
            // than being routed.
            if (page == null || !isWebAddress(Uri.parse(page))) {
                return false;
            }
            String title = uri.getQueryParameter(com.privalio.util.link.ShareUriBuilder.PARAM_TITLE);
            WebConfiguration.Builder titled = (configuration != null ? configuration : new WebConfiguration()).toBuilder();
            // A title already set in the configuration wins over the link's title.
            if (title != null && titled.title == null) {
                titled.title = title;
            }
            // Routing the page again lets an app screen that declares it take the page before the
            // web screen does.
            return route(Uri.parse(page), titled.build());
        }
        if (isWebAddress(uri)) {
            WebConfiguration.Builder builder = (configuration != null ? configuration : new WebConfiguration()).toBuilder();
            // The link replaces any url the configuration carried; a toolbar style already set is
            // kept, and otherwise ONLY_ARROW is used.
            builder.url = uri.toString();
            if (builder.toolbarStyle == null) {
                builder.toolbarStyle = ToolbarStyle.ONLY_ARROW;
            }
            WebConfiguration web = builder.build();
            Intent webIntent = new Intent().setClassName(activity, WEB_SCREEN).putExtra(ARGS_WEB_CONFIGURATION, web);
            return start(webIntent);
        }
        Log.w(TAG, "no screen for " + uri);
        return false;
    }

    /** An intent to the app's own screen that declares [uri], or null. */
    Intent appIntentFor(Uri uri) {
        // setPackage limits the lookup to this app's own screens.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(activity.getPackageName());
        PackageManager pm = activity.getPackageManager();
        // The routers (entry points that Android opens for outside links, marked with ROUTER_META
        // in the manifest) declare the same links: they are skipped, or a router would route to
        // itself.
        for (ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.GET_META_DATA)) {
            // metaData is filled only because the query asks for GET_META_DATA; the first match
            // that isn't a router wins, in the order PackageManager returns them.
            Bundle meta = info.activityInfo.metaData;
            if (meta == null || !meta.getBoolean(ROUTER_META, false)) {
                return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        return null;
    }

    static boolean isWebAddress(Uri uri) {
        String scheme = uri.getScheme();
        // The check is case-insensitive, so "HTTPS" also counts; a link without a scheme is not a
        // web address.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private boolean start(Intent intent) {
        if (!(activity instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot open " + intent, e);
            return false;
        }
    }
}
