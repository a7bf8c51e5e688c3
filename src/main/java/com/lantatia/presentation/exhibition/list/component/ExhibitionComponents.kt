/*
 * Supporting pieces of the exhibition list: its view-state flags, a dispatcher that also holds the
 * rows, a relay that turns clicks into LiveData values, and the repository that fetches a shop's
 * exhibitions. The repository keeps only the shown exhibitions, in order, and returns them as the
 * domain model that the mapper turns into rows. Rows go in through submitList and are read through
 * items.
 */
package com.lantatia.presentation.exhibition.list.component

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lantatia.data.entity.BMartExhibitionsEntity
import com.lantatia.data.entity.exhibition.ExhibitionListDomain
import com.lantatia.data.remote.BMartApi
import com.lantatia.data.rx.request.ExhibitionRequest
import com.lantatia.domain.usecase.ServerRequestUseCase
import com.lantatia.presentation.base.UiModel
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import core.data.remote.dto.BaseResponseDto

/** What the exhibition list shows: a blocking load, loaded, failed, nothing to show. */
class ExhibitionViewState {
    val isBlockingLoading = MutableLiveData(false)
    val isLoaded = MutableLiveData(false)
    val isError = MutableLiveData(false)
    val isEmpty = MutableLiveData(false)
}

/** The exhibition list's events (through the view model's mappers) and its rows. */
class EventMapper(
    mapClickEvent: (ClickEvent) -> ClickEvent?,
    mapViewStateChangeEvent: (ViewStateChangeEvent) -> ViewStateChangeEvent?
) : EventDispatcher(mapClickEvent, mapViewStateChangeEvent) {
    /**
     * Starts as an empty list, so observers of items get a value before the first submitList.
     * Being private, it is only written by submitList.
     */
    private val rows = MutableLiveData<List<UiModel>>(emptyList())
    val items: LiveData<List<UiModel>> get() = rows

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun submitList(items: List<UiModel>) {
        rows.value = items
    }
}

/** The list's clicks on their way to its logger. */
class EventSource : (ClickEvent) -> Unit {
    class ClickSource {
        val relay = MutableLiveData<ClickEvent>()
    }

    val clickSource = ClickSource()

    /**
     * Uses setValue, so it must run on the main thread. An observer that is inactive when several
     * clicks arrive only receives the latest one.
     */
    override fun invoke(event: ClickEvent) {
        clickSource.relay.value = event
    }
}

/** The exhibitions' back end. */
class ExhibitionsUseCase(val repository: ExhibitionRepository = ExhibitionRepository())

/** The shop's exhibitions, those shown in their order (GET /v1/exhibitions?shopNo=). */
class ExhibitionRepository : ServerRequestUseCase<ExhibitionRequest, ExhibitionListDomain> {
    @Keep
    private class Dto(val result: BMartExhibitionsEntity? = null) : BaseResponseDto()

    override fun request(argument: ExhibitionRequest): ExhibitionListDomain {
        val entity = BMartApi.get("/v1/exhibitions?shopNo=${argument.privalioShopNo}", Dto::class.java).result
        /**
         * A missing result gives shopId -1 and no exhibitions. A null display counts as shown, so
         * only false hides an exhibition. A null order sorts last: orders 2, null, 1 come out as
         * 1, 2, null. sortedBy is stable, so equal orders keep the server's order.
         */
        return ExhibitionListDomain(
            entity?.shopId ?: -1L,
            entity?.exhibitions.orEmpty().filter { it.display != false }.sortedBy { it.order ?: Long.MAX_VALUE }
        )
    }
}
