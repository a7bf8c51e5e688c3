package com.lantatia.presentation.review.my.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.privalio.presentation.model.ListItem
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.common.screen.ScreenNameProvider
import com.lantatia.presentation.review.my.detail.event.ReviewEvent
import com.lantatia.presentation.review.my.detail.mapper.ReviewDetailMapper
import com.lantatia.presentation.review.my.detail.usecase.ReviewDetailUseCase

/**
 * Holds the detail screen's list items and turns a delete request into a delete event that carries
 * the current selection.
 */
class BMartMyReviewDetailViewModel(
    private val mapper: ReviewDetailMapper,
    private val useCase: ReviewDetailUseCase
) : BaseViewModel(), ScreenNameProvider {
    override val screenName: String = "MyReviewDetail"

    val reviewDetails = MutableLiveData<List<ListItem>>()

    private var selectedIds = listOf<String>()
    /**
     * Click events pass through mapClickEventOrNull before dispatch; view state events pass
     * through unchanged.
     */
    private var eventDispatcher = EventDispatcher(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)
    val onDeleteClick: () -> Unit = {
        eventDispatcher.eventNotifier.send(ReviewEvent.DeleteClick)
    }

    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent =
        when (event) {
            is ReviewEvent.DeleteRequest -> ReviewEvent.Delete(event.reviewId, selectedIds)
            else -> event
        }

    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent = event
}
