/*
 * An Rx consumer that sets up the toolbar button it receives: the refresh icon, its spoken label
 * and visibility, plus a tap handler that calls the presenter's onRefreshClick to start a new read
 * at once.
 */
package app.core.presentation.ui.tracking

import com.airbnb.lottie.LottieAnimationView
import com.privalio.presentation.ui.deliverytracking.DeliveryTrackingActivity
import com.renrinex.R
import io.reactivex.functions.Consumer

/** The toolbar's menu button on the tracking screen: refresh, which reads the order's state now. */
class MenuButtonFactory(private val activity: DeliveryTrackingActivity) : Consumer<LottieAnimationView> {
    override fun accept(button: LottieAnimationView) {
        button.setImageResource(R.drawable.ic_tracking_refresh)
        button.contentDescription = activity.getString(R.string.deliverytracking_refresh)
        button.visibility = android.view.View.VISIBLE
        button.setOnClickListener { activity.presenter.onRefreshClick() }
    }
}
