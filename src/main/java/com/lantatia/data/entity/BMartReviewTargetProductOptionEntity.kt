/*
 * Same shape as the review product entity, except that count is a String, not an Int.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewTargetProductOptionEntity(
    val count: String?,
    val display: Boolean?,
    val displayItems: String?,
    val items: List<String>?
)
