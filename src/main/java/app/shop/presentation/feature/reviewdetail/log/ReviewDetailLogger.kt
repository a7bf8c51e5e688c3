/*
 * Sends one analytics event per call under the review detail screen name, with both ids turned
 * into strings.
 */
package app.shop.presentation.feature.reviewdetail.log

import app.core.domain.analytics.Analytics
import com.lantatia.analytics.LogParam
import com.lantatia.analytics.LogScreen
import javax.inject.Inject

/** Logs each review shown on the paged review screen, with its product. */
class ReviewDetailLogger @Inject constructor() {
    /**
     * A page not loaded yet comes in as reviewId -1 and is logged as "-1".
     */
    fun logView(productId: Long, reviewId: Long) {
        Analytics.log(
            LogScreen.REVIEW_DETAIL.value, null, null,
            mapOf(LogParam.PRODUCT_ID_S.value to productId.toString(), LogParam.REVIEW_ID_S.value to reviewId.toString())
        )
    }
}
