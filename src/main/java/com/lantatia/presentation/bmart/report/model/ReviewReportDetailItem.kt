/*
 * Holds only an observable enabled flag, false at first, so the detail input starts off.
 */
package com.lantatia.presentation.bmart.report.model

import androidx.lifecycle.MutableLiveData
import com.privalio.presentation.model.ListItem

/** The detail text of a report; it can be typed in while a checked reason needs it. */
class ReviewReportDetailItem : ListItem {
    val isEnabled = MutableLiveData(false)
}
