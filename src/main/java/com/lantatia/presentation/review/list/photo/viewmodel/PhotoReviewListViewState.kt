/*
 * Three LiveData values the screen observes. The rows start empty and both flags start false.
 */
package com.lantatia.presentation.review.list.photo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.base.UiModel

/** What the photo review list shows: its rows, a load in progress, a failed first load. */
class PhotoReviewListViewState {
    val photoReviews = MutableLiveData<List<UiModel>>(emptyList())
    val isLoading = MutableLiveData(false)
    val isError = MutableLiveData(false)
}
