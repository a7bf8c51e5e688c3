package com.lantatia.presentation.bmart.report.event

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** What the report screen is told to do. */
sealed class ReviewReportViewEvent : ViewStateChangeEvent {
    /** Put the cursor in the detail text. */
    object FocusDetailInput : ReviewReportViewEvent()

    /** The report went in: show the back end's message (then close). */
    data class ShowCompleteMessage(val message: String) : ReviewReportViewEvent()
}
