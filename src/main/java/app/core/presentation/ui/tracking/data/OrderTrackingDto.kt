/*
 * Plain holders that Gson fills from the tracking answer and the cancel answer. Every field has a
 * default, so a field missing from the JSON keeps it: null for text and lists, 0 or false for
 * numbers and flags.
 */
package app.core.presentation.ui.tracking.data

/** One read of an order's tracking (Gson fills the fields; any may be missing). */
class OrderTrackingDto {
    var orderNumber: String? = null
    var orderType: String? = null
    var status: String? = null
    var title: String? = null
    var message: String? = null
    var notice: String? = null
    /**
     * A missing progress is 0; the presenter clamps any value to 0..100.
     */
    var progress: Int = 0
    var delayed: Boolean = false
    var cancelable: Boolean = false
    var remainMinute: String? = null
    var remainMinuteDescription: String? = null
    var deliveryTime: String? = null
    var deliveryTimeDescription: String? = null
    var deliveryMethod: String? = null
    var riderType: String? = null
    var rider: Position? = null
    var shop: Place? = null
    var customer: Place? = null
    var memoToShop: String? = null
    var memoToRider: String? = null
    var menuSummary: String? = null
    var banners: List<Banner>? = null
    /**
     * 0 when missing, which the presenter replaces with its 10-second default.
     */
    var pollingSeconds: Long = 0

    class Position {
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var bearing: Float = 0f
    }

    class Place {
        var name: String? = null
        var address: String? = null
        var jibunAddress: String? = null
        var doroAddress: String? = null
        /**
         * A missing position reads as 0.0, 0.0.
         */
        var latitude: Double = 0.0
        var longitude: Double = 0.0
    }

    class Banner {
        var imageUrl: String? = null
        var title: String? = null
        var linkUrl: String? = null
    }
}

/** The answer to a cancel: done, or why not. */
class OrderCancelResultDto {
    /**
     * False unless the server sends true, so a missing field counts as a refused cancel.
     */
    var result: Boolean = false
    var message: String? = null
}
