package com.lantatia.domain.review.model

import com.lantatia.data.entity.BMartMyReviewEntity

/** One page of the member's reviews; the first page carries the list's header (the total). */
class ReviewPage(
    val items: List<BMartMyReviewEntity>,
    val totalCount: Int,
    val isLast: Boolean,
    val hasHeader: Boolean
)
