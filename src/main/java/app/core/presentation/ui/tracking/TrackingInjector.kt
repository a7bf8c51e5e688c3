/*
 * Builds the tracking presenter by hand for DeliveryTrackingActivity, which serves as both the
 * view and the context. The order number comes from the intent's link and the API from ApiClient.
 * Any other target is refused by returning false.
 */
package app.core.presentation.ui.tracking

import android.content.Intent
import app.core.presentation.ui.tracking.data.OrderTrackingApi
import app.di.android.support.PlainInjector
import app.main.constant.LinkParams
import com.privalio.data.network.ApiClient
import com.privalio.presentation.ui.deliverytracking.DeliveryTrackingActivity

/**
 * The delivery tracking screen's presenter, made in plain code for the order its intent names:
 * the app's link privalio://./deliveryTracking?deliveryTracking_orderNo=... (an order history page's,
 * a push's, one from outside through the routers).
 */
class TrackingInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        if (target !is DeliveryTrackingActivity) {
            return false
        }
        target.presenter = OrderDetailPresenter(target, target, orderNumber(target.intent), ApiClient.create(OrderTrackingApi::class.java))
        return true
    }

    companion object {
        const val LINK_PAGE = "deliveryTracking"

        /**
         * A missing intent, link or parameter gives null, which the presenter answers with its
         * no-order dialog.
         */
        @JvmStatic
        fun orderNumber(intent: Intent?): String? =
            intent?.data?.getQueryParameter(LinkParams.key(LINK_PAGE, "orderNo"))
    }
}
