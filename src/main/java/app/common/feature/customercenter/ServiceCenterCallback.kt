/*
 * Applies the customer-centre status to a CustomerCenterActivity. Both outcomes end the loading
 * view, and the live chat row is hidden when the chat is closed or the status could not be
 * fetched.
 */
package app.common.feature.customercenter

import android.view.View
import app.common.domain.usecase.ServiceCenterUseCase
import com.privalio.data.network.ServiceCenterApi
import com.privalio.ui.customcenter.CustomerCenterActivity
import kotlinx.android.synthetic.main.activity_customer_center.loadingProgressView

/** Ends the customer centre's loading; the live chat row stays only while the chat is open. */
class ServiceCenterCallback(private val activity: CustomerCenterActivity) : ServiceCenterUseCase.Callback {

    override fun onServiceCenter(info: ServiceCenterApi.ServiceCenter) {
        // The ?. leaves the visibility alone when the view lookup gives null.
        activity.loadingProgressView?.visibility = View.GONE
        if (!info.liveChatAvailable) {
            CustomerCenterActivity.hideLiveChatCenter(activity)
        }
    }

    override fun onError(error: Throwable) {
        activity.loadingProgressView?.visibility = View.GONE
        CustomerCenterActivity.hideLiveChatCenter(activity)
    }
}
