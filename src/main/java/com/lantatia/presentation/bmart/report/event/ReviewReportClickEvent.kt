package com.lantatia.presentation.bmart.report.event

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** The report screen's clicks. */
sealed class ReviewReportClickEvent : ClickEvent {
    /** A reason was checked or unchecked; requiresDetail: it needs the detail text. */
    data class ReasonClick(val requiresDetail: Boolean, val isChecked: Boolean) : ReviewReportClickEvent()

    /** A click the view model has dealt with. */
    object Handled : ReviewReportClickEvent()
}
