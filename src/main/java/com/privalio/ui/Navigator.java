/*
 * Gathers the app's ways of starting screens. Instance methods use the context given at
 * construction, and static methods take one per call. Text links go through navigate to open,
 * which hands a Uri to DeepLinkRouter, while a null Uri starts the app's launcher activity
 * instead. Web pages build a WebConfiguration and route the address with it or start the web
 * screen directly. Screens not reached by link are started by explicit class or class name. Only
 * openCuration and the null-Uri start add the new-task flag for a non-activity context.
 */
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

    /**
     * Only the instance methods use this context, and the static methods take their own.
     */
    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /**
     * of and from are identical, and each builds a new navigator for the context.
     */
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

    /** The app's curation link (sampleapp://./curation?id=...), as the home's curation rows hand it. */
    public static final String CURATION_LINK = "sampleapp://./curation";

    /**
     * A curation from the home list: the app's curation link opens the curation screen
     * (ui/curation/CurationActivity) with the curation's id ("CURATION_ID") and the home as its entry
     * ("CURATION_ENTRY"); any other link goes to the screen that declares it.
     */
    public static void openCuration(Context context, String link) {
        // An empty or null link gives no Uri. The id is read only when the text starts with
        // CURATION_LINK, so the curation link with id=42 yields 42 and a link of any other form
        // yields none.
        Uri uri = TextUtils.isEmpty(link) ? null : Uri.parse(link);
        String id = uri != null && link.startsWith(CURATION_LINK) ? uri.getQueryParameter("id") : null;
        // An id with any non-digit, such as 4a, or no id at all falls through to navigate, so the
        // link is still routed as an ordinary one.
        if (id != null && id.matches("\\d+")) {
            // The id travels as a long, and the entry is always HOME whatever screen made the
            // call.
            Intent intent = new Intent().setClassName(context, "com.privalio.presentation.ui.curation.CurationActivity")
                    .putExtra("CURATION_ID", Long.parseLong(id))
                    .putExtra("CURATION_ENTRY", core.app.model.CurationEntry.HOME);
            // A context that is not an activity has no task to start into, so Android needs the
            // new-task flag there.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        navigate(context, link);
    }

    /** The shop page (ui/shop/ShopDetailActivity, through ShopNavigator) for the extra it reads ("extraData"). */
    public static void navigateToShopDetail(android.app.Activity activity, java.io.Serializable shopDetailExtras) {
        app.main.navigation.shop.ShopNavigator.openShopDetail(activity, shopDetailExtras);
    }

    /** The terms of use (the terms screen). */
    public static void openUseTerms(Context context) {
        // No new-task flag is added here, unlike in openCuration, so the context must be able to
        // start an activity on its own.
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

    /**
     * The title comes from the policy's string resource and the address from its config. The web
     * screen is started by class name with the configuration as its extra, without going through
     * DeepLinkRouter.route.
     */
    private static void openPolicy(Context context, core.app.model.PolicyType policy) {
        WebConfiguration page = new WebConfiguration(ToolbarStyle.ONLY_ARROW, context.getString(policy.getTitleRes()),
                policy.getConfig().getUrl());
        context.startActivity(new Intent().setClassName(context, DeepLinkRouter.WEB_SCREEN)
                .putExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION, page));
    }

    /** Opens [uri]; true when a screen took it. */
    public boolean open(Uri uri) {
        // This delegates to the static open with the navigator's own context, so a null uri also
        // opens the start screen.
        return open(context, uri);
    }

    public boolean openWeb(Uri uri, WebConfiguration configuration) {
        // Unlike open, a null uri opens nothing here and returns false.
        return uri != null && new DeepLinkRouter(context).route(uri, configuration);
    }

    /** Opens [uri], or the app's start screen when there is none. */
    public static boolean open(Context context, Uri uri) {
        if (uri == null) {
            // This is the launcher intent of this app's own package. It is null when the package
            // declares no launcher activity, and the method then returns false.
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
        // The result is whatever the router reports about a screen taking the link.
        return new DeepLinkRouter(context).route(uri);
    }

    /** Opens a link given as text; an empty link opens nothing. */
    public static boolean navigate(Context context, String link) {
        // The empty check short-circuits, so an empty or null link never reaches Uri.parse and
        // never opens the start screen, which open would do for a null Uri.
        return !TextUtils.isEmpty(link) && open(context, Uri.parse(link));
    }

    /**
     * The link an answer goes on with (the classic cart's order: its pay page): [external] opens it in
     * the browser, otherwise in the app (its web screen or the screen its app link names).
     */
    public static boolean openMenu(Context context, String link, boolean external) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        if (external) {
            // External links go to whatever app handles ACTION_VIEW. The method returns true
            // without checking, and startActivity throws ActivityNotFoundException when no app
            // handles the link.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return true;
        }
        // The prefix test matches https as well as http, so both web schemes go to the web screen,
        // while an app link such as the curation one goes through navigate.
        return link.startsWith("http") ? openUrl(context, link) : navigate(context, link);
    }

    /** Opens a web address in the web screen. */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The page gets a null title and the back-arrow toolbar, and the same address is parsed as
        // the Uri the router routes.
        WebConfiguration configuration = new WebConfiguration(ToolbarStyle.ONLY_ARROW, null, url);
        return new DeepLinkRouter(context).route(Uri.parse(url), configuration);
    }

    /** Opens [url] in the web screen with the given toolbar, title and tracking name. */
    public static boolean openWeb(Context context, ToolbarStyle toolbarStyle, String title, String url,
                                  String trackingName, boolean disableLongClick, boolean finishOnStartActivity) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The null and the two middle false values are fixed here. Only the toolbar, title,
        // address, tracking name and the two outer flags come from the caller.
        WebConfiguration configuration = new WebConfiguration(toolbarStyle, title, url, trackingName, null,
                disableLongClick, false, false, finishOnStartActivity);
        return new DeepLinkRouter(context).route(Uri.parse(url), configuration);
    }

    /** The address setting screen; [mandatory] when the screen cannot go on without an address. */
    public static void openLocationSetting(android.app.Activity activity, boolean mandatory) {
        // callerName carries the simple class name of the opening activity, for example
        // HomeActivity. The result comes back to that activity's onActivityResult under request
        // code 10040.
        com.privalio.presentation.ui.location.LocationActivity.LocationArgs args = new com.privalio.presentation.ui.location.LocationActivity.LocationArgs();
        args.mandatory = mandatory;
        args.callerName = activity.getClass().getSimpleName();
        activity.startActivityForResult(new Intent(activity, com.privalio.presentation.ui.location.LocationActivity.class)
                .putExtra("com.privalio.EXTRA", args), 10040);
    }

    // --- the drawer's and my page's menus (the classic screens)

    /** The member's coupon box (a web page of the app's secure host). */
    public static void openCoupon(android.app.Activity activity) {
        // The coupon screen is started by its class directly, not through the router, with the
        // coupon address and the drawer's coupon title in its configuration.
        WebConfiguration configuration = new WebConfiguration(ToolbarStyle.ONLY_ARROW,
                activity.getString(com.renrinex.R.string.drawer_menu_coupon), com.galradex.config.ConfigURL.URL_COUPON_BOX);
        activity.startActivity(new Intent(activity, com.privalio.presentation.ui.web.CouponBoxActivity.class)
                .putExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION, configuration));
    }

    /** The app's page in the store, to update it. */
    public static void openAppVersion(android.app.Activity activity) {
        // The store link is built from this app's package name and routed through open like any
        // other link. The router's result is not returned to the caller.
        open(activity, Uri.parse("market://details?id=" + activity.getPackageName()));
    }

    /** The member's orders: the order list page, one tab. */
    public static void openOrderHistory(android.app.Activity activity) {
        String title = activity.getString(com.renrinex.R.string.drawer_menu_order_history);
        // The page has a single tab at index 0, and the tab's title and tracking name match the
        // page's own. The order history screen reads the configuration from its extra.
        app.common.ui.web.pages.WebPagesConfiguration configuration = new app.common.ui.web.pages.WebPagesConfiguration(
                ToolbarStyle.ONLY_ARROW, title, "OrderHistory",
                java.util.Collections.singletonList(new app.common.ui.web.pages.WebPageTab(title,
                        com.galradex.config.ConfigURL.URL_ORDERLIST, "OrderHistory")), 0);
        activity.startActivity(new Intent(activity, com.privalio.presentation.ui.web.orderhistory.OrderHistoryActivity.class)
                .putExtra("EXTRA_ORDER_HISTORY_CONFIGURATION", configuration));
    }

    /** The safe number centre (a help page). */
    public static void openReliefCenter(android.app.Activity activity) {
        app.common.url.HelpPage page = app.common.url.HelpPage.RELIEF_CENTER;
        // The help page enum supplies the title resource, the address path and the tracking name.
        openWeb(activity, ToolbarStyle.ONLY_ARROW, activity.getString(page.titleResId()), page.urlType().path(),
                page.pageName(), false, false);
    }

    /** The member's points. */
    public static void openPoint(android.app.Activity activity) {
        openWeb(activity, ToolbarStyle.ONLY_ARROW, activity.getString(com.renrinex.R.string.drawer_menu_point),
                com.galradex.config.ConfigURL.URL_POINT, "Point", false, false);
    }

    /** The member's reviews (a web page of the app's host). */
    public static void openReview(androidx.fragment.app.Fragment fragment) {
        // A fragment that is not attached to an activity gives null, and then nothing opens.
        android.app.Activity activity = fragment.getActivity();
        if (activity != null) {
            openWeb(activity, ToolbarStyle.ONLY_ARROW, activity.getString(com.renrinex.R.string.drawer_menu_review),
                    com.galradex.network.NetworkHelper.mUrl + "app/review/my", "MyReview", false, false);
        }
    }

    /** The events. */
    public static void openEvent(android.app.Activity activity) {
        // The address is the network base joined to a relative path, for example mUrl followed by
        // app/more/event.
        openWeb(activity, ToolbarStyle.ONLY_ARROW, activity.getString(com.renrinex.R.string.drawer_menu_event),
                com.galradex.network.NetworkHelper.mUrl + "app/more/event", "Event", false, false);
    }

    /** The notices. */
    public static void openNotice(android.app.Activity activity) {
        openWeb(activity, ToolbarStyle.ONLY_ARROW, activity.getString(com.renrinex.R.string.drawer_menu_notice),
                com.galradex.network.NetworkHelper.mUrl + "app/more/notice", "Notice", false, false);
    }

    /** The page for shops that want to advertise. */
    public static void openAd(android.app.Activity activity) {
        openWeb(activity, ToolbarStyle.ONLY_ARROW, activity.getString(com.renrinex.R.string.drawer_menu_ad),
                com.galradex.config.ConfigURL.URL_REG_MAIN_AD, "Ad", false, false);
    }

    /** The home screen; [link] (may be null) is opened from it. */
    public static void openHome(android.app.Activity activity, Uri link) {
        // Both createIntent arguments are null. CLEAR_TOP makes an existing home in the task close
        // the screens above it instead of a second home being stacked.
        Intent intent = com.privalio.presentation.ui.home.HomeActivity.createIntent(activity, null, null);
        // A null link leaves the intent with no data, so home opens nothing further.
        intent.setData(link);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** The sign-in screen for a guest; a member is signed out (the kept login cleared) instead. */
    public static void openLoginOrLogout(android.app.Activity activity) {
        com.privalio.user.UserInfo userInfo = new com.privalio.user.UserInfo(activity, 0);
        if (userInfo.isLoggedIn()) {
            // Every entry of UserInfo's preferences file is cleared asynchronously through apply,
            // and no screen opens for a member.
            activity.getSharedPreferences(com.privalio.user.UserInfo.FILE_NAME, 0).edit().clear().apply();
        } else {
            activity.startActivity(com.privalio.presentation.ui.user.login.LoginActivity.createIntent(activity, "Nav"));
        }
    }

    /** What the member levels are and give. */
    public static void openUserLevel(android.app.Activity activity) {
        // This page uses the close-style toolbar, unlike the arrow used by the other menu pages.
        openWeb(activity, ToolbarStyle.ONLY_X, activity.getString(com.renrinex.R.string.drawer_menu_user_level),
                com.galradex.network.NetworkHelper.mUrl + "app/more/grade", "UserLevel", false, false);
    }

    /** A menu's nutrition facts (a web page). */
    public static void openNutrition(android.app.Activity activity, String url) {
        // The caller's url is opened as given, and an empty one opens nothing because openWeb
        // returns early.
        openWeb(activity, ToolbarStyle.ONLY_X, activity.getString(com.renrinex.R.string.food_nutrition_title), url,
                "Nutrition", false, false);
    }

    /**
     * The side drawer (the app's menu, ui/drawer/MenuDrawerFragment) of [activity]: the drawer
     * layout that holds the menu fragment opens it, with or without its slide ([animate]).
     */
    public static void startNavigation(android.app.Activity activity, boolean animate) {
        // The menu fragment is looked up in the support fragment manager, so a plain activity has
        // no drawer to open.
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        androidx.fragment.app.Fragment menu = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(com.renrinex.R.id.menu_drawer_fragment);
        android.view.View drawer = menu == null ? null : menu.getView();
        // The fragment's view must sit directly inside a DrawerLayout. Otherwise, or before the
        // fragment has a view, the call does nothing.
        if (drawer != null && drawer.getParent() instanceof androidx.drawerlayout.widget.DrawerLayout) {
            ((androidx.drawerlayout.widget.DrawerLayout) drawer.getParent()).openDrawer(drawer, animate);
        }
    }

    /** The eat-out shop page (ui/shop/detail/ShopDetailActivity) for its ShopDetailExtras ("extraData"). */
    public static void startShopDetail(android.app.Activity activity, java.io.Serializable shopDetailExtras) {
        // The screen is named by class string, and the extras are passed under extraData without
        // being checked.
        activity.startActivity(new Intent().setClassName(activity, "com.privalio.presentation.ui.shop.detail.ShopDetailActivity")
                .putExtra("extraData", shopDetailExtras));
    }
}
