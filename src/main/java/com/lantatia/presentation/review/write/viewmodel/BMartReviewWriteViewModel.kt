/*
 * Loads the review data for an order, keeps the current product and the typed text, and drives the
 * review-writing screen through observable view-state fields and events posted on the dispatcher's
 * channel. loadReview maps the use-case result into a ReviewWriteModel, stores it in model, and
 * fills the first, second and third product slots. After that, the text, rating, skip, next and
 * submit handlers read and reset that model and log analytics events. initialize must have loaded
 * model before emitSkipEvent, confirmNoRating, clearPhotos or submitReview run, because model is
 * lateinit and throws when read unset.
 */
package com.lantatia.presentation.review.write.viewmodel

import app.core.domain.analytics.Analytics
import com.core.platform.upload.PhotoUpload
import com.core.ui.widget.review.photo.model.ReviewImageCount
import com.lantatia.analytics.ActionName
import com.lantatia.analytics.CategoryName
import com.lantatia.analytics.ParamKey
import com.lantatia.analytics.ScreenName
import com.lantatia.domain.exception.ServerFailException
import com.lantatia.domain.usecase.ReviewUseCase
import com.lantatia.domain.usecase.executeUseCase
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.base.event.impl.message.ShowResMessageEvent
import com.lantatia.presentation.base.event.impl.message.ShowTextMessageEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.common.StringProvider
import com.lantatia.presentation.common.reviewwrite.event.click.ConfirmRatingEvent
import com.lantatia.presentation.common.reviewwrite.event.click.GoNextProductEvent
import com.lantatia.presentation.common.reviewwrite.event.click.RequireRatingEvent
import com.lantatia.presentation.common.reviewwrite.event.click.SubmitReviewEvent
import com.lantatia.presentation.common.reviewwrite.event.state.BadRequestEvent
import com.lantatia.presentation.common.reviewwrite.event.state.ConfirmNoRatingEvent
import com.lantatia.presentation.common.reviewwrite.event.state.DismissEvent
import com.lantatia.presentation.common.reviewwrite.event.state.PhotoCountEvent
import lib.bmart.presentation.feature.review.event.input.RatingChangedEvent
import com.lantatia.presentation.common.reviewwrite.event.state.ReloadEvent
import com.lantatia.presentation.common.reviewwrite.event.state.ReviewListEvent
import com.lantatia.presentation.common.reviewwrite.event.state.SkipConfirmEvent
import com.lantatia.presentation.common.reviewwrite.event.state.TextLimitEvent
import com.lantatia.presentation.common.reviewwrite.log.AppLog
import com.lantatia.presentation.common.reviewwrite.mapper.ModelMapper
import com.lantatia.presentation.common.reviewwrite.model.ProductOption
import com.lantatia.presentation.common.reviewwrite.model.ReviewProduct
import com.lantatia.presentation.common.reviewwrite.model.ReviewWriteModel
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.common.reviewwrite.support.ReviewWriteViewState
import com.lantatia.presentation.common.reviewwrite.support.UseCaseGroup
import com.lantatia.presentation.common.util.ext.type.nullable.orFalse
import com.lantatia.presentation.common.util.ext.type.nullable.orZero
import com.lantatia.presentation.review.write.model.BMartReviewWriteArgs
import com.renrinex.R

/**
 * Holds per-screen state in private vars, so one instance serves one review flow for one order.
 */
