/*
 * A ViewModelStoreOwner over a single store it owns. clear calls ViewModelStore.clear, which
 * clears every view model held and empties the store.
 */
package com.lantatia.presentation.review.common.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The store of the photo review view models, shared by the photo review list and the review pages it opens (one
 * for the app), so the pages read the reviews the list loaded. The list clears it when it closes.
 */
class PhotoReviewViewModelStore : ViewModelStoreOwner {
    private val store = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = store

    fun clear() = store.clear()
}
