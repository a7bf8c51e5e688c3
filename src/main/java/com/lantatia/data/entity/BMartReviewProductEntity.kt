/*
 * Reviewed items as a count, a display flag, a display string and a list of item strings.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewProductEntity(
    val count: Int?,
    val display: Boolean?,
    val displayItems: String?,
    val items: List<String>?
)
