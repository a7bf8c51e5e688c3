/*
 * A notice title with a nullable list of content lines.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartNoticeEntity(
    val title: String?,
    val contents: List<BMartNoticeContentsEntity>?
)
