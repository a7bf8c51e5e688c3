package com.lantatia.presentation.shopping.model

/** A product (or just its image) as a list shows it. */
class ProductItemModel(
    val imageUrl: String,
    val productId: Long,
    val price: Int,
    val name: String,
    val priceText: String,
    val originalPriceText: String,
    val discountText: String,
    val stock: Int
)
