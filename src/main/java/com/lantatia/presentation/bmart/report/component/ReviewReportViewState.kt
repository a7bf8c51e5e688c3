/*
 * Three observable flags that all start false: no spinner, no failure and a disabled submit until
 * they are set.
 */
package com.lantatia.presentation.bmart.report.component

import androidx.lifecycle.MutableLiveData

/** What the report screen shows: a report being sent, a failed one, whether it can be sent. */
class ReviewReportViewState {
    val isLoading = MutableLiveData(false)
    val isFailedLoading = MutableLiveData(false)
    val isSubmitEnabled = MutableLiveData(false)
}
