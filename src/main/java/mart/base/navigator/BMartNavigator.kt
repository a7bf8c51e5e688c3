package mart.base.navigator

import android.app.Activity
import android.content.Intent
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailArgs
import com.lantatia.presentation.review.list.photo.model.BMartPhotoReviewListArgs
import com.privalio.presentation.ui.gateway.GatewayActivity
import javax.inject.Inject

/** Opens the mart screens. */
class BMartNavigator @Inject constructor() {
    /** The app's main screen (its gateway), with where it came from. */
    fun navigateToMain(activity: Activity, ref: String) {
        activity.startActivity(Intent(activity, GatewayActivity::class.java).putExtra("ARGS_REF", ref))
    }

    /** A review of the product (the review detail screen, under its arguments). */
    fun navigateToReviewDetail(activity: Activity, args: BMartReviewDetailArgs) {
        activity.startActivity(Intent().setClassName(activity, REVIEW_DETAIL).putExtra("KEY_ARGS", args))
    }

    /** The product's photo reviews. */
    fun navigateToPhotoReviewList(activity: Activity, args: BMartPhotoReviewListArgs) {
        activity.startActivity(Intent().setClassName(activity, PHOTO_REVIEW_LIST).putExtra("KEY_ARGS", args))
    }

    private companion object {
        const val REVIEW_DETAIL = "com.lantatia.presentation.review.detail.single.view.BMartReviewDetailActivity"
        const val PHOTO_REVIEW_LIST = "com.lantatia.presentation.review.list.photo.view.BMartPhotoReviewListActivity"
    }
}
