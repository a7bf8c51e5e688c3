/*
 * LiveData fields for the review modify screen to observe, one per shown value.
 */
package lib.bmart.presentation.feature.review.viewmodel

import androidx.lifecycle.MutableLiveData

/** What the review modify screen shows. */
class ReviewViewState {
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    val status = MutableLiveData<String?>()
    val date = MutableLiveData<String?>()
    val headerText = MutableLiveData<String?>()
    val productNames = MutableLiveData<String>()
    val photoCount = MutableLiveData<Int>()
    val reviewText = MutableLiveData<String>()
    val reviewTextIndicator = MutableLiveData<String>()
    /**
     * These four start with a value, so an observer gets that value at once; the fields above
     * start empty and call no observer until something sets them.
     */
    val orderCountDisplay = MutableLiveData(false)
    val ratingBarValue = MutableLiveData(0f)
    val blockingLoading = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val failLoading = MutableLiveData(false)
}
