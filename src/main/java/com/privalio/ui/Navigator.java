package com.privalio.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.privalio.deeplink.DeepLinkRouter;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

/**
 * Opens screens by link: an app link goes to the screen that declares it, a web address to the
 * web screen (see {@link DeepLinkRouter}); no link opens the app's start screen.
 */
public class Navigator {

    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    public static Navigator of(Context context) {
        return new Navigator(context);
    }

    public static Navigator from(Context context) {
        return new Navigator(context);
    }

    /**
     * The back key on a screen that hands it to the app's navigator: the app has no stack of its
     * own beyond the activities', so a navigator of an activity closes it, else nothing is done.
     */
    public void onBackPressed() {
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finish();
        }
    }

    /** The terms of use (the terms screen). */
    public static void openUseTerms(Context context) {
        context.startActivity(new Intent().setClassName(context, "com.privalio.ui.terms.TermsActivity"));
    }

    /** The terms of electronic financial trade, a policy page in the web screen. */
    public static void openFinanceUseTerms(Context context) {
        openPolicy(context, core.app.model.PolicyType.TERMS_ELECTRONIC_FINANCIAL_TRADE);
    }

    /** The privacy policy, in the web screen. */
    public static void openPrivacyTerms(Context context) {
        openPolicy(context, core.app.model.PolicyType.TERMS_PRIVACY);
    }

    /** The company's business information, in the web screen. */
    public static void openCompanyInfo(Context context) {
        openPolicy(context, core.app.model.PolicyType.BUSINESS_INFO);
    }

    private static void openPolicy(Context context, core.app.model.PolicyType policy) {
        WebConfiguration page = new WebConfiguration(ToolbarStyle.ONLY_ARROW, context.getString(policy.getTitleRes()),
                policy.getConfig().getUrl());
        context.startActivity(new Intent().setClassName(context, DeepLinkRouter.WEB_SCREEN)
                .putExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION, page));
    }

    /** Opens [uri]; true when a screen took it. */
    public boolean open(Uri uri) {
        return open(context, uri);
    }

    public boolean openWeb(Uri uri, WebConfiguration configuration) {
        return uri != null && new DeepLinkRouter(context).route(uri, configuration);
    }

    /** Opens [uri], or the app's start screen when there is none. */
    public static boolean open(Context context, Uri uri) {
        if (uri == null) {
            Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (start == null) {
                return false;
            }
            if (!(context instanceof android.app.Activity)) {
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(start);
            return true;
        }
        return new DeepLinkRouter(context).route(uri);
    }

    /** Opens a link given as text; an empty link opens nothing. */
    public static boolean navigate(Context context, String link) {
        return !TextUtils.isEmpty(link) && open(context, Uri.parse(link));
    }

    /** Opens a web address in the web screen. */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        WebConfiguration configuration = new WebConfiguration(ToolbarStyle.ONLY_ARROW, null, url);
        return new DeepLinkRouter(context).route(Uri.parse(url), configuration);
    }

    /** Opens [url] in the web screen with the given toolbar, title and tracking name. */
    public static boolean openWeb(Context context, ToolbarStyle toolbarStyle, String title, String url,
                                  String trackingName, boolean disableLongClick, boolean finishOnStartActivity) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        WebConfiguration configuration = new WebConfiguration(toolbarStyle, title, url, trackingName, null,
                disableLongClick, false, false, finishOnStartActivity);
        return new DeepLinkRouter(context).route(Uri.parse(url), configuration);
    }
}
