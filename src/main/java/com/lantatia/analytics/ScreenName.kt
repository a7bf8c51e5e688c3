/*
 * Lists screen names for screen logs; text and value() both return the constructor value.
 */
package com.lantatia.analytics

/** The mart screens' names in screen logs, read as value or text. */
enum class ScreenName(val value: String) {
    EXHIBITIONS("exhibitions"),
    /**
     * "exhibitionsDetail" and "exhibitionDetail" below differ by one letter and are two separate
     * screen names.
     */
    EXHIBITIONS_DETAIL("exhibitionsDetail"),
    EXHIBITION_DETAIL("exhibitionDetail"),
    EXHIBITION_SORTING("exhibitionSorting"),
    FAVORITE("favorite"),
    REVIEW_WRITE("reviewWrite"),
    REVIEW_MODIFY("reviewModify"),
    SEARCH_RESULT_BMART("searchResultBmart");

    val text: String get() = value

    fun value(): String = value
}
