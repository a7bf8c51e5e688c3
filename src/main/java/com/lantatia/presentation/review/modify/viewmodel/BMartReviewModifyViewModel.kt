/*
 * Holds the state for editing an existing review. loadReview fetches it by args.reviewId, maps it
 * to a ReviewModifyModel, copies its fields into viewState and posts a RatingChangedEvent, while
 * failures set failLoading and show a toast. onTextChanged caps the edited text at 1000 characters
 * and refreshes the counter. updateSubmitState compares current input with the loaded model to
 * enable or disable submit. submit checks text length and then sends ReviewSubmitEvent. Args must
 * be assigned before loading, logging or submitting.
 */
package com.lantatia.presentation.review.modify.viewmodel

import com.lantatia.domain.exception.ServerFailException
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.review.modify.model.BMartReviewModifyArgs
import com.renrinex.R
import lib.bmart.domain.usecase.GetReviewModifyUseCase
import lib.bmart.domain.usecase.execute
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import lib.bmart.presentation.base.event.message.ToastEvent
import com.lantatia.presentation.common.StringProvider
import com.lantatia.presentation.common.StringProvider.StringKeys
import lib.bmart.presentation.feature.common.util.ext.nullable.default
import lib.bmart.presentation.feature.review.event.action.ReviewSubmitEnabledEvent
import lib.bmart.presentation.feature.review.event.action.ReviewSubmitEvent
import lib.bmart.presentation.feature.review.event.input.MaxLengthExceededEvent
import lib.bmart.presentation.feature.review.event.input.RatingChangedEvent
import lib.bmart.presentation.feature.review.event.status.ReviewSubmitDisabledEvent
import lib.bmart.presentation.feature.review.log.AppLog
import lib.bmart.presentation.feature.review.mapper.ModelMapper
import lib.bmart.presentation.feature.review.model.ReviewModifyModel
import lib.bmart.presentation.feature.review.viewmodel.ReviewEventChannel
import lib.bmart.presentation.feature.review.viewmodel.ReviewUseCaseGroup
import lib.bmart.presentation.feature.review.viewmodel.ReviewViewState
import lib.core.data.review.ReviewImageParam

