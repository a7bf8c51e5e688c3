/*
 * Defines the order status with its lookup and finished check, the single stage animation, and the
 * model the presenter builds from each read for the stage area above the order detail.
 */
package app.core.presentation.ui.tracking.model

import app.core.domain.rider.RiderType
import com.privalio.presentation.ui.deliverytracking.DeliveryTrackingProgressbar

/** Where an order stands (the server's "status"), in the order it goes through. */
enum class OrderStatus {
    ORDERED, COOKING, DELIVERING, DELIVERED, CANCELED;

    /** Nothing more will change: tracking stops. */
    val isFinished: Boolean get() = this == DELIVERED || this == CANCELED

    companion object {
        /**
         * Matches the enum name without regard to case, so "delivering" gives DELIVERING; null or
         * an unknown name gives null, which callers replace with a default or compare as is.
         */
        @JvmStatic
        fun of(name: String?): OrderStatus? = values().firstOrNull { it.name.equals(name, true) }
    }
}

/** The Lottie animation of a stage (a file in the app's assets). */
enum class StageIconAnimation(val assetsFolder: String, val fileName: String) {
    /**
     * The only animation; the presenter uses it for every stage.
     */
    WAITING("deliverytracking/images", "deliverytracking/waiting.json")
}

/** The state shown over the order detail: title, message, progress and time left. */
data class StageOneModel(
    val status: OrderStatus,
    val title: String,
    val message: String,
    /** 0..100 */
    val progress: Int,
    val thumbnailModel: DeliveryTrackingProgressbar.ThumbnailModel?,
    val tickModels: List<DeliveryTrackingProgressbar.TickModel>,
    val progressDelayed: Boolean,
    val remainMinute: String,
    val remainMinuteDescription: String,
    val deliveryTime: String,
    val deliveryTimeDescription: String,
    val riderTypeIcon: RiderType,
    val iconAnimation: StageIconAnimation,
    val shouldCollapseOrderDetail: Boolean
)
