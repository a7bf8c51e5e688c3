/*
 * Holds an optional search input hint text, null by default.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class HmrEnvironmentSearchHomeEntity(
    val searchInputHintText: String? = null
)
