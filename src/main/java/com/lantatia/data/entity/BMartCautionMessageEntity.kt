/*
 * Holds one caution message's text as a single immutable, non-null value.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartCautionMessageEntity(
    val message: String
)
