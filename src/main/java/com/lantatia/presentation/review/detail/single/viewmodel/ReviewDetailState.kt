/*
 * items has no value until first set. isLoaded starts true, so the screen counts as loaded until a
 * load sets it to false.
 */
package com.lantatia.presentation.review.detail.single.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.base.UiModel

/** What the review detail screen shows: the review's rows, and whether it is loaded (false while loading). */
class ReviewDetailState {
    val items = MutableLiveData<List<UiModel>>()
    val isLoaded = MutableLiveData(true)
}
