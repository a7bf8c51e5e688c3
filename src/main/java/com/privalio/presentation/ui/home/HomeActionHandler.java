/*
 * Turns taps and impressions on the home screen into Analytics.logEvent calls. Each call carries
 * the event name, the "home" category, an action ("click" or "impression") and a map of the item's
 * fields. One shared instance serves all callers and holds no state. The banner methods differ
 * only in event name and action, and they share one helper.
 */
package com.privalio.presentation.ui.home;

import java.util.HashMap;
import java.util.Map;

import app.core.domain.analytics.Analytics;

/**
 * What the home rows report when they are used (a category, a notice): logged as the home
 * screen's events ("home" category).
 */
public final class HomeActionHandler {

    /**
     * Created with the class; getInstance always answers this same object.
     */
    private static final HomeActionHandler INSTANCE = new HomeActionHandler();

    private HomeActionHandler() {
    }

    public static HomeActionHandler getInstance() {
        return INSTANCE;
    }

    /** A category of the home's category grid; [position] from 0, [trackingId] the category's code. */
    public void trackCategoryClick(String name, int position, boolean isEatout, String trackingId) {
        // Logged as home_category with the keys name, position, eatout and id.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("position", position);
        params.put("eatout", isEatout);
        params.put("id", trackingId);
        Analytics.logEvent("home_category", "home", "click", params);
    }

    /** One of the three notices of the notice row ([index] 0 to 2). */
    public void onNoticeClick(String noticeId, int index) {
        // Logged as home_notice with the id, and with the index under position.
        Map<String, Object> params = new HashMap<>();
        params.put("id", noticeId);
        params.put("position", index);
        Analytics.logEvent("home_notice", "home", "click", params);
    }

    /** A curation's title on the home list: its link and the curation's tracking id. */
    public void trackCurationTitleClick(String link, String trackingId) {
        // The tracking id goes under the key id.
        Map<String, Object> params = new HashMap<>();
        params.put("link", link);
        params.put("id", trackingId);
        Analytics.logEvent("home_curation_title", "home", "click", params);
    }

    /** A curation's "more" card or row; [logData] what the curation hands for its log. */
    public void onCurationMoreClick(String logData) {
        Map<String, Object> params = new HashMap<>();
        // logData is logged as one value under data, exactly as given.
        params.put("data", logData);
        Analytics.logEvent("home_curation_more", "home", "click", params);
    }

    /** A curation section's title on the home list: the curation's link and title. */
    public void onCurationClick(String link, String title) {
        // Logged as home_curation; it uses the same link key as the title click, but with the
        // title instead of an id.
        Map<String, Object> params = new HashMap<>();
        params.put("link", link);
        params.put("title", title);
        Analytics.logEvent("home_curation", "home", "click", params);
    }

    /** The main carousel's banner shown ([position] from 0). */
    public void onMainBannerImpression(String id, String title, int position, String link) {
        // Main and house banners pass title and link under the keys of the same names.
        banner("home_main_banner", "impression", id, title, position, link);
    }

    /** The main carousel's banner tapped. */
    public void onMainBannerClick(String id, String title, int position, String link) {
        banner("home_main_banner", "click", id, title, position, link);
    }

    /** The house carousel's banner shown. */
    public void onHouseBannerImpression(String id, String title, int position, String link) {
        banner("home_house_banner", "impression", id, title, position, link);
    }

    /** The house carousel's banner tapped. */
    public void onHouseBannerClick(String id, String title, int position, String link) {
        banner("home_house_banner", "click", id, title, position, link);
    }

    /** A sub banner tapped: its id, link, place and the advertiser's tracking code. */
    public void onBannerClick(String bannerId, String linkUrl, int position, String trackingCode) {
        // The tracking code is logged under title and the link under link, following the helper's
        // parameter order.
        banner("home_sub_banner", "click", bannerId, trackingCode, position, linkUrl);
    }

    /** A sub banner shown. */
    public void trackBanner(String bannerId, String linkUrl, int position, String trackingCode) {
        // Same keys as the sub banner click, with the action impression.
        banner("home_sub_banner", "impression", bannerId, trackingCode, position, linkUrl);
    }

    private static void banner(String event, String action, String id, String title, int position, String link) {
        // Every banner event has the same four keys, so the impressions and clicks of one carousel
        // line up by id and position.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("title", title);
        params.put("position", position);
        params.put("link", link);
        Analytics.logEvent(event, "home", action, params);
    }
}
