/*
 * Holds a shop id and its list of exhibition summaries; both may be null.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class BMartExhibitionsEntity(
    val shopId: Long?,
    val exhibitions: List<BMartExhibitionSummaryEntity>?
)
