/*
 * Keeps two photo lists: photoDisplayModels, set by the picker, and photos, the ones to send.
 * buildItems copies the first into the second within the limit, and listItems puts photos into the
 * shared photoSection row.
 */
package com.lantatia.presentation.common.reviewwrite.model

import com.core.ui.widget.review.photo.model.ReviewImageCount
import com.privalio.presentation.model.ListItem
import lib.core.ui.widget.review.photo.model.ReviewPhotoItem

/**
 * The review write screen's content: its texts, the products to review, and the photos (at most
 * [photoLimit].max). Its rows are the products, then the photo section.
 */
class ReviewWriteModel(
    val title: String?,
    val hint: String?,
    val subtitle: String?,
    val products: List<ReviewProduct>,
    val photoLimit: ReviewImageCount,
    var photos: MutableList<ReviewPhotoItem>
) {
    /** The photos as the photo section shows them (set from the photo picker's result). */
    var photoDisplayModels: List<ReviewPhotoItem> = emptyList()

    val photoSection = PhotoSection(0, emptyList())

    /** The photo section's row: how many photos and which. */
    class PhotoSection(var photoCount: Int, var photos: List<ReviewPhotoItem>) : ListItem

    fun listItems(): List<ListItem> {
        // A copy, so later changes to photos do not alter the row until listItems runs again.
        photoSection.photos = photos.toList()
        return products + photoSection
    }

    /** The rows after a photo choice: the shown photos become the ones to send. */
    fun buildItems(): List<ListItem> {
        // Example: a max of 3 with five shown photos keeps the first three and sets count to 3.
        photos = photoDisplayModels.take(photoLimit.max).toMutableList()
        photoLimit.count = photos.size
        return listItems()
    }
}
