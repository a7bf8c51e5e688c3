/*
 * Groups a delivery title, one highlighted message and an ordered list of content lines.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartDeliveryInformationEntity(
    val title: String,
    val highlighted: BMartHighlightedMessageEntity,
    val contents: List<String>
)
