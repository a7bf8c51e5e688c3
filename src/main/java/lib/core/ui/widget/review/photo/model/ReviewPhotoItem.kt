/*
 * Describes one slot of the review photo list; id and uri only mirror the two constructor values.
 */
package lib.core.ui.widget.review.photo.model

/**
 * A review photo: its server id ([reviewImageId]; -1 for one picked on the device, not yet sent) and its address
 * ([imagePath]); an empty address is the "add" slot. A photo the server already has counts as selected (kept).
 */
data class ReviewPhotoItem(val reviewImageId: Long, val imagePath: String) {
    val id: Long get() = reviewImageId
    val uri: String get() = imagePath

    fun isPlaceholder(): Boolean = imagePath.isEmpty()

    /**
     * Both -1 and 0 count as not selected.
     */
    fun isSelected(): Boolean = reviewImageId > 0
}
