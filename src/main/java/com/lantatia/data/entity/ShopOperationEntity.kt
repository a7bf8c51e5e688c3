/*
 * Holds a shop's operating display state: deliverability, background colour, icon paths, texts and
 * flags.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

/**
 * No field has a default, so every constructor argument must be passed.
 */
@Keep
data class ShopOperationEntity(
    val deliverable: Boolean?,
    val backgroundColor: String?,
    val infoIconPath: String?,
    val headerText: String?,
    val contentText: String?,
    val shouldShow: Boolean?,
    val enableCartIcon: Boolean?,
    val estimatedDeliveryTimeMessageV2: String?,
    val infoIconV2Path: String?
)
