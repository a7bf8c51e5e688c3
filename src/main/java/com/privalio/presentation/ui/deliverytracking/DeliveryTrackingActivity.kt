package com.privalio.presentation.ui.deliverytracking

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import com.naver.maps.map.NaverMapSdk
import com.renrinex.R
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.ui.common.view.util.ViewUtils
import app.core.presentation.ui.tracking.model.SnackBarType

class DeliveryTrackingActivity : BaseActivity() {

    class ViewportLayoutListener(
        private val view: View,
        private val scrollView: ScrollView,
        private val activity: DeliveryTrackingActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Each of these listeners unregisters on its first call, so it runs once per
            // registration rather than on every layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (activity.binding.bottomSheet.showing) {
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val orderDetailRecommendMenuLayoutHeight =
                    activity.binding.orderDetailLayout.bannerView.measuredHeight
                val orderStateBottomContentLayoutHeight =
                    activity.resources.getDimensionPixelSize(R.dimen.delivery_tracking_bottom_content_height)
                // A picker that is not VISIBLE counts as zero height, even if it still has a
                // height value.
                val pickerLayoutHeight =
                    if (activity.binding.orderDetailLayout.picker.visibility == View.VISIBLE) activity.binding.orderDetailLayout.picker.height else 0
                // Leftover height is the screen minus status bar, toolbar, base info, scroll area,
                // visible picker, banner and bottom content. For example, 2000 − 60 − 150 − 300 −
                // 900 − 0 − 400 − 250 leaves −60, which hides the banner.
                val remainViewportHeight =
                    displayMetrics.heightPixels - ViewUtils.statusBarHeight() - activity.binding.toolbar.height - activity.binding.baseInfoLayout.measuredHeight - scrollView.measuredHeight - pickerLayoutHeight - orderDetailRecommendMenuLayoutHeight - orderStateBottomContentLayoutHeight
                // Not enough room left on screen: drop the banner
                if (remainViewportHeight < 0) {
                    activity.hideBanner()
                }
            }
        }
    }

    class GlobalLayoutHandler(
        private val view: View,
        private val activity: DeliveryTrackingActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // A height of 0 means the detail content is collapsed; only an expanded layout is
            // re-anchored.
            if (activity.binding.orderDetailLayout.orderDetailContentLayout.layoutParams.height != 0) {
                activity.applyOrderDetailLayout(
                    anchorOffset = 1f,
                    orderExpiresInSec = 180f,
                    orderContentHeight = activity.calculateContentHeight()
                )
            }
        }
    }

    class ViewClickHandler(
        private val index: Int,
        private val activity: DeliveryTrackingActivity,
        private val snackBarType: Any?,
        private val extra: Any?
    ) : Function1<View, Unit> {
        override fun invoke(it: View) {
            // Index picks the action. 0 is the call button, and 1 and 2 both forward snackBarType,
            // which must then be a SnackBarType or the cast throws. Any other index throws.
            when (index) {
                0 -> activity.presenter.onCallClick()
                1 -> activity.presenter.onSnackBarAction(snackBarType as SnackBarType)
                2 -> activity.presenter.onSnackBarAction(snackBarType as SnackBarType)
                else -> throw NullPointerException()
            }
        }
    }

    class DialogClickListener(private val index: Int, private val activity: DeliveryTrackingActivity) :
        DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            // Index 0 maps to the negative action and 1 to the positive one. The dialog's own
            // button argument is ignored.
            when (index) {
                0 -> activity.presenter.onNegativeClick()
                1 -> activity.presenter.onPositiveClick()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Shared no-op listener for views that must take clicks without acting on them.
     */
    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // do nothing
        }
    }

    /**
     * Map authentication failures are received and deliberately ignored.
     */
    object AuthFailedListener : NaverMapSdk.OnAuthFailedListener {
        override fun onAuthFailed(exception: NaverMapSdk.AuthFailedException?) {
        }
    }
}
