/*
 * Plain holders for the product detail screen. ProductDetailModel is the whole loaded product; its
 * items are ListItemModel sections (main, info, promotions) built from the smaller summary, image,
 * text-pair and group models. None of them hold logic or LiveData, so any change needs a new
 * instance.
 */
package com.lantatia.presentation.productdetail.model

import com.lantatia.presentation.base.ListItemModel
import com.lantatia.presentation.shopping.model.ProductItemModel

/** The loaded product as the detail screen shows it: its sections, stock and shop state, tab pages. */
class ProductDetailModel(
    val shopNo: String,
    val title: String,
    val productId: Long,
    val productType: String,
    val items: List<ListItemModel>,
    val isSoldOut: Boolean,
    val isShopOpen: Boolean,
    val isDeliverable: Boolean,
    val price: Int,
    val isFavorite: Boolean,
    val salePrice: Int,
    val descriptionUrl: String,
    val informationUrl: String,
    val guideUrl: String
)

/**
 * Price, original price and discount are held as display text, not as numbers.
 */
class ProductSummaryModel(
    val productId: Long,
    val name: String,
    val isDiscounted: Boolean,
    val priceText: String,
    val originalPriceText: String,
    val discountText: String
)

class ProductImagesModel(val images: List<ProductItemModel>)

/**
 * Two strings shown as a pair, used both for the main section's tags and for the info entries.
 */
class TextPairModel(val first: String, val second: String)

/** The top section: name, prices, images, description, label and tags. */
class ProductMainSectionModel(
    val summary: ProductSummaryModel,
    val images: ProductImagesModel,
    val description: String,
    val labelText: String,
    val labelColor: Int?,
    val tags: List<TextPairModel>
) : ListItemModel

/**
 * A titled block of text pairs within the info section.
 */
class InfoGroupModel(val title: String, val entries: List<TextPairModel>)

class InfoSectionModel(val groups: List<InfoGroupModel>) : ListItemModel

class PromotionItemModel(val name: String, val imageUrl: String, val linkUrl: String, val type: String)

class PromotionSectionModel(val items: List<PromotionItemModel>, val title: String, val description: String) : ListItemModel
