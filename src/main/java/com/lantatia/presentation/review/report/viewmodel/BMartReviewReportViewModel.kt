/*
 * View model for a review report form: reason clicks go through ClickEventMapper, which recomputes
 * whether detail text is needed, enables the detail inputs and the submit button, and may ask the
 * view to focus the detail input. submitReport checks the text rule, shows loading, builds the use
 * case params from the checked reasons and the detail text, and runs the use case. The success or
 * error handler then clears loading and emits a message event. reportForm, reportContent and args
 * are set from outside, and submitReport reads them as they are at call time. retryAction just
 * runs submitReport again.
 */
package com.lantatia.presentation.review.report.viewmodel

import app.core.domain.analytics.Analytics
import com.lantatia.analytics.EventActions
import com.lantatia.analytics.EventCategories
import com.lantatia.analytics.EventNames
import com.lantatia.analytics.ParamKeys
import com.lantatia.domain.exception.ServerFailException
import com.lantatia.domain.model.review.report.ReviewReportResult
import com.lantatia.domain.usecase.ReportReviewUseCase
import com.lantatia.domain.usecase.execute
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.base.event.common.MessageEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.common.StringProvider
import com.lantatia.presentation.bmart.report.component.ReviewReportEventHandler
import com.lantatia.presentation.bmart.report.component.ReviewReportUseCaseGroup
import com.lantatia.presentation.bmart.report.component.ReviewReportViewState
import com.lantatia.presentation.bmart.report.event.ReviewReportClickEvent
import com.lantatia.presentation.bmart.report.event.ReviewReportViewEvent
import com.lantatia.presentation.bmart.report.log.ReviewReportAppLog
import com.lantatia.presentation.bmart.report.mapper.ReviewReportModelMapper
import com.lantatia.presentation.bmart.report.model.ReviewReportDetailItem
import com.lantatia.presentation.bmart.report.model.ReviewReportFormModel
import com.lantatia.presentation.bmart.report.model.ReviewReportReasonItem
import com.lantatia.presentation.bmart.report.model.ReviewReportResultModel
import com.lantatia.presentation.review.report.model.BMartReviewReportArgs
import com.renrinex.R

