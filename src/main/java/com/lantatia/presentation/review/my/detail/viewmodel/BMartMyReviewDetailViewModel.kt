/*
 * Drives the screen for one of the user's own reviews: iniData stores the review and hands the
 * mapper a notifier, so taps on the rendered items come back through eventDispatcher. The
 * dispatched observer turns those events into screen events on eventDelegate, or into a delete
 * call. Deleting takes two steps: onDeleteClick asks the screen to confirm with DeleteReviewEvent,
 * then deleteReview sends DeleteRequest, which mapClickEventOrNull rewrites to Delete before
 * delete runs the use case.
 */
package com.lantatia.presentation.review.my.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.event.model.Event
import app.base.event.model.EventDelegate
import app.base.event.result.MessageResult
import app.feature.common.event.model.ConsumableEvent
import app.feature.review.detail.event.CloseEvent
import app.feature.review.detail.event.DeleteReviewEvent
import app.feature.review.detail.event.ModifyReviewEvent
import app.feature.review.detail.event.ProductDetailEvent
import app.feature.review.detail.event.ShowImageViewerEvent
import app.feature.review.detail.result.DeleteSuccessResult
import com.lantatia.domain.usecase.executeUseCase
import com.lantatia.presentation.review.common.event.image.ReviewImageClickEvent
import com.lantatia.presentation.review.my.detail.model.BMartMyReviewDetailDisplayDto
import com.privalio.presentation.model.ListItem
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.common.screen.ScreenNameProvider
import com.lantatia.presentation.review.my.detail.event.ReviewEvent
import com.lantatia.presentation.review.my.detail.mapper.ReviewDetailMapper
import com.lantatia.presentation.review.my.detail.usecase.ReviewDetailUseCase

class BMartMyReviewDetailViewModel(
    private val mapper: ReviewDetailMapper,
    private val useCase: ReviewDetailUseCase
) : BaseViewModel(), ScreenNameProvider {
    override val screenName: String = "MyReviewDetail"

    val reviewDetails = MutableLiveData<List<ListItem>>()

    private var selectedIds = listOf<String>()
    /**
     * Built with two mapping hooks, so a DeleteRequest sent on its notifier reaches the observer
     * only as the Delete that mapClickEventOrNull makes of it.
     */
    private var eventDispatcher = EventDispatcher(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)
    /**
     * Goes through the dispatcher rather than straight to eventDelegate, so the observer can
     * attach the stored review's id; before iniData it leads to nothing.
     */
    val onDeleteClick: () -> Unit = {
        eventDispatcher.eventNotifier.send(ReviewEvent.DeleteClick)
    }

    /** What the screen is asked to do, and the outcomes it shows. */
    val eventDelegate = EventDelegate()
    val onCloseClick: () -> Unit = { eventDelegate.send(CloseEvent) }

    /**
     * Null until iniData runs, and read when the delete or image events fire, so those events use
     * the latest review passed in.
     */
    private var review: BMartMyReviewDetailDisplayDto? = null

    /** Whether the review may be deleted (the delete button shows). */
    val isDeletable = MutableLiveData(false)

    /** The dispatched events: the screen's own go to it, the review's taps become what the screen opens. */
    private val dispatched = Observer<ConsumableEvent<Any>> { wrapped ->
        when (val event = wrapped.peekContent()) {
            is Event -> eventDelegate.send(event)
            is ReviewEvent.DeleteClick -> review?.let { eventDelegate.send(DeleteReviewEvent(it.id)) }
            is ReviewEvent.Delete -> delete(event.reviewId)
            is ReviewEvent.ProductClick -> eventDelegate.send(ProductDetailEvent(event.productId))
            is ReviewEvent.ReviewModifyClick -> eventDelegate.send(ModifyReviewEvent(event.reviewId, event.productId))
            is ReviewImageClickEvent -> review?.let { eventDelegate.send(ShowImageViewerEvent(it.imageUrls, event.index)) }
        }
    }

    init {
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        eventDispatcher.event.observeForever(dispatched)
    }

    /** Shows the review the screen was opened with. */
    fun iniData(data: BMartMyReviewDetailDisplayDto) {
        review = data
        isDeletable.value = data.isDeletable
        // The mapper gets the notifier so each item can send its own taps into the same
        // dispatcher.
        reviewDetails.value = mapper.map(data, eventDispatcher.eventNotifier)
    }

    /** The user confirmed: the review goes (with the screen's selection) to the back end. */
    fun deleteReview(reviewId: Long) {
        eventDispatcher.eventNotifier.send(ReviewEvent.DeleteRequest(reviewId))
    }

    private fun delete(reviewId: Long) {
        // On success the use case result goes out as DeleteSuccessResult; on failure the error's
        // message, or an empty string when it has none, goes out as MessageResult.
        executeUseCase(useCase, reviewId, { it }, { eventDelegate.send(DeleteSuccessResult(it)) }, {
            eventDelegate.send(MessageResult(it.message.orEmpty()))
        })
    }

    override fun onCleared() {
        eventDispatcher.event.removeObserver(dispatched)
        super.onCleared()
    }

    /**
     * Only DeleteRequest is rewritten, into a Delete with the same review id and the current
     * selectedIds; every other click passes through unchanged.
     */
    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent =
        when (event) {
            is ReviewEvent.DeleteRequest -> ReviewEvent.Delete(event.reviewId, selectedIds)
            else -> event
        }

    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent = event
}
