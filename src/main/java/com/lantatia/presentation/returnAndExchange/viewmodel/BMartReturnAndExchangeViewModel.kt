/*
 * Loads return and exchange details for the current shop into a ScreenModel, tracks which option
 * the user picks, and submits a request for that option. loadScreen runs the use case and maps the
 * response; on success it stores screenModel and sets ViewState, and selecting and submitting then
 * work on that stored model. An OptionSelectedEvent passes through EventHandler's state mapper,
 * which updates the selected flags, selectedOptionId and the message. submitAction reads the
 * message text to tell whether a choice is still needed.
 */
package com.lantatia.presentation.returnAndExchange.viewmodel

import com.lantatia.domain.exception.BMartNoServiceAreaException
import com.lantatia.domain.usecase.GetReturnAndExchangeInfoUseCase
import com.lantatia.domain.usecase.execute
import com.lantatia.domain.usecase.executeWithTransform
import com.lantatia.domain.usecase.request.ReturnAndExchangeRequest
import com.lantatia.domain.usecase.request.ReturnAndExchangeRequestItem
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.base.DisplayModel
import com.lantatia.presentation.base.event.common.area.OutOfServiceAreaEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.common.StringProvider
import com.lantatia.presentation.returnAndExchange.event.click.CloseClickEvent
import com.lantatia.presentation.returnAndExchange.event.click.SelectionRequiredClickEvent
import com.lantatia.presentation.returnAndExchange.event.state.LoadFinishedEvent
import com.lantatia.presentation.returnAndExchange.event.state.LoadStartEvent
import com.lantatia.presentation.returnAndExchange.event.state.OptionSelectedEvent
import com.lantatia.presentation.returnAndExchange.event.state.SelectionUpdatedEvent
import com.lantatia.presentation.returnAndExchange.log.AppLog
import com.lantatia.presentation.returnAndExchange.mapper.ModelMapper
import com.lantatia.presentation.returnAndExchange.mapper.ProductItemMapper
import com.lantatia.presentation.returnAndExchange.model.BMartReturnOrExchangeOptionModel
import com.lantatia.presentation.returnAndExchange.model.ReturnOptionItem
import com.lantatia.presentation.returnAndExchange.model.ScreenModel
import com.lantatia.presentation.shop.ShopInfoProvider
import io.reactivex.Observable
import io.reactivex.functions.Function

