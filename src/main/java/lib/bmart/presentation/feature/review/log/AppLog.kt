/*
 * Sends two review modify events to Analytics, both under the REVIEW_MODIFY screen name with
 * string-keyed parameter maps.
 */
package lib.bmart.presentation.feature.review.log

import app.core.domain.analytics.Analytics
import com.lantatia.analytics.ActionName
import com.lantatia.analytics.CategoryName
import com.lantatia.analytics.ParamKey
import com.lantatia.analytics.ScreenName

/** The review modify screen's app log: shown, and registered (with the stars and the purchase count shown or not). */
class AppLog {
    /**
     * The exposure event has no category or action, only the review and product ids.
     */
    fun reviewModifyExposed(reviewId: String, productId: String) {
        Analytics.logEvent(ScreenName.REVIEW_MODIFY.value, null, null,
            mapOf(ParamKey.REVIEW_ID_S.value to reviewId, ParamKey.PRODUCT_ID_S.value to productId))
    }

    /**
     * The register event adds the PRODUCT_REVIEW category and REGISTER action; the score goes
     * under REVIEW_START_I.
     */
    fun reviewModifySubmit(reviewId: String, orderCountDisplay: Boolean, score: Int, productId: String) {
        Analytics.logEvent(ScreenName.REVIEW_MODIFY.value, CategoryName.PRODUCT_REVIEW.value, ActionName.REGISTER.value,
            mapOf(ParamKey.REVIEW_ID_S.value to reviewId, ParamKey.ORDER_COUNT_DISPLAY_B.value to orderCountDisplay,
                ParamKey.REVIEW_START_I.value to score, ParamKey.PRODUCT_ID_S.value to productId))
    }
}
