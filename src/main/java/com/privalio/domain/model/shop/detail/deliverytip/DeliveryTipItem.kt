package com.privalio.domain.model.shop.detail.deliverytip

import java.io.Serializable

/** One row of a variable delivery tip: the tip amount and the section (order amount or distance) it applies to. */
data class DeliveryTipItem(
    val amount: Int = 0,
    val section: String = ""
) : Serializable
