/*
 * Starts the mart screens from a given activity and passes each screen its arguments as a KEY_ARGS
 * extra, the key ArgumentsLazy reads. Most targets are named by class, but the review detail and
 * photo review list are named by string. The review modify screen is the exception: only its
 * Intent is built here, for the caller to launch.
 */
package mart.base.navigator

import android.app.Activity
import android.content.Intent
import com.lantatia.presentation.product.model.BMartProductDetailArgs
import com.lantatia.presentation.product.view.BMartProductDetailActivity
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailArgs
import com.lantatia.presentation.review.modify.model.BMartReviewModifyArgs
import com.lantatia.presentation.review.modify.view.BMartReviewModifyActivity
import com.lantatia.presentation.review.list.photo.model.BMartPhotoReviewListArgs
import com.privalio.presentation.ui.gateway.GatewayActivity
import javax.inject.Inject

/** Opens the mart screens. */
class BMartNavigator @Inject constructor() {
    /** The app's main screen (its gateway), with where it came from. */
    fun navigateToMain(activity: Activity, ref: String) {
        // Unlike the other screens, the gateway gets its ref under ARGS_REF, not KEY_ARGS.
        activity.startActivity(Intent(activity, GatewayActivity::class.java).putExtra("ARGS_REF", ref))
    }

    /** A review of the product (the review detail screen, under its arguments). */
    fun navigateToReviewDetail(activity: Activity, args: BMartReviewDetailArgs) {
        // setClassName resolves the activity only at launch, so a renamed or moved class shows up
        // as an ActivityNotFoundException at run time rather than as a compile error.
        activity.startActivity(Intent().setClassName(activity, REVIEW_DETAIL).putExtra("KEY_ARGS", args))
    }

    /** The product's photo reviews. */
    fun navigateToPhotoReviewList(activity: Activity, args: BMartPhotoReviewListArgs) {
        activity.startActivity(Intent().setClassName(activity, PHOTO_REVIEW_LIST).putExtra("KEY_ARGS", args))
    }

    /** The review modify screen for the review (the caller starts it for its result). */
    fun reviewModifyIntent(activity: Activity, args: BMartReviewModifyArgs): Intent =
        Intent(activity, BMartReviewModifyActivity::class.java).putExtra("KEY_ARGS", args)

    /** The product's detail. */
    fun openProductDetail(activity: Activity, args: BMartProductDetailArgs) {
        activity.startActivity(Intent(activity, BMartProductDetailActivity::class.java).putExtra("KEY_ARGS", args))
    }

    private companion object {
        const val REVIEW_DETAIL = "com.lantatia.presentation.review.detail.single.view.BMartReviewDetailActivity"
        const val PHOTO_REVIEW_LIST = "com.lantatia.presentation.review.list.photo.view.BMartPhotoReviewListActivity"
    }
}
