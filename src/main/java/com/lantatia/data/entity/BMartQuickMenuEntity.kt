/*
 * Immutable quick-menu entry; only landingId and landingType lack defaults, and order falls back
 * to zero.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class BMartQuickMenuEntity (
    val landingId: Long?,
    val landingType: String?,
    val menuName: String? = null,
    val iconImageUrl: String? = null,
    val linkUrl: String? = null,
    val order: Int = 0,
    val overlapImageUrl: String? = null,
)
