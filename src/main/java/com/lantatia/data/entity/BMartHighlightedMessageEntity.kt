/*
 * Pairs a message with a background color string, both nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartHighlightedMessageEntity(
    val message: String?,
    val backgroundColor: String?
)
