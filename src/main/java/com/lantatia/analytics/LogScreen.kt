/*
 * Lists the screens a mart log event can name. The same text can appear in other enums:
 * PRODUCT_DETAIL's "productDetail" is also LogCategory's and LogSection's, so the enum type, not
 * the text, tells which role a value plays.
 */
package com.lantatia.analytics

/** The mart screen a log event happened on. The same text is read as value, key or eventName (eventValue for parameters). */
enum class LogScreen(val value: String) {
    CATALOG_MENU("catalogMenu"),
    EXHIBITION_DETAIL("exhibitionDetail"),
    MY_REVIEW_LIST("myReviewList"),
    PHOTO_REVIEW_COLLECTION("photoReviewCollection"),
    PRODUCT_DETAIL("productDetail"),
    REVIEW_DETAIL("reviewDetail");

    val key: String get() = value
    val eventName: String get() = value
    val eventValue: String get() = value

    fun getName(): String = value
}
