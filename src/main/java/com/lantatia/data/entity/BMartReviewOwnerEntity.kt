/*
 * Review author as a member number, an image URL and a nickname, all nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewOwnerEntity(
    val memberNumber: Long?,
    val imageUrl: String?,
    val nickname: String?
)
