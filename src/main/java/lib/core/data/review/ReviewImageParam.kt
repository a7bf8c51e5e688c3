package lib.core.data.review

/** A photo to send with a review: its id (0: new) and its address. */
data class ReviewImageParam(val id: Long, val path: String)
