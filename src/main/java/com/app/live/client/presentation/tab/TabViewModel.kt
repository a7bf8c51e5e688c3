/*
 * Holds the selected tab position, starting at 0, as LiveData.
 */
package com.app.live.client.presentation.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The tab a screen shows (its pager's page). */
interface TabViewModel {
    val selectedPosition: LiveData<Int>
    fun select(position: Int)
}

class TabDataViewModel : ViewModel(), TabViewModel {
    private val position = MutableLiveData(0)
    override val selectedPosition: LiveData<Int> = position
    override fun select(position: Int) {
        // setValue must run on the main thread and notifies observers even when the position is
        // unchanged.
        this.position.value = position
    }
}
