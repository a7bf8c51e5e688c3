/*
 * Lists the screen parts a mart log event can name, each accessor returning the constructor text
 * unchanged, so REVIEW_DASHBOARD reads as "reviewDashboard" in every form.
 */
package com.lantatia.analytics

/** The part of a mart screen a log event happened in. The same text is read as value, key or eventName (eventValue for parameters). */
enum class LogSection(val value: String) {
    BANNER("banner"),
    /**
     * Shares its text "catalogMenu" with LogScreen.CATALOG_MENU; a log with both fields sends the
     * same string for each.
     */
    CATALOG_MENU("catalogMenu"),
    EXHIBITIONS("exhibitions"),
    MAIN_BANNER("mainBanner"),
    MULTILINE_PRODUCTS("multilineProducts"),
    NAVIGATION("navigation"),
    NAVIGATION_FOOTER("navigationFooter"),
    ON_SALE_PRODUCTS("onSaleProducts"),
    PRODUCT_DETAIL("productDetail"),
    QUICK_CATALOG("quickCatalog"),
    RECOMMENDED_CATALOG("recommendedCatalog"),
    REVIEW_DASHBOARD("reviewDashboard"),
    SEARCH_CLICK("searchClick"),
    SINGLE_PRODUCTS("singleProducts");

    val key: String get() = value
    val eventName: String get() = value
    val eventValue: String get() = value

    fun getName(): String = value
}
