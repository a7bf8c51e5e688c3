/*
 * Holds the editable review state. photoItems is the one reassignable list; both photo helpers
 * read it and treat null as empty.
 */
package lib.bmart.presentation.feature.review.model

import com.privalio.presentation.model.ListItem
import lib.core.ui.widget.review.photo.model.ReviewPhotoItem

/**
 * A review of the member as the modify screen loaded it: the reviewed product(s) ([header]), the stars ([count]),
 * the text, whether the purchase count shows, and its photos (those kept plus those picked since).
 */
class ReviewModifyModel(
    val header: Header,
    val title: String?,
    val subtitle: String?,
    val status: String?,
    val reviewText: String,
    val orderCountDisplay: Boolean,
    val count: Int,
    var photoItems: List<ReviewPhotoItem>?,
    val imageCount: ImageCount?
) {
    /**
     * Header.count is the photo count ModelMapper sets, not the stars.
     */
    class Header(val productId: Long, val productNames: List<ProductName>, val count: Int, val reviewText: String?, val dateVisible: String?)

    /**
     * One name per product; ModelMapper builds a single entry.
     */
    class ProductName(val name: String)

    /** How many photos (of at most [max]). */
    class ImageCount(var photoCount: Int, val max: Int)

    /** The photos row of the screen. */
    class PhotoSection(val photos: List<ReviewPhotoItem>, val max: Int) : ListItem

    /** The photos picked on the device since the review loaded. */
    fun newPhotoItems(): List<ReviewPhotoItem> = photoItems.orEmpty().filter { !it.isSelected() && !it.isPlaceholder() }

    /**
     * Wraps every photo, kept or new, in a single PhotoSection. With no imageCount, the cap is 10.
     */
    fun photoItemsList(): List<ListItem> = listOf(PhotoSection(photoItems.orEmpty(), imageCount?.max ?: 10))
}