class BMartReviewReportViewModel(
    private val useCaseGroup: ReviewReportUseCaseGroup,
    private val modelMapper: ReviewReportModelMapper,
    private val appLog: ReviewReportAppLog,
    private val bmartLogger: DevLogger,
    private val stringProvider: StringProvider
) : BaseViewModel() {
    val viewStates = ReviewReportViewState()
    var reportForm: ReviewReportFormModel? = null
    var reportContent: String = ""
    var args: BMartReviewReportArgs? = null
    /**
     * True only while a checked reason requires detail; it is recomputed on each reason click, not
     * on submit.
     */
    private var canSubmit: Boolean = false
    val events = ReviewReportEventHandler(
        ClickEventMapper(this),
        ViewStateEventMapper(this)
    )
    /**
     * Runs submitReport again with the current form, text and args.
     */
    val retryAction: () -> Unit = RetryHandler(this)

    fun submitReport() {
        // Stops the submit when a detail-requiring reason is checked but no text was entered; when
        // canSubmit is false, empty text passes.
        if (canSubmit && reportContent.isEmpty()) {
            val msg = MessageEvent.Text(stringProvider.getString(StringProvider.Key.REPORT_CHARACTER_LIMIT_MESSAGE))
            events.eventSubject.onNext(msg)
            return
        }
        // Shows loading and clears any earlier failed state before the call; the success and error
        // handlers both turn loading off.
        setLoadingState(true, false)
        // Keeps only checked reasons, so with reasons A (checked) and B (unchecked) only A is
        // sent; with no form the list becomes empty.
        val checkboxItems = reportForm?.items?.filterIsInstance<ReviewReportReasonItem>()?.filter {
            it.isChecked.getValue() == true
        }?.map { ReportReviewUseCase.Reason(it.reasonCode, it.reasonName) }
        // Text is sent only if a checked reason requires detail, so text typed for a reason that
        // was later unchecked is sent as an empty string.
        val content = reportForm?.items?.any { it is ReviewReportReasonItem && it.isChecked.getValue() == true && it.requiresDetail }?.let {
            if (it) reportContent else ""
        } ?: ""
        val args = ReportReviewUseCase.Params(args?.reviewId?.toString() ?: "null", content, checkboxItems ?: emptyList())
        useCaseGroup.reportReviewUseCase.execute(
            args,
            { data: ReviewReportResult -> ReviewReportResultModel(data.message) },
            SubmitSuccessHandler(this),
            onError = SubmitErrorHandler(this)
        )
    }

    /**
     * Sends the register event only when args holds a review id; the success handler calls this
     * after the completion message.
     */
    fun trackRegisterEvent() {
        args?.reviewId?.let {
            Analytics.sendEvent(
                EventNames.REVIEW_REPORT.value(),
                EventCategories.PRODUCT_REVIEW.value(),
                EventActions.REGISTER.value(),
                hashMapOf<String, Any>(
                    ParamKeys.REVIEW_ID_S.key() to it.toString()
                )
            )
        }
    }

    /**
     * Both flags are always set together: (true, false) on submit, (false, false) on success and
     * (false, true) on error.
     */
    fun setLoadingState(isLoading: Boolean, isFailedLoading: Boolean) {
        viewStates.isLoading.setValue(isLoading)
        viewStates.isFailedLoading.setValue(isFailedLoading)
    }

    /**
     * Sends a screen event on every resume, and only once args holds a review id.
     */
    override fun onResume() {
        super.onResume()
        args?.reviewId?.let {
            Analytics.sendScreen(
                EventNames.REVIEW_REPORT.value(),
                null,
                null,
                hashMapOf<String, Any>(
                    ParamKeys.REVIEW_ID_S.key() to it.toString()
                )
            )
        }
    }

    private class RetryHandler(private val model: BMartReviewReportViewModel) : () -> Unit {
        override fun invoke() = model.submitReport()
    }

    // Updates the form state on a reason click and consumes the click.
    private class ClickEventMapper(private val model: BMartReviewReportViewModel) : (ClickEvent) -> ClickEvent {

        /**
         * Returns Handled in place of a reason click; every other click comes back unchanged.
         */
        override fun invoke(event: ClickEvent): ClickEvent = when (event) {
            is ReviewReportClickEvent.ReasonClick -> {
                val requiresDetail = event.requiresDetail
                val isChecked = event.isChecked
                model.reportForm?.let { form ->
                    if (isChecked && requiresDetail) {
                        // Focus is requested only when a detail-requiring reason is being checked,
                        // not when one is unchecked.
                        model.events.eventSubject.onNext(ReviewReportViewEvent.FocusDetailInput)
                    }
                    // Reads the checked state from the form items rather than from the event, so
                    // it depends on the items already holding the new value.
                    model.canSubmit =
                        form.items.any { it is ReviewReportReasonItem && it.isChecked.getValue() == true && it.requiresDetail }
                    form.items.forEach {
                        if (it is ReviewReportDetailItem) {
                            // Detail inputs are enabled only while canSubmit is true.
                            it.isEnabled.setValue(model.canSubmit)
                        }
                    }
                    // The submit button needs any checked reason, whether or not it requires
                    // detail.
                    model.viewStates.isSubmitEnabled.setValue(form.items.any {
                        it is ReviewReportReasonItem && it.isChecked.getValue() == true
                    })
                }
                ReviewReportClickEvent.Handled
            }
            else -> event
        }
    }

    private class SubmitSuccessHandler(private val model: BMartReviewReportViewModel) :
        (ReviewReportResultModel) -> Unit {
        /**
         * Clears loading, shows the server's completion message, then sends the register event.
         */
        override fun invoke(resultModel: ReviewReportResultModel) {
            model.setLoadingState(false, false)
            model.events.eventSubject.onNext(ReviewReportViewEvent.ShowCompleteMessage(resultModel.message))
            model.trackRegisterEvent()
        }
    }

    private class SubmitErrorHandler(private val model: BMartReviewReportViewModel) :
        (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Logs the error, then sets the failed state so the view can offer retryAction.
            model.bmartLogger.logError("ReviewReportViewModel", error.toString(), error)
            model.setLoadingState(false, true)
            if (error is ServerFailException) {
                // A server message that is empty counts as missing, so the generic error string is
                // shown instead.
                val message = error.serverErrorMessage?.ifEmpty { null }
                if (message != null) {
                    model.events.eventSubject.onNext(MessageEvent.Text(message))
                    return
                }
            }
            // Used for any error that is not a ServerFailException, or one that has no usable
            // message.
            model.events.eventSubject.onNext(MessageEvent.Resource(R.string.error_message_common_exception))
        }
    }

    // View state change events are passed through unchanged.
    private class ViewStateEventMapper(private val model: BMartReviewReportViewModel) :
        (ViewStateChangeEvent) -> ViewStateChangeEvent {
        override fun invoke(event: ViewStateChangeEvent): ViewStateChangeEvent = event
    }
}
