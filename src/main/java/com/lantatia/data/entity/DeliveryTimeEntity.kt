/*
 * Immutable holder of delivery-time display settings; any nullable field may arrive as null.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class DeliveryTimeEntity(
    val enable: Boolean?,
    val iconUrlV2: String?,
    val imageAreaHeight: Int?,
    val imageAreaWidth: Int?,
    val defaultMessageV2: String?
)
