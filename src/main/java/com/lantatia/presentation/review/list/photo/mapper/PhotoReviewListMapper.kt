/*
 * Reviews become cells in page order and are then chunked into rows of COLUMNS. A cell's index is
 * offset plus its place in the page, so a tap reports the review's place in the whole list.
 */
package com.lantatia.presentation.review.list.photo.mapper

import com.lantatia.domain.model.review.PhotoReview
import com.lantatia.domain.model.review.PhotoReviewPage
import com.lantatia.presentation.base.UiModel
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.review.list.photo.event.PhotoReviewListClickEvent

/** A page of photo reviews as grid rows of [COLUMNS] cells; each cell knows its place in the whole list. */
class PhotoReviewListMapper {

    class Cell(val id: Long, val index: Int, val imageUrl: String, val photoCount: Int,
               private val eventNotifier: EventDispatcher.EventNotifier) : UiModel {
        fun onClick() = eventNotifier.send(PhotoReviewListClickEvent.ReviewClick(index, id))
    }

    class Row(val items: List<Cell>) : UiModel

    /**
     * Example: offset 30 with 5 reviews gives indexes 30 to 34, in rows of 3 and 2 cells. An empty
     * page gives no rows.
     */
    fun map(page: PhotoReviewPage, offset: Int, eventNotifier: EventDispatcher.EventNotifier): List<Row> =
        page.reviews.mapIndexed { i, review: PhotoReview ->
            Cell(review.id, offset + i, review.thumbnailUrl, review.imageUrls.size, eventNotifier)
        }.chunked(COLUMNS).map { Row(it) }

    companion object {
        const val COLUMNS = 3
    }
}
