/*
 * Holds a nullable notice title, message and string display flag, whose getter is named
 * getIsDisplay.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class HmrNoticeEntity(
    val displayTitle: String? = null,
    val displayMessage: String? = null,
    @get:JvmName("getIsDisplay")
    val isDisplay: String? = null,
)
