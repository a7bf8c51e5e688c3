/*
 * Turns the exhibition domain list into rows, one ExhibitionItem per exhibition. Each row holds
 * the event notifier so that its own tap sends the matching click event.
 */
package com.lantatia.presentation.exhibition.list.mapper

import app.domain.bmart.model.exhibition.ExhibitionStatus
import com.lantatia.data.entity.exhibition.ExhibitionListDomain
import com.lantatia.presentation.base.UiModel
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.exhibition.list.event.ExhibitionClickEvent

/** An exhibition row: its banner and, while it is still to come, its message; a tap names it with its place. */
class ExhibitionItem(
    val id: Long,
    val title: String,
    val bannerImageUrl: String,
    val url: String,
    val isReady: Boolean,
    val message: String,
    val position: Int,
    private val eventNotifier: EventDispatcher.EventNotifier
) : UiModel {
    /**
     * A READY exhibition sends ScheduleClick. Any other status sends ProgressClick, which carries
     * this row itself.
     */
    fun onClick() = eventNotifier.send(
        if (isReady) ExhibitionClickEvent.ScheduleClick(id, title, position) else ExhibitionClickEvent.ProgressClick(id, title, position, this)
    )
}

/** The exhibitions as the list's rows. */
class ExhibitionListModel(val items: List<UiModel>)

/**
 * Holds no state, so one instance can serve every load.
 */
class ExhibitionMapper {
    /**
     * A null id becomes -1 and null texts become empty. position is the index after the
     * repository's filtering and sorting, so the third row shown has position 2.
     */
    fun transform(domain: ExhibitionListDomain, eventNotifier: EventDispatcher.EventNotifier): ExhibitionListModel =
        ExhibitionListModel(domain.exhibitions.mapIndexed { index, e ->
            ExhibitionItem(
                e.id ?: -1L, e.name.orEmpty(), e.bannerImageUrl.orEmpty(), e.exhibitionUrl.orEmpty(),
                e.status == ExhibitionStatus.READY, e.nowMessage.orEmpty(), index, eventNotifier
            )
        })
}
