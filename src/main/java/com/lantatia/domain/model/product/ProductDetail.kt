/*
 * Holds the product detail screen's data in one object whose every field has a default, so
 * ProductDetail() is a complete empty product: zero prices, empty texts and lists, all flags
 * false. optionGroups is the one var, so the option groups can be filled in after the detail is
 * built; OptionGroup and Option below describe them.
 */
package com.lantatia.domain.model.product

import androidx.annotation.Keep

/** A mart product as the detail screen shows it (GET /v1/products/detail), with its option groups (GET /v1/products/options). */
@Keep
class ProductDetail(
    val id: Long = 0L,
    val shopNo: String = "",
    val title: String = "",
    val name: String = "",
    val productType: String = "",
    val imageUrls: List<String> = emptyList(),
    val price: Int = 0,
    val salePrice: Int = 0,
    val isDiscounted: Boolean = false,
    val priceText: String = "",
    val originalPriceText: String = "",
    val discountText: String = "",
    val description: String = "",
    val label: Label = Label(),
    val infoGroups: List<InfoGroup> = emptyList(),
    val hasPromotion: Boolean = false,
    val promotion: Promotion = Promotion(),
    val isSoldOut: Boolean = false,
    val isShopOpen: Boolean = false,
    val isDeliverable: Boolean = false,
    val isFavorite: Boolean = false,
    val detailPages: DetailPages = DetailPages(),
    var optionGroups: List<OptionGroup> = emptyList()
) {
    /**
     * Defaults to empty text, color and tags, so a product with no label still has a Label object,
     * never null.
     */
    @Keep
    class Label(val text: String = "", val color: String = "", val tags: List<String> = emptyList())

    @Keep
    class InfoGroup(val title: String = "", val entries: List<Entry> = emptyList())

    @Keep
    class Entry(val key: String = "", val value: String = "")

    /**
     * promotion is never null: it defaults to empty texts and items whatever hasPromotion holds.
     */
    @Keep
    class Promotion(val title: String = "", val description: String = "", val items: List<PromotionItem> = emptyList())

    @Keep
    class PromotionItem(val name: String = "", val imageUrl: String = "", val linkUrl: String = "", val type: String = "")

    /** The web pages of the description, information and guide tabs ("" when the product has none). */
    @Keep
    class DetailPages(val description: String = "", val information: String = "", val guide: String = "")
}

/** Options of one kind: [isRequired] needs one chosen, at most [maxCount] may be. */
@Keep
class OptionGroup(
    val groupId: Long = 0L,
    val name: String = "",
    val isRequired: Boolean = false,
    val maxCount: Int = 1,
    val options: List<Option> = emptyList()
)

/**
 * Each option has its own isSoldOut beside the product's, so one option can be marked out while
 * the product is not.
 */
@Keep
class Option(val optionId: Long = 0L, val name: String = "", val price: Int = 0, val isSoldOut: Boolean = false)