internal class BMartReviewWriteViewModel(
	private val useCaseGroup: UseCaseGroup,
	private val modelMapper: ModelMapper,
	private val appLog: AppLog,
	private val logger: DevLogger,
	private val stringProvider: StringProvider
) : BaseViewModel() {

	val viewState: ReviewWriteViewState = ReviewWriteViewState()
	/**
	 * Both mappers return their argument unchanged, so every click and view-state event passes
	 * through the dispatcher as is.
	 */
	val eventDispatcher = EventDispatcher(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)

	/**
	 * Set by initialize; until then orderId reads as 0 through orZero.
	 */
	private var args: BMartReviewWriteArgs? = null
	lateinit var model: ReviewWriteModel

	/** The content has loaded (the screen can show photos picked on the device). */
	val isModelLoaded: Boolean get() = ::model.isInitialized

	/**
	 * productId is the first product's id and nextProductId the second's, both taken from the last
	 * successful load and sent with each analytics event.
	 */
	private var productId: Long = 0L
	private var nextProductId: Long = 0L
	private var reviewText: String = ""
	/**
	 * Seeded with the product count on load and lowered by one for each onPhotoSkipped call.
	 */
	private var currentPhotoCount = 0

	/**
	 * INIT loads for the product in args unless a model already exists; SKIP_RELOAD always reloads
	 * with no product id.
	 */
	enum class LoadType {
		INIT, SKIP_RELOAD
	}

	private fun mapClickEventOrNull(event: ClickEvent): ClickEvent? = event

	private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent? = event

	fun initialize(args: BMartReviewWriteArgs, type: LoadType) {
		this.args = args
		when (type) {
			// When the model is already loaded, nothing is fetched again; the photo count and any
			// positive rating are posted again so the view can restore them.
			LoadType.INIT -> if (!::model.isInitialized) {
				loadReview(this.args?.productId.orZero())
			} else {
				postEvent(PhotoCountEvent(formatCount(currentPhotoCount)))
				viewState.ratingBarValue.value?.let {
					if (it > 0f) {
						postEvent(RatingChangedEvent(it, model.listItems()))
					}
				}
			}

			LoadType.SKIP_RELOAD -> loadReview(null)
		}
	}

	/**
	 * The blocking loader is shown first and then turned off by either the success or the failure
	 * branch.
	 */
	private fun loadReview(productId: Long?) {
		setLoadingState(true, true, false)
		// A null orderId becomes the string "0"; productId stays null on a skip reload.
		val requestModel = ReviewUseCase.ReviewLoadRequest(
			args?.orderId.orZero().toString(),
			productId
		)
		// The map step turns the result into a model with a fresh empty photo list and photo
		// limit, and a null product id becomes 0; the mapped model then reaches the onLoading
		// callback.
		executeUseCase(
			serverRequestUseCase = useCaseGroup.reviewUseCase,
			argument = requestModel,
			map = { data ->
				ReviewWriteModel(
					data.title,
					data.hint,
					data.subtitle,
					data.products.map { reviewProduct ->
						ReviewProduct(
							id = reviewProduct.id.orZero(),
							name = reviewProduct.name,
							imageUrl = reviewProduct.imageUrl,
							hasReview = reviewProduct.hasReview,
							options = reviewProduct.options.map { productOption ->
								ProductOption(productOption.label)
							}
						)
					},
					ReviewImageCount(0, 10),
					mutableListOf()
				)
			},
			onLoading = { model ->
				setLoadingState(true, false, false)
				this.model = model
				if (model.products.isNotEmpty()) {
					viewState.products.value = model.products
					currentPhotoCount = model.products.size
					postEvent(PhotoCountEvent(currentPhotoCount.toString()))
					viewState.firstHasReview.value = model.products.first().hasReview
					// A product that already has a review shows the server hint; any other product
					// shows the default hint string.
					viewState.firstHint.value = if(model.products.first().hasReview) model.hint
																							else stringProvider.getString(StringProvider.Key.REVIEW_WRITE_HINT_DEFAULT)
					viewState.firstImageUrl.value = model.products.first().imageUrl
					viewState.firstName.value = model.products.first().name
					viewState.firstDescription.value = toOptionText(model.products.first().options)
					viewState.title.value = model.title
					viewState.subtitle.value = model.subtitle
					viewState.photoCountText.value = formatTextIndicator(0)
					this.productId = model.products.first().id
					// A second product fills the second slot and sets nextProductId; with only one
					// product the second slot and the next button are turned off.
					if (model.products.size > 1) {
						viewState.secondVisible.value = true
						viewState.isNextEnabled.value = true
						viewState.secondEnabled.value = true
						viewState.secondName.value = model.products[1].name
						viewState.secondDescription.value = toOptionText(model.products[1].options)
						viewState.secondImageUrl.value = model.products[1].imageUrl
						nextProductId = model.products[1].id
						viewState.secondImageUrlAlt.value = model.products[1].imageUrl
					} else {
						viewState.secondEnabled.value = false
						viewState.secondVisible.value = false
						viewState.isNextEnabled.value = false
						viewState.secondDetailsVisible.value = false
					}
					// Third-slot values are written only when at least three products exist;
					// otherwise they keep their previous values.
					if (model.products.size > 2) {
						viewState.thirdName.value = model.products[2].name
						viewState.thirdImageUrl.value = model.products[2].imageUrl
						viewState.thirdImageUrlAlt.value = model.products[2].imageUrl
					}

					postEvent(ReviewListEvent(model.listItems()))
				} else {
					// With no products, rating is treated as already declined, so validateRating
					// sends ConfirmRatingEvent even at rating 0.
					viewState.secondVisible.value = false
					viewState.secondEnabled.value = false
					viewState.thirdEnabled.value = false
					viewState.isNextEnabled.value = false
					viewState.submitEnabled.value = false
					viewState.isNoRatingConfirmed.value = true
				}
			},
			cause = { t ->
				logger.log("ReviewWriteViewModel", t.toString(), t)
				if (t is ServerFailException) {
					// A non-empty server message is shown; a null or empty one falls back to the
					// common error.
					t.serverErrorMessage?.takeIf { it.isNotEmpty() }?.let {
						postEvent(ShowTextMessageEvent(it))
					} ?: postCommonError()

					// On a 400 error the loading state is left untouched, so blockingLoading stays
					// true after BadRequestEvent.
					if (t.errorCode == 400) {
						postEvent(BadRequestEvent)
					} else {
						setLoadingState(true, false, true)
					}
				} else {
					postCommonError()
					setLoadingState(true, false, true)
				}
			}
		)
	}

	/**
	 * blocking picks which loader flag gets startLoading; failLoading is written on every call.
	 */
	private fun setLoadingState(blocking: Boolean, startLoading: Boolean, failLoading: Boolean) {
		if (blocking) {
			viewState.blockingLoading.value = startLoading
		} else {
			viewState.loading.value = startLoading
		}

		viewState.failLoading.value = failLoading
	}

	private fun postCommonError() {
		postEvent(ShowResMessageEvent(R.string.error_message_common_exception))
	}

	private fun postEvent(event: ViewStateChangeEvent) {
		eventDispatcher.channel.post(event)
	}

	/**
	 * Formats the indicator string with the current length and the 1000 limit.
	 */
	private fun formatTextIndicator(currentLength: Int) = String.format(
		stringProvider.getString(StringProvider.Key.REVIEW_WRITE_TEXT_INDICATOR),
		currentLength,
		1000
	)

	/**
	 * For example labels "Red" and "L" give "Red / L"; no options give an empty string.
	 */
	fun toOptionText(options: List<ProductOption>): String = options.joinToString(" / ") { it.label }

	/**
	 * Zero or a negative count gives an empty string, so the badge is hidden rather than showing 0
	 * or less.
	 */
	fun formatCount(count: Int) = if (count > 0) count.toString() else ""

	/**
	 * The indicator is updated on every change, including after a cut, for example 1200 typed
	 * characters keep 1000 and post TextLimitEvent.
	 */
	fun onTextChanged(text: CharSequence) {
		// Text longer than 1000 characters is cut to its first 1000
		if (text.length >= 1001) {
			reviewText = text.toString().substring(0, 1000)
			postEvent(
				TextLimitEvent(
					reviewText,
					stringProvider.getString(StringProvider.Key.CHARACTER_LIMIT_1000_MESSAGE)
				)
			)
		} else {
			reviewText = text.toString()
		}
		viewState.photoCountText.value = formatTextIndicator(reviewText.length)
	}

	val onDismissClick: () -> Unit = {
		postEvent(DismissEvent)
	}

	/**
	 * Logs the order id as a string, so a missing args is logged as "null" rather than "0".
	 */
	val onSkipClick: () -> Unit = {
		setLoadingState(true, true, false)
		postEvent(ReloadEvent(LoadType.SKIP_RELOAD))
		val params = hashMapOf<String, Any>()
		params[ParamKey.ORDER_ID_S.value] = args?.orderId.toString()
		Analytics.logEvent(
			ScreenName.REVIEW_WRITE.value,
			CategoryName.PRODUCT_REVIEW.value,
			ActionName.RELOAD.value,
			params
		)
	}

	/**
	 * Each call lowers the count by one; from 1 it reaches 0, which formatCount shows as an empty
	 * string.
	 */
	fun onPhotoSkipped(isSkipped: Boolean) {
		viewState.isPhotoSkipped.value = isSkipped
		currentPhotoCount -= 1
		postEvent(PhotoCountEvent(formatCount(currentPhotoCount)))
	}

	val onToggleClick: () -> Unit = {
		val currentToggle = viewState.isExpanded.value ?: false
		viewState.isExpanded.value = !currentToggle
	}

	/**
	 * A null rating counts as 0, so it takes the no-rating path that also clears photos; analytics
	 * is logged on both paths.
	 */
	fun goNextProduct() {
		viewState.isNextSubmitting.value = true
		if ((viewState.ratingBarValue.value ?: 0f) == 0f) {
			confirmNoRating()
		} else {
			eventDispatcher.channel.send(GoNextProductEvent)
		}
		val params = hashMapOf<String, Any>()
		params[ParamKey.PRODUCT_ID_S.value] = productId.toString()
		params[ParamKey.NEXT_PRODUCT_ID_S.value] = nextProductId.toString()
		Analytics.logEvent(
			ScreenName.REVIEW_WRITE.value,
			CategoryName.PRODUCT_REVIEW.value,
			ActionName.NEXT_PRODUCT.value,
			params
		)
	}

	/**
	 * Unlike goNextProduct, this skips regardless of the rating, always resetting it to 0 and
	 * clearing photos.
	 */
	fun skipProduct() {
		viewState.isNextSubmitting.value = true
		emitSkipEvent()
		clearPhotos()
		val params = hashMapOf<String, Any>()
		params[ParamKey.PRODUCT_ID_S.value] = productId.toString()
		params[ParamKey.NEXT_PRODUCT_ID_S.value] = nextProductId.toString()
		Analytics.logEvent(
			ScreenName.REVIEW_WRITE.value,
			CategoryName.PRODUCT_REVIEW.value,
			ActionName.SKIP.value,
			params
		)
	}

	private fun emitSkipEvent() {
		viewState.ratingBarValue.value = 0f
		postEvent(SkipConfirmEvent(model.listItems()))
	}

	private fun confirmNoRating() {
		viewState.ratingBarValue.value = 0f
		clearPhotos()
		postEvent(ConfirmNoRatingEvent(model.listItems()))
	}

	/**
	 * Replaces the photo list, resets the photo limit count to 0 and collapses the expanded area.
	 */
	private fun clearPhotos() {
		model.photos = mutableListOf()
		model.photoLimit.count = 0
		viewState.isExpanded.value = false
	}


	/**
	 * Analytics is logged before the length check, so a rejected submit is still logged as a
	 * registration.
	 */
	fun submitReview() {
		val isExpand = viewState.isExpanded.value.orFalse()
		val startRate = viewState.ratingBarValue.value?.toInt() ?: 0
		val params = hashMapOf<String, Any>()
		params[ParamKey.PRODUCT_ID_S.value] = productId.toString()
		params[ParamKey.ORDER_COUNT_DISPLAY_B.value] = isExpand
		params[ParamKey.REVIEW_START_I.value] = startRate
		params[ParamKey.NEXT_PRODUCT_ID_S.value] = nextProductId.toString()
		Analytics.logEvent(
			ScreenName.REVIEW_WRITE.value,
			CategoryName.PRODUCT_REVIEW.value,
			ActionName.REGISTER.value,
			params
		)

		// A written review must be between 10 and 1000 characters long
		if (reviewText.isNotEmpty() && reviewText.length !in 10..1000) {
			val message =
				stringProvider.getString(StringProvider.Key.CHARACTER_LIMIT_10_MESSAGE)
			postEvent(ShowTextMessageEvent(message))
			return
		}
		// Reached only for empty text or 10 to 1000 characters; for example 5 characters stop
		// above with a message.
		setLoadingState(false, true, false)
		val orderId = args?.orderId.orZero()
		// Placeholder photos are dropped and each remaining photo is sent with id 0 and its uri.
		eventDispatcher.channel.send(
			SubmitReviewEvent(
				orderId,
				productId,
				model.photos.filter { item -> !item.isPlaceholder() }
					.map { PhotoUpload(0L, it.uri) })
		)
	}

	/**
	 * A null rating is read as 0.
	 */
	fun validateRating() {
		val rating = viewState.ratingBarValue.value ?: 0f
		// RequireRatingEvent is sent only when no-rating has not been confirmed and no
		// rating is set. In every other case the rating is confirmed.
		if (viewState.isNoRatingConfirmed.value != true && rating == 0f) {
			eventDispatcher.channel.send(RequireRatingEvent)
		} else {
			eventDispatcher.channel.send(ConfirmRatingEvent)
		}
	}

	/**
	 * All three flags are cleared first, then the end state turns them back on and moves
	 * currentIndex to 1, while the other case copies secondEnabled into isNextEnabled.
	 */
	fun updateEndState(isEnd: Boolean) {
		viewState.isNextEnabled.value = false
		viewState.submitEnabled.value = false
		viewState.secondVisible.value = false

		if (isEnd) {
			viewState.currentIndex.value = 1
			viewState.isNextEnabled.value = true
			viewState.submitEnabled.value = true
			viewState.secondVisible.value = true
		} else {
			viewState.isNextEnabled.value = viewState.secondEnabled.value
			viewState.submitEnabled.value = false
			viewState.secondVisible.value = false
		}
	}

	// Caps the index at the last product position (0 when no products are loaded)
	fun limitIndex(index: Int): Int {
		// For example with three products index 5 becomes 2; an empty list gives a last index of
		// -1, and negative indexes pass through unchanged.
		val lastIndex = viewState.products.value?.let { it.size - 1 } ?: 0
		return if (index > lastIndex) lastIndex else index
	}
}
