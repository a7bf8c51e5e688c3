/*
 * Holds the review write screen's state as separate public LiveData fields that are written from
 * outside and observed by the screen. The class has no logic, so nothing keeps one field
 * consistent with another.
 */
package com.lantatia.presentation.common.reviewwrite.support

import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.common.reviewwrite.model.ReviewProduct

/** What the review write screen shows: the products (first, second, third slot), texts, flags and the rating. */
class ReviewWriteViewState {
    /**
     * Fields made without a start value, from here to thirdImageUrlAlt, have no value until first
     * set, so their observers are not called before then.
     */
    val products = MutableLiveData<List<ReviewProduct>>()
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()

    val firstHasReview = MutableLiveData<Boolean>()
    val firstHint = MutableLiveData<String?>()
    val firstImageUrl = MutableLiveData<String?>()
    val firstName = MutableLiveData<String?>()
    val firstDescription = MutableLiveData<String>()

    val secondVisible = MutableLiveData<Boolean>()
    val secondEnabled = MutableLiveData<Boolean>()
    val secondDetailsVisible = MutableLiveData<Boolean>()
    val secondName = MutableLiveData<String?>()
    val secondDescription = MutableLiveData<String>()
    val secondImageUrl = MutableLiveData<String?>()
    val secondImageUrlAlt = MutableLiveData<String?>()

    val thirdEnabled = MutableLiveData<Boolean>()
    val thirdName = MutableLiveData<String?>()
    val thirdImageUrl = MutableLiveData<String?>()
    val thirdImageUrlAlt = MutableLiveData<String?>()

    /** The text counter ("12 / 1000"). */
    val photoCountText = MutableLiveData<String>()
    /**
     * From here on each field has a start value that an observer receives at once: rating 0f, next
     * disabled and not submitting, submit enabled, index 0 (the first slot), and no loading or
     * failure shown.
     */
    val ratingBarValue = MutableLiveData(0f)
    val isNoRatingConfirmed = MutableLiveData(false)
    val isPhotoSkipped = MutableLiveData(false)
    val isExpanded = MutableLiveData(false)
    val isNextEnabled = MutableLiveData(false)
    val isNextSubmitting = MutableLiveData(false)
    val submitEnabled = MutableLiveData(true)
    val currentIndex = MutableLiveData(0)

    val blockingLoading = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val failLoading = MutableLiveData(false)
}
