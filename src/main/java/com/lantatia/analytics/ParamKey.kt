/*
 * Lists the review log parameter keys, every form returning the constructor text.
 */
package com.lantatia.analytics

/** The keys of a mart review log event's parameters (suffix: S text, I number, B yes/no). The text is read as value or key, as property or call. */
enum class ParamKey(private val text: String) {
    NEXT_PRODUCT_ID_S("nextProductId"),
    ORDER_COUNT_DISPLAY_B("orderCountDisplay"),
    ORDER_ID_S("orderId"),
    PHOTO_COUNT_I("photoCount"),
    /**
     * "productId", "reviewId" and "photoCount" are the same texts as LogParam's PRODUCT_ID_S,
     * REVIEW_ID_S and PHOTO_COUNT_I, so both enums write the same keys.
     */
    PRODUCT_ID_S("productId"),
    REVIEW_ID_S("reviewId"),
    REVIEW_START_I("reviewStart");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
