/*
 * LiveData fields the product detail screen observes, plus salePrice, a plain Int whose changes
 * notify no observer.
 */
package com.lantatia.presentation.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.base.ListItemModel

/** What the product detail screen shows. */
class ProductDetailViewState {
    val title = MutableLiveData<String>()
    val isFavorite = MutableLiveData<Boolean>()
    /**
     * Not observed; salePriceText is set separately.
     */
    var salePrice: Int = 0
    val salePriceText = MutableLiveData<String>()
    val isPurchasable = MutableLiveData<Boolean>()
    val purchaseButtonText = MutableLiveData<String>()
    val isErrorVisible = MutableLiveData<Boolean>()
    val isNetworkAvailable = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<ListItemModel>>()
    val isLoading = MutableLiveData<Boolean>()
    /** True while the whole page loads (one progress in place of the list), false for a load over the page. */
    val isSingleVisibleItem = MutableLiveData<Boolean>()

    /**
     * Sets both values in one call so the loading flag and its kind change together. Both writes
     * use setValue, so it must be called on the main thread.
     */
    fun showLoading(show: Boolean, isSingleVisibleItem: Boolean) {
        isLoading.value = show
        this.isSingleVisibleItem.value = isSingleVisibleItem
    }
}
