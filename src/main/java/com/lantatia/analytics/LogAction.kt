/*
 * Lists the user actions a mart log event can record, each tied to the camel-case text the log
 * sends. Every accessor returns that one constructor text, so callers written against key,
 * eventName, eventValue or value() all read the same string.
 */
package com.lantatia.analytics

/** What the user did (a click, a view) in a mart log event. The same text is read as value, key or eventName (eventValue for parameters). */
enum class LogAction(val value: String) {
    AD_CLICK("adClick"),
    BANNER_CHANGE("bannerChange"),
    BANNER_CLICK("bannerClick"),
    BNR_CLICK("bnrClick"),
    BOTTOM_CLICK("bottomClick"),
    BOT_CLICK("botClick"),
    CART_CLICK("cartClick"),
    CATALOG("catalog"),
    CATALOG_CLICK("catalogClick"),
    CATALOG_IMPRESSION("catalogImpression"),
    COUPON_CLICK("couponClick"),
    DELETE2("delete"),
    FAVORITE_CLICK("favoriteClick"),
    HOME_CLICK("homeClick"),
    IMAGE_CLICK("imageClick"),
    MORE("more"),
    MORE_CLICK("moreClick"),
    PICTURE_MORE("pictureMore"),
    PRODUCT("product"),
    PRODUCT_CLICK("productClick"),
    PRODUCT_MORE_CLICK("productMoreClick"),
    PRODUCT_VIEW("productView"),
    PROGRESS_CLICK("progressClick"),
    REFUND_CLICK("refundClick"),
    REVIEW_MODIFY("reviewModify"),
    SCHEDULE_CLICK("scheduleClick"),
    SEARCH("search"),
    SEARCH_RESULT("searchResult"),
    SELECT("select"),
    SORT_ITEM("sortItem"),
    TOP_CLICK("topClick");

    val key: String get() = value
    val eventName: String get() = value
    val eventValue: String get() = value

    /**
     * Differs from the enum's own name: for AD_CLICK, name is "AD_CLICK" but getName() is
     * "adClick", so Java callers of getName() and name() get different strings.
     */
    fun getName(): String = value

    fun value(): String = value
}
