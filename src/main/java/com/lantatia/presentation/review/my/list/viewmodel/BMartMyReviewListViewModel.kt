/*
 * Loads the user's reviews 20 at a time and turns each page into list items: an optional header,
 * then one row per review, numbered across pages. Pages build up in items, and each success
 * publishes a copy through eventBus; a total of zero shows the empty state, and a failure sets the
 * error flag. Click events are recorded in eventBuffer, which the app logger is bound to, and
 * refresh resets the paging counters before loading again.
 */
package com.lantatia.presentation.review.my.list.viewmodel

import com.lantatia.analytics.LogScreen
import com.lantatia.domain.review.model.ReviewPage
import com.lantatia.domain.paging.PageRequest
import com.lantatia.domain.paging.load
import com.lantatia.logger.DevLogger
import com.privalio.presentation.model.ListItem
import com.lantatia.presentation.base.event.EventBus
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.common.screen.ScreenNameProvider
import com.lantatia.presentation.review.my.list.event.ReviewListEventBuffer
import com.lantatia.presentation.review.my.list.item.ReviewListHeader
import com.lantatia.presentation.review.my.list.log.BMartMyReviewListAppLogger
import com.lantatia.presentation.review.my.list.mapper.ReviewListMapper
import com.lantatia.presentation.review.my.list.state.LoadingState
import com.lantatia.presentation.review.my.list.usecase.ReviewListUseCase

class BMartMyReviewListViewModel(
    private val devLogger: DevLogger,
    private val useCase: ReviewListUseCase,
    private val mapper: ReviewListMapper,
    appLogger: BMartMyReviewListAppLogger
) : BaseViewModel(), ScreenNameProvider {

    private var lastPage: ReviewPage? = null
    private var page = 0

    // Position of the first item of the next loaded page
    private var itemCount = 0

    override val screenName: String = LogScreen.MY_REVIEW_LIST.getName()
    val loadingState = LoadingState()
    val eventBus = EventBus(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)
    private val items = ArrayList<ListItem>()
    val onRetry: () -> Unit = {
        loadNextPage()
    }
    private val eventBuffer = ReviewListEventBuffer()

    init {
        appLogger.bindEvents(this, eventBuffer)
    }

    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent {
        // Each click is recorded for the app logger, then passed on unchanged.
        eventBuffer.add(event)
        return event
    }

    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent = event

    fun loadNextPage() {
        val last = lastPage
        // Reads as (last != null && last.isLast) || dataSource.isLastPage, so either the last page
        // loaded or the data source can end paging.
        if (last != null && last.isLast || useCase.dataSource.isLastPage) return

        // Clears an earlier error before the request, so a retry hides the error state while it
        // loads.
        loadingState.error.value = false

        useCase.dataSource.load(
            PageRequest.Params(20, page),
            { reviewPage: ReviewPage ->
                lastPage = reviewPage
                // Row positions carry on from earlier pages: if page 0 had 20 reviews, the first
                // review of page 1 maps with index 20; the header is not counted.
                val startIndex = itemCount
                val eventNotifier = eventBus.eventNotifier
                val list = ArrayList<ListItem>()
                if (reviewPage.hasHeader) {
                    list.add(ReviewListHeader(reviewPage.totalCount, eventNotifier))
                }
                list.addAll(reviewPage.items.mapIndexed { index, review ->
                    mapper.map(index + startIndex, review, eventNotifier)
                })
                itemCount += reviewPage.items.size
                list
            },
            {
                val current = lastPage
                // A total of zero means the user has no reviews, so the empty state shows and page
                // does not advance.
                if (current != null && current.totalCount == 0) {
                    loadingState.empty.value = true
                } else {
                    // page advances only after a page is shown, so after an error onRetry asks for
                    // the same page again.
                    page++
                    items.addAll(it)
                    // toList hands over a snapshot, so later addAll calls on items do not change
                    // the list already published.
                    eventBus.updateItems(items.toList())
                }
            },
            onError = {
                devLogger.logError(
                    "BMartMyReviewsViewModel",
                    "getMyReviewPage onError",
                    it
                )
                loadingState.error.value = true
                eventBus.eventNotifier.send(getUseCaseErrorEvent(it))
            }
        )
    }

    fun refresh() {
        // Resets the page number, existing items, itemCount and lastPage, so loading starts over.
        page = 0
        itemCount = 0
        lastPage = null
        items.clear()
        loadNextPage()
    }
}
