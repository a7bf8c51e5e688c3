/*
 * On each animation frame the animator's value becomes the bar's current progress and a redraw is
 * posted; the value is cast to Int, so the animator must produce ints.
 */
package app.core.presentation.ui.tracking

import android.animation.ValueAnimator
import com.privalio.presentation.ui.deliverytracking.DeliveryTrackingProgressbar

/** Moves the progress bar along with its animation. */
class ProgressUpdateListener(private val progressBar: DeliveryTrackingProgressbar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressBar.currentProgress = animation.animatedValue as Int
        progressBar.postInvalidate()
    }
}
