/*
 * Holds the current page and the total, and turns them into a status string.
 */
package app.shop.presentation.feature.reviewdetail.sequence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The paged review screen's place: the review shown ([currentIndex], from 0) of [totalCount], as "3/10" in [statusText]. */
class ReviewDetailViewModel : ViewModel() {
    var totalCount = 0
    var currentIndex = 0
    val statusText = MutableLiveData<String>()

    fun setCurrentStatusText() {
        // For example, currentIndex 2 and totalCount 10 give "3/10".
        statusText.value = "${currentIndex + 1}/$totalCount"
    }
}
