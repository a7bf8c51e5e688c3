/*
 * Holds an optional home search hint text, null by default.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class HmrEnvironmentHomeEntity(
    val searchHintText: String? = null
)
