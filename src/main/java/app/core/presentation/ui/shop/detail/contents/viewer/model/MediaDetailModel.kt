/*
 * A parcelable viewer page. isVideo checks only videoUrl, so a missing or empty link means a
 * photo.
 */
package app.core.presentation.ui.shop.detail.contents.viewer.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** One page of the media viewer: a photo (imgUrl), or a video (videoUrl) with its still image. */
@Parcelize
data class MediaDetailModel(
    val imgUrl: String? = null,
    val videoUrl: String? = null,
    val id: Long = 0L
) : Parcelable {
    val isVideo: Boolean
        get() = !videoUrl.isNullOrEmpty()
}
