package com.lantatia.domain.usecase

/** Which review the review detail screen loads. */
sealed class ReviewDetailParam {
    /** The review [reviewId] (GET /v1/reviews/detail?reviewId=). */
    class ById(val reviewId: Long) : ReviewDetailParam()
}
