/*
 * Each accessor returns the constructor text unchanged; CATALOG_TWO_GRID, for instance, yields
 * "catalogTwoGrid" as both value and key.
 */
package com.lantatia.analytics

/** The kinds of catalog lists whose products are logged as seen. The text is read as value or key, as property or call. */
enum class CatalogImpressionKind(private val text: String) {
    CATALOG_CARD_VIEW("catalogCardView"),
    CATALOG_RECOMMENDED("catalogRecommended"),
    CATALOG_TWO_GRID("catalogTwoGrid");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