class BMartReturnAndExchangeViewModel(private val useCaseGroup: UseCaseGroup,
                                      private val modelMapper: ModelMapper,
                                      private val stringProvider: StringProvider,
                                      private val shopInfoProvider: ShopInfoProvider,
                                      private val appLog: AppLog,
                                      private val bmartLogger: DevLogger) : BaseViewModel() {
    /**
     * Assigned from outside after construction; only ref is read here, in onResume, with an empty
     * string when args is unset.
     */
    var args: BMartReturnAndExchangeArgs? = null
    val viewState = ViewState()
    /**
     * The two mappers decide what EventHandler forwards; both dispatch helpers use its
     * widgetNotifier, and loadScreen hands it to the product item mapper.
     */
    private val eventHandler = EventHandler(this::mapClickEventOrNull, this::mapViewStateChangeEventOrNull)
    /**
     * Null until the first successful load; while it is null, selecting, clearing and submitting
     * do nothing, and a failed load switches to the error state.
     */
    private var screenModel: ScreenModel? = null
    /**
     * Written only when an OptionSelectedEvent matches a product id; submit sends it as the chosen
     * item.
     */
    private var selectedOptionId: Long = 0L

    private fun mapClickEventOrNull(clickEvent: ClickEvent): ClickEvent? {
        return clickEvent
    }

    /**
     * OptionSelectedEvent is consumed here and replaced by SelectionUpdatedEvent, even when no
     * screen is loaded; every other state event passes through unchanged.
     */
    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent? {
        return when (event) {
            is OptionSelectedEvent -> {
                val optionId = event.optionId

                screenModel?.let {
                    // Marks the chosen option as selected and keeps the text of the last match
                    val message = it.products.fold("") { acc, item ->
                        val option = item as BMartReturnOrExchangeOptionModel
                        // Example: with products of ids 1, 2 and 3 and optionId 2, only 2 ends up
                        // selected, selectedOptionId becomes 2 and the fold returns 2's text; with
                        // no match the result stays empty.
                        if (optionId == option.id) {
                            option.selected.value = true
                            selectedOptionId = option.id
                            option.text
                        } else {
                            option.selected.value = false
                            acc
                        }
                    }
                    // The message becomes the chosen text, a space and the GO_DO_TO_DEFAULT
                    // string, so it no longer equals the SELECT_RETURN_OR_EXCHANGE text that
                    // submit checks for.
                    viewState.message.value = "$message ${stringProvider.getString(StringProvider.StringKeys.GO_DO_TO_DEFAULT)}"
                }
                SelectionUpdatedEvent
            }
            else -> event
        }
    }

    private fun dispatchEvent(event: ViewStateChangeEvent) {
        eventHandler.widgetNotifier.sendEvent(event)
    }

    private fun dispatchViewState(event: ClickEvent) {
        eventHandler.widgetNotifier.sendViewState(event)
    }

    /**
     * Resets only the selected flags; selectedOptionId keeps its last value.
     */
    private fun clearOptionSelection() {
        screenModel?.let {
            // Every product must be a BMartReturnOrExchangeOptionModel, here and in the selection
            // handler, because any other DisplayModel makes the cast throw.
            for (item in it.products) {
                (item as BMartReturnOrExchangeOptionModel).selected.value = false
            }
        }
    }

    val loadAction = { loadScreen() }
    fun loadScreen() {
        // Clears a previous error and shows loading before the request, so a retry starts from a
        // clean state.
        viewState.hasError.value = false
        viewState.loading.value = true

        dispatchEvent(LoadStartEvent)

        // Null header and footer texts become empty strings, options always hold a single
        // ReturnOptionItem built from the header, and products are mapped synchronously through
        // blockingFirst, so the model is complete before onSuccess runs.
        useCaseGroup.returnAndExchangeInfoUseCase.executeWithTransform(
            GetReturnAndExchangeInfoUseCase.Params(shopInfoProvider.shopNo),
            transformData = Function { data ->
                ScreenModel(
                    headerText = data.headerText ?: "",
                    orderNo = data.orderNo,
                    quantity = data.quantity,
                    isReturnable = data.isReturnable,
                    isExchangeable = data.isExchangeable,
                    footerText = data.footerText ?: "",
                    options = arrayListOf(
                        ReturnOptionItem(data.headerText ?: "")
                    ),
                    products = Observable.fromIterable(data.products)
                        .map(ProductItemMapper(modelMapper, eventHandler.widgetNotifier))
                        .cast(DisplayModel::class.java)
                        .toList()
                        .toObservable()
                        .blockingFirst()
                )
            },
            onSuccess = { model ->
                screenModel = model

                viewState.loading.value = false
                viewState.contentVisible.value = true
                viewState.options.value = model.options
                viewState.products.value = model.products

                dispatchEvent(LoadFinishedEvent)

                clearOptionSelection()

                viewState.showSubmit.value = !model.isReturnable && model.isExchangeable

                if (model.isReturnable.not() && model.isExchangeable) {
                    // Example: isReturnable false with isExchangeable true shows the submit button
                    // and asks for a choice; every other combination hides it and shows
                    // SHOP_READY_FOR_NOW.
                    viewState.message.value = stringProvider.getString(StringProvider.StringKeys.SELECT_RETURN_OR_EXCHANGE)
                } else {
                    viewState.message.value = stringProvider.getString(StringProvider.StringKeys.SHOP_READY_FOR_NOW)
                }
            },
            onError = { t ->
                bmartLogger.log("ReturnAndExchangeViewModel", t.toString(), t)

                when (t) {
                    is BMartNoServiceAreaException -> {
                        // This branch only sends OutOfServiceAreaEvent; the loading, error and
                        // content fields keep their current values.
                        dispatchEvent(OutOfServiceAreaEvent)
                    }
                    else -> {
                        // A failed reload after an earlier success keeps the old content on screen
                        // instead of switching to the error state.
                        if (screenModel == null) {
                            viewState.contentVisible.value = false
                            viewState.hasError.value = true
                        }
                        viewState.loading.value = false
                        dispatchEvent(LoadFinishedEvent)
                    }
                }
            }
        )
    }

    val dismissAction = { dispatchViewState(CloseClickEvent) }

    /**
     * While the message still equals the SELECT_RETURN_OR_EXCHANGE text, no option has been
     * picked, so a SelectionRequiredClickEvent is sent instead of a request.
     */
    val submitAction = {
        if (viewState.message.value == stringProvider.getString(StringProvider.StringKeys.SELECT_RETURN_OR_EXCHANGE)) {
            dispatchViewState(SelectionRequiredClickEvent)
        } else {
            screenModel?.let { screen ->
                viewState.loading.value = true

                // Sends one order number, an empty second list and a single item built from
                // selectedOptionId; on error, loading is cleared and hasError is set.
                useCaseGroup.returnAndExchangeRequestUseCase.execute(
                    ReturnAndExchangeRequest(
                        listOf(screen.orderNo),
                        emptyList(),
                        arrayListOf(ReturnAndExchangeRequestItem(selectedOptionId, 0, 1))
                    ),
                    onSuccess = {
                    },
                    onError = { t ->
                        bmartLogger.log("ReturnAndExchangeViewModel", t.toString(), t)
                        viewState.loading.value = false
                        viewState.hasError.value = true
                    },
                    onDone = {
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the return screen log on every resume, using the shop number and the args ref.
        appLog.sendReturnScreenLog(shopInfoProvider.shopNo, args?.ref ?: "")
    }
}
