/*
 * Both classes are Serializable data classes with defaults, so a DeliveryTipInfo built with no
 * arguments means a tip of 0 and no variable part.
 */
package com.privalio.domain.model.shop.detail.deliverytip

import java.io.Serializable

/**
 * A shop's delivery tip as the shop detail header shows it; the variable part (tips by order
 * amount or distance) is opened in VariableDeliveryTipFragment.
 */
data class DeliveryTipInfo(
    val deliveryTip: Int = 0,
    val variableDeliveryTip: VariableDeliveryTip? = null
) : Serializable

/**
 * A null tips list and an empty list are both possible here; the description defaults to empty.
 */
data class VariableDeliveryTip(
    val description: String = "",
    val tips: List<DeliveryTipItem>? = null
) : Serializable
