/*
 * Loads the exhibition list for the current shop and exposes its state through ExhibitionViewState
 * flags. Clicks from list items go through EventMapper, whose click mapper first feeds each event
 * to the shared EventSource, where the app logger picks it up. It then turns the event into a
 * dialog, toast or ignored result. startScreen is the entry point: it starts the logger with the
 * args ref and then runs a blocking load, and onRetry repeats the same sequence.
 */
package com.lantatia.presentation.exhibition.list.viewmodel

import com.lantatia.data.entity.exhibition.ExhibitionListDomain
import com.lantatia.domain.usecase.execute
import com.lantatia.data.rx.request.ExhibitionRequest
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.exhibition.list.component.EventMapper
import com.lantatia.presentation.exhibition.list.component.EventSource
import com.lantatia.presentation.exhibition.list.component.ExhibitionViewState
import com.lantatia.presentation.exhibition.list.component.ExhibitionsUseCase
import com.lantatia.presentation.exhibition.list.event.ExhibitionClickEvent
import com.lantatia.presentation.exhibition.list.event.ExhibitionClickResult
import com.lantatia.presentation.exhibition.list.log.BMartExhibitionListAppLogger
import com.lantatia.presentation.exhibition.list.mapper.ExhibitionMapper
import com.lantatia.presentation.shop.ShopInfoProvider as ShopInfo
import com.renrinex.R

class BMartExhibitionListViewModel(
    private val useCase: ExhibitionsUseCase,
    private val mapper: ExhibitionMapper,
    private val devLogger: DevLogger,
    private val appLogger: BMartExhibitionListAppLogger,
    private val shopInfoProvider: ShopInfo
) : BaseViewModel() {

    val viewState = ExhibitionViewState()

    /**
     * startScreen reads this ref on every call, so assign it before then.
     */
    var args = BMartExhibitionListArgs("")

    /**
     * Both mapper functions are passed as references; view-state events pass through unchanged.
     */
    private val eventMapper = EventMapper(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)

    private val eventSource = EventSource()

    init {
        // Hooks the logger to this view model's lifecycle and to the same event source that the
        // click mapper feeds.
        appLogger.observe(this, eventSource)
    }

    /**
     * Every click reaches the event source before mapping, so it is logged even when mapped to
     * Ignored; for example, a ScheduleClick is logged and becomes a toast with the not-ready
     * message. Unrecognised events are returned as they are.
     */
    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent {
        eventSource(event)
        return when(event) {
            is ExhibitionClickEvent.ScreenStart -> { ExhibitionClickResult.Ignored }
            is ExhibitionClickEvent.ProgressClick -> { ExhibitionClickResult.ShowDialog(event.progress) }
            is ExhibitionClickEvent.ScheduleClick -> { ExhibitionClickResult.ShowToast(R.string.bmart_exhibition_in_ready_msg) }
            else -> { event }
        }
    }

    private fun mapViewStateChangeEventOrNull(event : ViewStateChangeEvent) : ViewStateChangeEvent {return event}

    fun startScreen() {
        // The logger starts first, so its readiness signal completes and its lifecycle is STARTED
        // before the items that emit clicks are loaded.
        appLogger.onStart(args.ref)
        loadExhibitions(shopInfoProvider.privalioShopNo,true)
    }

    /**
     * A retry repeats the logger start and a blocking load, not just the request.
     */
    val onRetry: () -> Unit = { startScreen() }

    fun loadExhibitions(privalioShopNo: String, isBlockingLoading: Boolean) {
        // A non-blocking load leaves the blocking flag as it was instead of clearing it.
        if (isBlockingLoading) {
            viewState.isBlockingLoading.value = true
        }
        // Cleared before each request; only a successful emission sets it back, so it stays false
        // after an error.
        viewState.isLoaded.value = false
        // The mapper builds items with the event notifier, so clicks on them flow back into
        // mapClickEventOrNull. On error, the error event goes through the same notifier.
        useCase.repository.execute(
            ExhibitionRequest(privalioShopNo),
            { t: ExhibitionListDomain ->
                // mapping
                mapper.transform(t, eventMapper.eventNotifier)
            }, { item ->
                // onNext
                viewState.isLoaded.value = true
                viewState.isError.value = false
                viewState.isBlockingLoading.value = false
                // The empty flag comes from the same list that was submitted, so an empty result
                // shows as loaded and empty, not as an error.
                eventMapper.submitList(item.items)
                viewState.isEmpty.value = item.items.isEmpty()
            }, onError = {
                // onError
                devLogger.e(TAG, "getExhibitions onError", it)
                viewState.isBlockingLoading.value = false
                viewState.isError.value = true
                eventMapper.eventNotifier(getUseCaseErrorEvent(it))
            }
        )
    }

    companion object {
        private const val TAG = "BMartExhibitionListViewModel"
    }
}
