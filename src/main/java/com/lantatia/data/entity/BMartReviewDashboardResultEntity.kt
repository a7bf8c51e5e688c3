/*
 * Review dashboard plus nullable photo-review count, review count and restriction flag.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartReviewDashboardResultEntity(
    val dashBoard: BMartReviewDashBoardEntity?,
    val photoReviewCount: Int?,
    val reviewCount: Int?,
    val isRestrict: Boolean?
)
