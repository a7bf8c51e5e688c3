/*
 * Groups a free gift's title, product id, warning text and option entries, all nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartFreeGiftEntity(
    val title: String?,
    val productId: Long?,
    val warningMessage: String?,
    val options: List<BMartFreeGiftProductEntity>?
)
