package app.bmart.core.domain

import androidx.annotation.Keep

/** One mart product as the product, list and exhibition answers carry it. */
@Keep
data class BMartProduct(
    val id: Long? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val price: Long? = null,
    val discountedPrice: Long? = null,
    val discountRate: Int? = null,
    val soldOut: Boolean? = null,
    val maxQuantity: Int? = null
)
