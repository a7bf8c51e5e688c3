/*
 * One free gift option with quantity, ids, image URL and texts, all nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartFreeGiftProductEntity(
    val quantity: Int?,
    val itemId: Long?,
    val productId: Long?,
    val imageUrl: String?,
    val itemName: String?,
    val description: String?
)
