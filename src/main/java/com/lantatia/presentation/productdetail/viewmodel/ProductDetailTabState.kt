/*
 * Holds the tab LiveData and forwards tab taps as click events. It never changes selectedTab
 * itself.
 */
package com.lantatia.presentation.productdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.productdetail.event.TabClickEvent

/** The product detail's tabs: the one selected and the review count on the review tab. */
class ProductDetailTabState(private val notifier: EventDispatcher.EventNotifier) {
    val selectedTab = MutableLiveData<Int>()
    val reviewCountText = MutableLiveData<String>()

    fun onTabClick(tabIndex: Int) {
        // Sends only the index. Whatever handles TabClickEvent sets the new selected tab.
        notifier.notifyClick(TabClickEvent(tabIndex))
    }
}
