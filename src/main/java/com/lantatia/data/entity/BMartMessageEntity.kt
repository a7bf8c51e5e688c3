/*
 * Wraps a single nullable message string.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartMessageEntity(
        val message: String?
)
