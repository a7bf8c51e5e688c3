/*
 * Reviewable product with an id, name, image URL and restriction flag, all nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewTargetProductEntity(
    val productId: Long?,
    val name: String?,
    val imageUrl: String?,
    val isRestrict: Boolean?
)
