/*
 * Turns each animated height into a progress fraction and passes it, with an arrow angle of 180
 * times that fraction, to the activity.
 */
package app.core.presentation.ui.tracking

import android.animation.ValueAnimator
import com.privalio.presentation.ui.deliverytracking.DeliveryTrackingActivity

/**
 * The order detail opening to [targetHeight]: border and arrow follow the height; the presenter
 * hears once, on the frame that reaches the target.
 */
class ExpandAnimationListener(
    private val activity: DeliveryTrackingActivity,
    private val targetHeight: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val height = animation.animatedValue as Int
        // A target of 0 counts as fully open. With a target of 400, a height of 200 gives 0.5 and
        // an angle of 90.
        val progress = if (targetHeight == 0) 1f else height.toFloat() / targetHeight
        activity.applyOrderDetailLayout(progress, 180 * progress, height)
        // Only an exact match notifies, so the panel counts as open only when the animator's value
        // equals targetHeight.
        if (height == targetHeight) {
            activity.presenter.onOrderDetailExpandedChanged(true)
        }
    }
}
