/*
 * Loads one review for the detail screen and publishes it as mapped display items through
 * stateHolder. loadReviewDetail uses review data already carried in reviewArgs when present and
 * maps it at once. Otherwise it fetches the review by reviewId, and isLoaded is false while that
 * request runs. The router's click mapper turns image clicks into open events that carry
 * imageUrls. imageUrls is set only on the path where data is passed in. reviewArgs must be
 * assigned before loading, and with null args nothing happens.
 */
package com.lantatia.presentation.review.detail.single.viewmodel

import com.lantatia.domain.usecase.ReviewDetailParam
import com.lantatia.domain.usecase.execute
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.base.event.EventDispatcher as EventRouter
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.review.common.ReviewLikeStore
import com.lantatia.presentation.review.common.event.image.ReviewImageClickEvent
import com.lantatia.presentation.review.common.event.image.ReviewImageOpenEvent
import com.lantatia.presentation.review.common.model.BMartReviewDetailDisplayDto
import com.lantatia.presentation.review.detail.mapper.ReviewDetailMapper
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailArgs
import com.lantatia.presentation.review.list.photo.view.ext.orDefault

class BMartReviewDetailViewModel(
    private val useCase: ReviewDetailUseCase, // 구매평 상세페이지 유즈케이스
    private val devLogger: DevLogger, // 개발환경 로거
    val mapper: ReviewDetailMapper, // 구매평 상세페이지 데이터 매퍼
    val likeStore: ReviewLikeStore, // 좋아요 데이터 홀더
) : BaseViewModel() {

    /**
     * Written by both load paths: items receives the mapped list, and isLoaded is false only while
     * a fetch by ID is in flight.
     */
    val stateHolder = ReviewDetailState()

    var reviewArgs: BMartReviewDetailArgs? = null
    /**
     * Starts empty, so an image click that happens before data is passed in sends an empty URL
     * list.
     */
    private var imageUrls: List<String> = listOf()

    /**
     * The mapper gets this router's eventNotifier, so the mapped items emit their events back
     * through mapClickEventOrNull and mapViewStateChangeEventOrNull.
     */
    var eventRouter: EventRouter = EventRouter(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)

    /**
     * Callback that reruns loadReviewDetail with whatever reviewArgs holds at call time.
     */
    val reloadAction: () -> Unit = {
        loadReviewDetail()
    }

    fun loadReviewDetail() {
        // 구매평 정보를 직접 전달받은경우 해당 데이터를 이용한다.
        reviewArgs
            ?.data
            ?.run {
                // Qualified with the outer class because inside run, a bare imageUrls refers to
                // the data's own property.
                this@BMartReviewDetailViewModel.imageUrls = this.imageUrls
                stateHolder.items.value = mapper.map(
                    data = this,
                    eventNotifier = eventRouter.eventNotifier,
                )
                // Non-local return from the inline run, so loadReviewDetail ends here and no fetch
                // by ID follows.
                return
            }

        // 구매평 정보가 없을경우 구매평 ID로 조회한다.
        reviewArgs
            ?.reviewId
            ?.takeIf { it != -1L }
            ?.also {
                // Set to false before the request starts, and handleCompleteRequest sets it back
                // to true.
                stateHolder.isLoaded.value = false
                useCase.fetchReviewDetail.execute(
                    param = ReviewDetailParam.ById(it),
                    onSuccess = ::handleSuccessRequest,
                    onError = ::handleErrorRequest,
                    onComplete = ::handleCompleteRequest,
                )
            }
    }

    fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent) = event

    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent {
        return when (event) {
            is ReviewImageClickEvent -> ReviewImageOpenEvent(
                reviewId = reviewArgs?.reviewId.orDefault(-1L),
                selectedImageIndex = event.index,
                imageUrlList = imageUrls,
            )
            else -> event
        }
    }

    /**
     * Maps the fetched review the same way as the passed-in path but does not update imageUrls.
     */
    private fun handleSuccessRequest(review: BMartReviewDetailDisplayDto) {
        stateHolder.items.value = mapper.map(
            data = review,
            eventNotifier = eventRouter.eventNotifier,
        )
    }

    private fun handleErrorRequest(throwable: Throwable) {
        devLogger.w(
            message = "There was an error called from 'handleErrorRequest' function in BMartReviewDetailViewModel class.",
            throwable = throwable,
        )
    }

    private fun handleCompleteRequest() {
        stateHolder.isLoaded.value = true
    }
}
