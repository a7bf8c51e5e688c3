/*
 * Sends the navigation drawer's analytics events through Analytics.logEvent, always with "Nav" as
 * both category and label, plus an action name and optional parameters. Each public method stands
 * for one tap or one shown state. Banner events carry position, index and expanded; the cart,
 * coupon and level events carry one value; the rest send no parameters. The drawerOpen flag is
 * kept here for callers to set and read, and no logging method looks at it.
 */
package com.privalio.ui.drawer;

import java.util.HashMap;
import java.util.Map;

import app.core.domain.analytics.Analytics;

/** The drawer's events ("Nav"): its menus' clicks, the level shown and the banner's impressions and clicks. */
public class MenuDrawerLogger {

    /**
     * Whether the drawer is open, as last passed to setDrawerOpen; false until the first call.
     */
    private boolean drawerOpen;

    public void setDrawerOpen(boolean open) {
        drawerOpen = open;
    }

    public boolean isDrawerOpen() {
        return drawerOpen;
    }

    /**
     * Every event goes out under "Nav" for both first arguments; params is null for events that
     * carry no data.
     */
    private static void log(String action, Map<String, ?> params) {
        Analytics.logEvent("Nav", "Nav", action, params);
    }

    /**
     * Builds a new mutable HashMap holding one entry, so callers can put more keys into it, as the
     * banner methods do.
     */
    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * For example ("top", 2, true) logs "BannerImp" with {position=top, index=2, expanded=true}.
     */
    public void logBannerImpression(String position, int index, boolean expanded) {
        Map<String, Object> params = params("position", position);
        params.put("index", index);
        params.put("expanded", expanded);
        log("BannerImp", params);
    }

    /**
     * Same three keys as the impression, under "BannerClk"; keep the two in step so impressions
     * and clicks can be matched.
     */
    public void logBannerClick(String position, int index, boolean expanded) {
        Map<String, Object> params = params("position", position);
        params.put("index", index);
        params.put("expanded", expanded);
        log("BannerClk", params);
    }

    /**
     * The cart count goes as an int under "count", while the coupon's count on the next line is
     * passed as a String under the same key.
     */
    public void logCartCount(int count) { log("CartClk", params("count", count)); }
    public void logCouponClick(String count) { log("CouponClk", params("count", count)); }
    /**
     * These click events pass null as their parameters.
     */
    public void logProfileClick() { log("ProfileClk", null); }
    public void logAlarmClick() { log("AlarmClk", null); }
    public void logOrderHistoryClick() { log("OrderHistoryClk", null); }
    public void logReliefClick() { log("ReliefClk", null); }
    public void logPointClick() { log("PointClk", null); }
    public void logFavoriteClick() { log("FavoriteClk", null); }
    public void logReviewClick() { log("ReviewClk", null); }
    public void logEventClick() { log("EventClk", null); }
    public void logNoticeClick() { log("NoticeClk", null); }
    public void logCustomerCenterClick() { log("CustomerCenterClk", null); }
    public void logCallCenterClick() { log("CallCenterClk", null); }
    public void logSettingClick() { log("SettingClk", null); }
    public void logAdClick() { log("AdClk", null); }
    public void logHomeClick() { log("HomeClk", null); }
    public void logLoginClick() { log("LoginClk", null); }
    /**
     * "LevelClk" is a tap on the level; "Level" on the next line logs the level shown. Both use
     * the key "level".
     */
    public void logLevelClick(String level) { log("LevelClk", params("level", level)); }
    public void logLevel(String level) { log("Level", params("level", level)); }
    public void logGuestDrawerClosed() { log("GuestClose", null); }
}
