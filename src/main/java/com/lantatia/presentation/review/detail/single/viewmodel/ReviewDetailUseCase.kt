/*
 * Fetches one review by id and turns the entity into the detail screen's display model, replacing
 * missing fields with defaults. execute wraps the request in executeUseCase with an identity
 * mapping and calls onComplete after whichever of onSuccess or onError ran. The canceled-order
 * text is supplied at construction rather than read here.
 */
package com.lantatia.presentation.review.detail.single.viewmodel

import app.bmart.core.domain.review.OrderProductStatus
import com.lantatia.data.dto.BMartReviewDetailDto
import com.lantatia.data.entity.BMartReviewEntity
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.usecase.ReviewDetailParam
import com.lantatia.domain.usecase.ServerRequestUseCase
import com.lantatia.domain.usecase.executeUseCase
import com.lantatia.presentation.review.common.model.BMartReviewDetailDisplayDto

/** The review detail screen's back end. */
class ReviewDetailUseCase(val fetchReviewDetail: FetchReviewDetailUseCase)

/**
 * One review as the detail screen shows it (GET /v1/reviews/detail?reviewId=); [canceledText] is what a review of a
 * canceled order shows as its order state.
 */
class FetchReviewDetailUseCase(private val canceledText: String) :
    ServerRequestUseCase<ReviewDetailParam, BMartReviewDetailDisplayDto> {

    /**
     * This when is an expression without else, so each ReviewDetailParam case needs its own
     * branch. A missing result or review throws IllegalStateException naming the id.
     */
    override fun request(argument: ReviewDetailParam): BMartReviewDetailDisplayDto = when (argument) {
        is ReviewDetailParam.ById -> toDisplay(
            BMartApi.get("/v1/reviews/detail?reviewId=${argument.reviewId}", BMartReviewDetailDto::class.java).result?.review
                ?: throw IllegalStateException("No review ${argument.reviewId}")
        )
    }

    /** Runs the request off the main thread; [onComplete] follows either answer. */
    fun execute(
        param: ReviewDetailParam,
        onSuccess: (BMartReviewDetailDisplayDto) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
    ) = executeUseCase(this, param, { it }, { onSuccess(it); onComplete() }, { onError(it); onComplete() })

    private fun toDisplay(review: BMartReviewEntity): BMartReviewDetailDisplayDto {
        // canceled sets three fields together: the order state text, whether that text shows, and
        // isOrderCanceled. Any other status gives empty text and false for both flags.
        val canceled = review.orderProductStatus == OrderProductStatus.CANCELED
        // A missing id or member number becomes -1, a missing rating 0f, a missing count 0,
        // missing flags false, and missing texts or lists empty.
        return BMartReviewDetailDisplayDto(
            id = review.reviewId ?: -1L,
            ownerProfileImgUrl = review.member?.imageUrl.orEmpty(),
            ownerNickname = review.member?.nickname.orEmpty(),
            ownerId = review.member?.memberNumber ?: -1L,
            displayProductItemName = review.targetItem?.displayItems.orEmpty(),
            rating = review.rating ?: 0f,
            displayCreatedDate = review.displayCreatedDate.orEmpty(),
            content = review.content.orEmpty(),
            likeCount = review.likeCount ?: 0,
            liked = review.liked ?: false,
            imageUrls = review.imageUrls.orEmpty(),
            displayOrderStatus = if (canceled) canceledText else "",
            allowDisplayOrderStatus = canceled,
            isOrderCanceled = canceled,
            isMine = review.isReviewer ?: false
        )
    }
}
