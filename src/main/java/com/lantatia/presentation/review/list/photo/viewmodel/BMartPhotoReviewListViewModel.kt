/*
 * Loads a product's photo reviews page by page, turns each page into UI rows and exposes the
 * growing list and loading or error flags through viewState. Each loadNextPage call runs the
 * review use case with two callbacks. The first maps the page and records the offset, total and
 * reviews; the second appends the rows it receives and advances the page index. The reviews kept
 * in row order back getPhotoReview and getTotalCount. Click events pass through eventHandler to a
 * relay that is registered with appLogger.
 */
package com.lantatia.presentation.review.list.photo.viewmodel

import androidx.lifecycle.viewModelScope

import com.lantatia.domain.model.review.PhotoReview
import com.lantatia.domain.model.review.PhotoReviewPage
import com.lantatia.domain.usecase.GetPhotoReviewsUseCase
import com.lantatia.domain.usecase.execute
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.base.UiModel
import com.lantatia.presentation.base.event.EventDispatcher as EventHandler
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.review.detail.photo.PhotoReviewDataSource
import com.lantatia.presentation.review.list.photo.event.PhotoReviewClickEventRelay
import com.lantatia.presentation.review.list.photo.log.BMartPhotoReviewListAppLogger
import com.lantatia.presentation.review.list.photo.mapper.PhotoReviewListMapper
import com.lantatia.presentation.util.Debouncer

import kotlinx.coroutines.CoroutineExceptionHandler

class BMartPhotoReviewListViewModel(
    private val devLogger: DevLogger,
    private val useCase: PhotoReviewListUseCase,
    private val mapper: PhotoReviewListMapper,
    val appLogger: BMartPhotoReviewListAppLogger
) : BaseViewModel(), PhotoReviewDataSource {

    private var pageIndex = 0
    private var itemOffset = 0
    /**
     * Used only by the debounce call below; any exception it catches is logged and also turns on
     * the error flag.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        devLogger.error("BMartPhotoReviewListViewModel", exception.toString(), exception)
        viewState.isError.setValue(true)
    }
    private var currentPage: PhotoReviewPage? = null
    private var totalCount: Int = 0
    val viewState = PhotoReviewListViewState()
    val debouncer = Debouncer<Long>(viewModelScope)
    private val items = mutableListOf<UiModel>()
    lateinit var eventHandler: EventHandler
        private set
    val debouncedAction: () -> Unit = { debouncer.debounce(1000L, exceptionHandler) { } }
    private val products = mutableListOf<PhotoReview>()
    private val compositeJob = PhotoReviewClickEventRelay()

    init {
        // Each click from the rows goes through mapClickEventOrNull, so the relay passed to
        // appLogger sees every click before it goes on.
        eventHandler = EventHandler(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)
        appLogger.register(this, compositeJob)
    }

    // Click events are forwarded to the log relay and then passed on unchanged
    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent? {
        compositeJob.accept(event)
        return event
    }

    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent? {
        return event
    }

    override fun getPhotoReview(index: Int): PhotoReview? {
        return products.getOrNull(index)
    }

    override fun getTotalCount(): Int {
        return totalCount
    }

    fun loadNextPage(productId: Long) {
        // Before the first page arrives currentPage is null, so this is false and only a running
        // request can block the first load.
        val isLast = currentPage?.isLast ?: false
        val loading = useCase.getPhotoReviews.isLoading

        if (isLast || loading) {
            return
        }

        viewState.isLoading.setValue(true)

        // Pages hold 36 reviews and pageIndex starts at 0.
        useCase.getPhotoReviews.execute(GetPhotoReviewsUseCase.Params(productId, 36, pageIndex), { page: PhotoReviewPage ->
            // the mapper gets the offset before this page is counted in
            val rows = mapper.map(page, itemOffset, eventHandler.eventNotifier)
            currentPage = page
            // For example, after two full pages the offset is 72, and the third page's rows are
            // numbered from there.
            itemOffset += page.reviews.size
            totalCount = page.totalCount
            val ids = rows.flatMap { row -> row.items.map { item -> item.id } }
            // Reviews are stored in the order their ids appear in the rows, so an index here
            // matches the displayed order. Ids with no matching review in the page are dropped.
            products += ids.mapNotNull { id -> page.reviews.firstOrNull { review -> review.id == id } }
            rows
        }, { list ->
            viewState.isError.setValue(false)
            viewState.isLoading.setValue(false)
            // The last page leaves pageIndex unchanged; later calls return early because isLast is
            // true.
            if (currentPage?.isLast == false) {
                pageIndex++
            }
            items.addAll(list)
            // A copy is posted so observers never hold the list this class keeps mutating.
            viewState.photoReviews.setValue(items.toList())
        }, onError = { error ->
            devLogger.error("BMartPhotoReviewListViewModel", error.toString(), error)
            viewState.isLoading.setValue(false)
            if (pageIndex == 0) {
                viewState.isError.setValue(true)
            }
        })
    }
}
