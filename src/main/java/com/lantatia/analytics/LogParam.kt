/*
 * Lists the parameter keys a mart log event can carry, each tied to the text the log sends as the
 * key. The suffix only marks the expected value type; nothing here checks a value against it. key,
 * eventName, eventValue, getName() and value() all return the constructor text.
 */
package com.lantatia.analytics

/** The keys of a mart log event's parameters; the suffix tells the value's type (S text, I number, B yes/no, A list). The same text is read as value, key or eventName (eventValue for parameters). */
enum class LogParam(val value: String) {
    AVERAGE_REVIEW_STAR_S("averageReviewStar"),
    BNR_ID_S("bnrId"),
    BNR_POSITION_I("bnrPosition"),
    BNR_TYPE_S("bnrType"),
    CATALOG_ID_S("catalogId"),
    CATALOG_NAME_S("catalogName"),
    CATALOG_POSITION_I("catalogPosition"),
    CONTENT_TYPE_S("contentType"),
    COUPON_ID_S("couponId"),
    COUPON_PRICE_S("couponPrice"),
    CURRENT_PAGE_I("currentPage"),
    DEEP_LINK_S("deepLink"),
    EXHIBITION_ID_S("exhibitionId"),
    EXHIBITION_NAME_S("exhibitionName"),
    EXHIBITION_POSITION_I("exhibitionPosition"),
    FAVORITE_B("favorite"),
    LANDING_ID_S("landingId"),
    LANDING_TYPE_S("landingType"),
    MAIN_REF_S("mainRef"),
    MAX_POSITION_I("maxPosition"),
    MAX_SECTION_S("maxSection"),
    MENU_NAME_S("menuName"),
    NAVI_TYPE_S("naviType"),
    PHOTO_COUNT_I("photoCount"),
    PHOTO_REVIEW_COUNT_I("photoReviewCount"),
    PREV_SCREEN_S("prevScreen"),
    PRODUCTS_A("products"),
    PRODUCT_DISCOUNT_PRICE_I("productDiscountPrice"),
    PRODUCT_ID_S("productId"),
    PRODUCT_POSITION_I("productPosition"),
    PRODUCT_PRICE_I("productPrice"),
    PRODUCT_RETAIL_PRICE_I("productRetailPrice"),
    PRODUCT_TYPE_S("productType"),
    REVIEW_ID_S("reviewId"),
    SHOP_NO_S("shopNo"),
    SOLD_OUT_B("soldOut"),
    /**
     * The texts "soldOut" and "soldout" differ only in case, so a log sees SOLD_OUT_B and
     * SOLD_OUT_B_SMALL as two separate keys.
     */
    SOLD_OUT_B_SMALL("soldout"),
    TOTAL_FAVORITE_COUNT_I("totalFavoriteCount"),
    TOTAL_PAGE_I("totalPage"),
    TOTAL_REVIEW_COUNT_I("totalReviewCount");

    val key: String get() = value
    val eventName: String get() = value
    val eventValue: String get() = value

    /**
     * For PRODUCT_ID_S, getName() gives "productId" while the enum's name gives "PRODUCT_ID_S".
     */
    fun getName(): String = value

    fun value(): String = value
}
