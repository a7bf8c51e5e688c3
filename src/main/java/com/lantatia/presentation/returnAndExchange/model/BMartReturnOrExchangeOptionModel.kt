/*
 * An option row that reports a tap by its id through the widget notifier. Whether it shows as
 * selected is kept in its own LiveData.
 */
package com.lantatia.presentation.returnAndExchange.model

import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.base.DisplayModel
import com.lantatia.presentation.returnAndExchange.event.state.OptionSelectedEvent
import com.lantatia.presentation.returnAndExchange.viewmodel.EventHandler

/** One option of the order (a product to return or exchange), as a radio row. */
class BMartReturnOrExchangeOptionModel(
    val id: Long,
    val text: String,
    private val notifier: EventHandler.WidgetNotifier
) : DisplayModel {
    /**
     * Starts unselected; onClick does not change it.
     */
    val selected = MutableLiveData(false)

    fun onClick() = notifier.sendEvent(OptionSelectedEvent(id))
}
