/*
 * Holds a main and a sub text line, both nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartNoticeContentsEntity(
    val main: String?,
    val sub: String?
)
