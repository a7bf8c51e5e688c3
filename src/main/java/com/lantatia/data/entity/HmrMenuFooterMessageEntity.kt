/*
 * Carries a menu footer's text: customer and partnership HTML, operating hours and a partnership
 * email, each nullable and defaulting to null.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class HmrMenuFooterMessageEntity(
    val customerDisplayHtml: String? = null,
    val operatingHours: String? = null,
    val partnership: String? = null,
    val partnershipDisplayHtml: String? = null,
    val partnershipEmail: String? = null,
)
