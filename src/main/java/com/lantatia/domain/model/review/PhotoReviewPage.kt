package com.lantatia.domain.model.review

/** One page of a product's photo reviews and how many there are in all. */
class PhotoReviewPage(val reviews: List<PhotoReview>, val totalCount: Int, val isLast: Boolean)