class BMartReviewModifyViewModel(private val useCaseGroup: ReviewUseCaseGroup,
                               private val modelMapper: ModelMapper,
                               private val appLog: AppLog,
                               private val logger: DevLogger,
                               private val stringProvider: StringProvider) : BaseViewModel() {

    /**
     * When args is null, loadReview is skipped and Kotlin's nullable toString turns the review id
     * into "null" in logs and submit events.
     */
    var args: BMartReviewModifyArgs? = null

    /**
     * Stays 0 until a load succeeds and copies header.productId.
     */
    var productId: Long = 0L

    val viewState = ReviewViewState()

    /**
     * Only onTextChanged writes this, so it stays empty until the user edits, even after the
     * loaded text is shown.
     */
    var reviewText: String = ""
    var reviewModel: ReviewModifyModel? = null


    /**
     * Both mappers return their input unchanged, so every click and view-state event passes
     * through.
     */
    val eventChannel: ReviewEventChannel = ReviewEventChannel(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)

    val retryLoad: () -> Unit = { loadReview() }

    /**
     * A null value counts as false, so the first toggle yields true.
     */
    val toggleOrderCountDisplay: () -> Unit = {
        viewState.orderCountDisplay.value = viewState.orderCountDisplay.value != true
    }

    private fun mapClickEventOrNull(clickEvent: ClickEvent): ClickEvent? {
        return clickEvent
    }

    private fun mapViewStateChangeEventOrNull(viewStateChangeEvent: ViewStateChangeEvent): ViewStateChangeEvent? {
        return viewStateChangeEvent
    }


    /**
     * Photo count of the loaded review, the baseline updateSubmitState compares the current list
     * against.
     */
    var photoCount = 0

    fun updateSubmitState() {
        val newPhotoItems = reviewModel?.newPhotoItems() ?: listOf()
        var state = true

        // Without new photos, submitting is only possible when something differs from the loaded review
        if (newPhotoItems.isEmpty()) {
            // Submit is disabled only when all four match; for example, with 3 photos, the same
            // text and display, and a rating of 4.5 against a count of 4, toInt gives 4 and submit
            // stays disabled.
            state = !(photoCount == reviewModel?.photoItems?.size.default()
                    && reviewModel?.reviewText == reviewText
                    && reviewModel?.orderCountDisplay == viewState.orderCountDisplay.value
                    && reviewModel?.count == viewState.ratingBarValue.value?.toInt())
        }

        // failLoading must be exactly false; a null value also disables submit.
        if (state && viewState.failLoading.value == false) {
            eventChannel.events.send(ReviewSubmitEnabledEvent)
        } else {
            eventChannel.events.send(ReviewSubmitDisabledEvent)
        }
    }

    fun submit() {
        // A missing rating is logged as 0.
        val score = viewState.ratingBarValue.value?.toInt() ?: 0
        appLog.reviewModifySubmit(
                args?.reviewId.toString(),
                viewState.orderCountDisplay.value.default(),
                score,
                productId.toString()
        )

        // Empty text is accepted; otherwise the length must be 10 to 1000, so 9 characters show a
        // toast and 10 go through.
        if (reviewText.isNotEmpty() && (reviewText.length < 10 || reviewText.length > 1000)) {
            val message = stringProvider.getKeyStringOrKey(StringKeys.CHARACTER_LIMIT_10_MESSAGE)
            eventChannel.events.post(ToastEvent.EventShowToastMessage(message))
        } else {
            setLoadingState(blocking = false, loading = true)

            val reviewId = args?.reviewId.toString()
            // Only items whose isSelected() is false are sent, each with id 0L; null photoItems
            // gives an empty list.
            val imagePathList = reviewModel?.photoItems?.filter { !it.isSelected() }?.map { ReviewImageParam(0L, it.imagePath) }?.toList()

            eventChannel.events.send(ReviewSubmitEvent(reviewId, imagePathList ?: listOf()))
        }
    }

    fun loadReview() {
        // The blocking loader stays on if args is null, because nothing below runs.
        setLoadingState(blocking = true, loading = true)

        args?.let { modifyArgs ->
            val params = GetReviewModifyUseCase.Params(modifyArgs.reviewId.toString())

            useCaseGroup.getReviewModify.execute(params, { data -> modelMapper.map(data) }, {
                // This also resets failLoading to false, clearing an earlier failure.
                setLoadingState(blocking = true, loading = false)

                reviewModel = it
                // Sets the view model's baseline field; inside the apply block below, photoCount
                // and reviewText refer to viewState's properties instead.
                photoCount = it.photoItems?.size.default()

                viewState.apply {
                    photoCount.value = it.header.count
                    headerText.value = it.header.reviewText
                    // Names are joined with " / ", for example "A / B".
                    productNames.value = it.header.productNames.joinToString(separator = " / ") { productName -> productName.name }
                    reviewText.value = it.reviewText
                    orderCountDisplay.value = it.orderCountDisplay
                    title.value = it.title
                    status.value = it.status
                    date.value = it.header.dateVisible

                    ratingBarValue.value = it.count.toFloat()

                    subtitle.value = it.subtitle
                }

                productId = it.header.productId

                eventChannel.events.post(RatingChangedEvent(it.count.toFloat(), it.photoItemsList()))
            }, onError = {
                logger.error(TAG, "review modify onError", it)
                setLoadingState(blocking = true, failLoading = true)

                when (it) {
                    is ServerFailException -> {
                        // A non-empty server message is shown as-is; a null or empty one falls
                        // back to the common error toast.
                        it.message.takeIf { !it.isNullOrEmpty() }?.let { message ->
                            eventChannel.events.post(ToastEvent.EventShowToastMessage(message))
                        } ?: showCommonError()
                    }

                    else -> {
                        showCommonError()
                    }
                }
            })
        }
    }

    fun onTextChanged(text: CharSequence) {
        // Text of 1001 or more characters is cut to its first 1000, and viewState.reviewText is
        // not updated in that branch, so the view receives the cut text through
        // MaxLengthExceededEvent.
        if (text.count() >= 1001) {
            this.reviewText = text.toString().substring(0, 1000)
            val message = stringProvider.getKeyStringOrKey(StringKeys.CHARACTER_LIMIT_1000_MESSAGE)
            eventChannel.events.post(MaxLengthExceededEvent(this.reviewText, message))
        } else {
            viewState.reviewText.value = text.toString()
            this.reviewText = text.toString()
        }

        val currentTextCount = reviewText.length
        val totalTextCount = 1000
        val reformatReviewTextIndicator = stringProvider.getKeyStringOrKey(StringKeys.REVIEW_WRITE_TEXT_INDICATOR)
        // The indicator format receives the current length and the 1000 limit.
        val reviewTextIndicator = String.format(reformatReviewTextIndicator, currentTextCount, totalTextCount)

        viewState.reviewTextIndicator.value = reviewTextIndicator
    }

    private fun showCommonError() {
        eventChannel.events.post(ToastEvent.EventShowToastResource(R.string.error_message_common_exception))
    }

    /**
     * Each call sets only one of the two loaders but always overwrites failLoading, whose default
     * of false clears a previous failure.
     */
    private fun setLoadingState(blocking: Boolean = false, loading: Boolean = false, failLoading: Boolean = false) {
        if (blocking) {
            viewState.blockingLoading.value = loading
        } else {
            viewState.loading.value = loading
        }

        viewState.failLoading.value = failLoading
    }

    override fun onResume() {
        super.onResume()

        // Logs exposure on every resume, using "null" strings if args is not set.
        appLog.reviewModifyExposed(args?.reviewId.toString(), args?.productId.toString())
    }

    companion object {
        private const val TAG = "ReviewModifyViewModel"
    }

}
