package lib.core.ui.widget.review.photo.model

/** A review photo: its id (-1 for one picked on the device, not yet sent) and its address; an empty address is the "add" slot. */
data class ReviewPhotoItem(val id: Long, val uri: String) {
    fun isPlaceholder(): Boolean = uri.isEmpty()
}
