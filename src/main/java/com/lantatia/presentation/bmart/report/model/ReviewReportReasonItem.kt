/*
 * Keeps each reason's checked state and reports every toggle as a ReasonClick carrying
 * requiresDetail and the new state.
 */
package com.lantatia.presentation.bmart.report.model

import androidx.lifecycle.MutableLiveData
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.bmart.report.event.ReviewReportClickEvent
import com.privalio.presentation.model.ListItem

/** A reason to report a review, as a check box; a tap toggles it and tells the view model. */
class ReviewReportReasonItem(
    val reasonCode: String,
    val reasonName: String,
    val requiresDetail: Boolean,
    private val eventNotifier: EventDispatcher.EventNotifier
) : ListItem {
    val isChecked = MutableLiveData(false)

    fun onClick() {
        // A null value counts as unchecked, so the first tap checks it; the state changes before
        // the event is sent.
        val checked = isChecked.value != true
        isChecked.value = checked
        eventNotifier.send(ReviewReportClickEvent.ReasonClick(requiresDetail, checked))
    }
}
