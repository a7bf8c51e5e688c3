/*
 * Keeps the paged review list of one product, built from repository pages into summary, sort
 * header and review rows, and pushed to the view through the event binder. refresh resets paging
 * and loadNextPage continues it, and both run loadPage through a one-second debounce on the shared
 * relay. The fields pageNumber, pagingState, sortKey and photoFilterEnabled are shared by every
 * load and change only on the main flow: clicks, sort changes and the repository callbacks. Load
 * errors set the error flag, and the photo filter turns itself off when it leaves the first page
 * empty.
 */
package com.lantatia.presentation.review.list.product.viewmodel

import androidx.lifecycle.viewModelScope
import com.lantatia.logger.DevLogger
import com.lantatia.domain.repository.ReviewRequest
import com.lantatia.domain.review.model.PagingState
import com.lantatia.domain.review.model.ReviewPage
import com.privalio.presentation.model.ListItem
import com.lantatia.presentation.base.event.EventBinder
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.event.viewstate.message.ShowToastMessage
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.component.sort.DetailGroup
import com.lantatia.presentation.component.sort.DetailItem
import com.lantatia.presentation.review.common.LikeStore
import com.lantatia.presentation.review.common.item.ReviewItemUiModel
import com.lantatia.presentation.review.common.item.ReviewViewItem
import com.lantatia.presentation.review.list.common.ui.ext.orFalse
import com.lantatia.presentation.review.list.product.event.PhotoFilterEvent
import com.lantatia.presentation.review.list.product.log.BMartProductReviewListAppLogger
import com.lantatia.presentation.review.list.product.log.ImpressionTracker
import com.lantatia.presentation.review.list.product.mapper.Mapper
import com.lantatia.presentation.review.list.product.model.SortHeader
import com.lantatia.presentation.util.EventRelay
import com.renrinex.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BMartProductReviewListViewModel constructor(
    private val mapper: Mapper,
    private val devLogger: DevLogger,
    private val useCase: UseCase,
    private val likeStore: LikeStore,
    private val appLogger: BMartProductReviewListAppLogger
) : BaseViewModel() {

    /**
     * Every click and view-state event from the rows passes through the two mapping functions
     * below before it reaches the view.
     */
    private val eventBinder = EventBinder(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)

    /**
     * items is the full list shown so far; each successful page is appended, and a first page
     * replaces it.
     */
    private val uiState = ReviewListUiState()
    private val items = mutableListOf<ListItem>()

    /**
     * pageNumber is the next page to request; pagingState is the last page the repository
     * returned, and null means no page has been loaded since the last refresh.
     */
    private var pageNumber = 0
    private var pagingState: PagingState? = null
    private var sortKey: String? = null
    private var photoFilterEnabled = false

    /**
     * Uncaught failures in debounced loads are logged and shown as the error state instead of
     * crashing the scope.
     */
    private val exceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                devLogger.error("BMartProductReviewListViewModel", exception.toString(), exception)
                uiState.error.postValue(true)
            }
        }

    private val debouncer = EventRelay<Long>(viewModelScope)

    private val impressionTracker = ImpressionTracker()

    /**
     * The logger has to be bound here so it receives this model's events and the impression
     * tracker.
     */
    init {
        appLogger.bind(this, impressionTracker)
    }

    val onRetry: () -> Unit = { refresh() }

    /**
     * Every click reaches the impression tracker first. A photo filter click stores the new state,
     * reloads from page 0 and is passed on as PhotoFilterApplied; any other click is passed
     * through unchanged.
     */
    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent? {
        impressionTracker.onClickEvent(event)
        if (event is PhotoFilterEvent.PhotoFilterClick) {
            photoFilterEnabled = event.enabled
            refresh()
            return PhotoFilterEvent.PhotoFilterApplied
        }
        return event
    }

    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent? = event

    private fun sendViewStateChangeEvent(event: ViewStateChangeEvent) {
        eventBinder.eventNotifier.sendViewStateChangeEvent(event)
    }

    /**
     * Clearing items makes the next successful page replace the list, so reviews sorted the old
     * way are not mixed with the new order.
     */
    fun changeSort(newSortKey: String, newSortName: String) {
        sortKey = newSortKey
        findSortHeader()?.sortName?.value = newSortName
        items.clear()
        refresh()
    }

    fun findSortHeader(): SortHeader? = items.filterIsInstance<SortHeader>().firstOrNull()

    /**
     * Both guards drop the call while a load is running, so overlapping requests cannot shift
     * pageNumber twice.
     */
    fun loadPage(productId: Long) {
        if (pagingState?.loading == true) {
            return
        }
        val repository = useCase.reviewRepository
        if (repository.loading) {
            return
        }

        // Pages hold 10 reviews: after page 0 succeeds, pageNumber becomes 1, and the next call
        // asks for page 1 with the same photo filter and sort.
        repository.load(
            params = ReviewRequest.Params(
                productId = productId,
                pageSize = 10,
                pageNumber = pageNumber,
                photoOnly = photoFilterEnabled,
                sort = sortKey
            ),
            mappings = { model: ReviewPage ->
                uiState.loadingFlag.postValue(model.summary?.isBlocked.orFalse())
                pagingState = model.pagingState
                val photoOnly = photoFilterEnabled
                val eventNotifier = eventBinder.eventNotifier
                val result = ArrayList<ListItem>()
                val summary = model.summary
                if (summary != null && summary.reviewCount > 0) {
                    // The summary row is only added when the product has at least one review.
                    result.add(mapper.summaryMapper.map(productId, summary, eventNotifier))
                }
                if (model.summary?.isBlocked != true) {
                    val page = model.pagingState
                    val reviewItems: MutableList<ListItem> = page.reviews.map { review ->
                        val blinded = mapper.blindStore.isBlinded(review.reviewKey)
                        val author = review.author
                        // Reviews blinded locally in blindStore show its replacement content, and
                        // a row counts as blinded if either the server or the store says so.
                        val content = if (!blinded) {
                            review.content
                        } else {
                            mapper.blindStore.blindContent(review.reviewKey)
                        }
                        ReviewViewItem(
                            ReviewItemUiModel(
                                review.reviewId,
                                content,
                                review.isBlinded || blinded,
                                author.id,
                                author.nickname,
                                author.profileImageUrl,
                                review.createdAt,
                                review.rating,
                                review.optionName,
                                review.reply,
                                review.likeCount,
                                review.isLiked,
                                review.isMine,
                                blinded,
                                review.imageUrls,
                                eventNotifier
                            ),
                            eventNotifier
                        )
                    }.toMutableList()
                    // The first non-empty page starts with the sort header
                    if (page.isFirst && page.reviews.isNotEmpty()) {
                        // The header is built from this page's sort options, so it is not added
                        // when the first page is empty.
                        val options = page.sort.options.map { DetailItem(it.key, it.name) }
                        val group = DetailGroup(options, page.sort.selectedKey, page.sort.selectedName)
                        reviewItems.add(0, SortHeader(page.totalCount, page.sort.selectedName, group, eventNotifier, photoOnly))
                    }
                    result.addAll(reviewItems)
                }
                result
            },
            success = success@{ list ->
                uiState.error.value = false

                // An empty first page with the photo filter on turns the filter off and shows a message
                if (photoFilterEnabled && pagingState?.reviews?.isEmpty() == true && pagingState?.isFirst == true) {
                    // This return skips clearing items, so the rows already shown stay, and only
                    // the header checkbox is reset; no new load is started here.
                    photoFilterEnabled = false
                    findSortHeader()?.photoOnlyChecked?.value = false
                    sendViewStateChangeEvent(ShowToastMessage(R.string.bmart_product_review_list_empty_photos))
                    return@success
                }

                if (pagingState?.isFirst == true) {
                    items.clear()
                }
                // An empty first page shows the empty state and leaves pageNumber at 0.
                if (list.isEmpty() && pagingState?.isFirst == true) {
                    uiState.emptyFlag.value = true
                    return@success
                }
                // pageNumber only moves on when the page reports it is not loading, so a page
                // returned while still loading is requested again next time.
                if (pagingState?.loading == false) {
                    pageNumber++
                }
                items.addAll(list)
                // A copy is passed so later changes to items do not alter the list the view holds.
                eventBinder.updateItems(items.toList())
            },
            error = {
                devLogger.error("BMartProductReviewListViewModel", it.toString(), it)

                if (pageNumber == 0) {
                    // Failures after the first page are only logged, so the loaded rows stay
                    // visible.
                    uiState.error.value = true
                }
            }
        )
    }

    /**
     * Resetting pagingState to null clears the loading guard in loadPage; pageNumber 0 makes the
     * next success treated as a fresh list.
     */
    fun refresh() {
        pageNumber = 0
        pagingState = null

        // The Long the relay hands to this block is used as the product id; calls within
        // CLICK_LOAD_DELAY of each other run this block only once.
        debouncer.debounce(CLICK_LOAD_DELAY, exceptionHandler) {
            loadPage(it)
        }
    }

    fun loadNextPage() {
        // loadingFlag is true while the summary is blocked, so no further pages are requested.
        if (uiState.loadingFlag.value == true) return

        debouncer.debounce(CLICK_LOAD_DELAY, exceptionHandler) {
            loadPage(it)
        }
    }

    companion object {
        private const val CLICK_LOAD_DELAY = 1000L
    }
}
