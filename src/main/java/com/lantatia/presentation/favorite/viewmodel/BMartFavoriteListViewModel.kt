/*
 * Drives a favorites list screen. It loads favorites through the use case, maps them into a
 * display model wired to the event hub's notifier, and sets view-state flags for progress, empty
 * state and shop info. Click and impression events pass through EventHub, which calls the two
 * mapping functions to log them, forward favorite toggles, or turn clicks into cart popup events.
 * While resumed, a coroutine observes cart info and applies it to the cached display model's
 * items. onPause cancels that coroutine, resets the load state, cancels item cart timers and sends
 * impression logs.
 */
package com.lantatia.presentation.favorite.viewmodel

import androidx.lifecycle.viewModelScope
import com.lantatia.domain.cart.model.CartInfo
import com.lantatia.domain.util.subscribeMapped
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.cart.createCartPopupInfo
import com.lantatia.presentation.util.timer.CartTimer
import com.lantatia.presentation.common.event.click.CartClickEvent
import com.lantatia.presentation.common.event.click.EmptyClickEvent
import com.lantatia.presentation.common.event.click.FavoriteClickEvent
import com.lantatia.presentation.common.event.click.MinusClickEvent
import com.lantatia.presentation.common.event.click.PlusClickEvent
import com.lantatia.presentation.common.event.click.ProductClickEvent
import com.lantatia.presentation.common.event.viewstate.impression.ProductViewStateChangeEvent
import com.lantatia.presentation.product.favorite.FavoriteViewModel
import com.lantatia.presentation.common.model.FavoriteItem
import com.lantatia.presentation.common.option.OptionButton
import com.lantatia.presentation.favorite.AppLogger
import com.lantatia.presentation.favorite.LoadMode
import com.lantatia.presentation.favorite.LoadState
import com.lantatia.presentation.favorite.event.click.ConsumedClickEvent
import com.lantatia.presentation.favorite.event.viewstate.ProductEndEvent
import com.lantatia.presentation.favorite.mapper.FavoriteDetailListMapper
import com.lantatia.presentation.favorite.model.FavoriteDisplayModel
import com.lantatia.presentation.shop.ShopInfoProvider
import com.lantatia.presentation.shop.cart.event.CartPopupClickEvent
import com.lantatia.presentation.shop.item.toProductDetailEvent
import com.lantatia.analytics.ScreenName
import io.reactivex.functions.Function
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BMartFavoriteListViewModel(
    private val useCase: FavoriteUseCase,
    private val hmrFavoriteDetailListMapper: FavoriteDetailListMapper,
    private val favoriteViewModel: FavoriteViewModel,
    private val appLogger: AppLogger,
    private val devLogger: DevLogger,
    private val shopInfoProvider: ShopInfoProvider
) : BaseViewModel() {
    private val viewState = FavoriteViewState()
    /**
     * Stays null until the first successful load, so cancelCartTimers and updateCartInfo do
     * nothing before then.
     */
    private var displayModel: FavoriteDisplayModel? = null
    /**
     * The hub is given references to the two mapping functions below and calls them for each
     * incoming event.
     */
    private val eventHub: EventHub = EventHub(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)
    /**
     * Holds the cart-info observer coroutine so onPause can cancel it.
     */
    private var loadJob : Job? = null
    /**
     * Read only by postDisplayModel, and set back to NONE on every onPause.
     */
    private var loadState = LoadState.NONE

    fun getViewState(): FavoriteViewState = viewState

    /**
     * Returns the event the hub should pass on. Favorite, plus and minus clicks become
     * ConsumedClickEvent after their side effects, empty and cart clicks become a
     * CartPopupClickEvent, and any other type is returned unchanged.
     */
    private fun mapClickEventOrNull(clickEvent: ClickEvent): ClickEvent? {
        return when (clickEvent) {
            is ProductClickEvent -> {
                appLogger.logProductClick(clickEvent.model)
                clickEvent.model.toProductDetailEvent("찜한상품")
            }
            is FavoriteClickEvent -> {
                with(clickEvent) {
                    val productId = this.model.productNo.toString()
                    val isFavorite = this.isFavorite
                    appLogger.logFavoriteClick(productId, isFavorite, "찜한상품")
                }
                // The hub's own notifier is passed, so favoriteViewModel can report back through
                // the same event stream.
                favoriteViewModel.updateFavorite(eventHub.eventNotifier, clickEvent.model.productNo, clickEvent.isFavorite)
                ConsumedClickEvent
            }
            is PlusClickEvent -> {
                handleOptionClick(clickEvent.model, OptionButton.PLUS)
                ConsumedClickEvent
            }
            is MinusClickEvent -> {
                handleOptionClick(clickEvent.model, OptionButton.MINUS)
                ConsumedClickEvent
            }
            is EmptyClickEvent -> {
                val favorite = clickEvent.model
                handleOptionClick(favorite, OptionButton.EMPTY)
                // Unlike plus and minus, an empty click is logged as an option click and also
                // opens the cart popup for the same item.
                CartPopupClickEvent(favorite, createCartPopupInfo(favorite, ScreenName.FAVORITE.value, "Favorite"))
            }
            is CartClickEvent -> {
                appLogger.logCartClick(clickEvent.model)
                CartPopupClickEvent(
                    clickEvent.model,
                    createCartPopupInfo(clickEvent.model, ScreenName.FAVORITE.value, "Favorite")
                )
            }
            else -> clickEvent
        }
    }

    /**
     * Product impressions are logged and dropped by returning null; every other view-state event
     * is forwarded as is.
     */
    private fun mapViewStateChangeEventOrNull(afterEvent: ViewStateChangeEvent): ViewStateChangeEvent? {
        return if (afterEvent is ProductViewStateChangeEvent) {
            appLogger.logProductImpression(afterEvent.model, afterEvent.position)
            null
        } else {
            afterEvent
        }
    }

    fun postDisplayModel(displayModel: FavoriteDisplayModel, loadMode: LoadMode) {
        // Only the load states at ordinal 0 and 2 let the display model through
        if (loadState.ordinal == 0 || loadState.ordinal == 2)
            // The load mode travels with the model, so the hub receives both together.
            eventHub.setDisplayModel(Pair(displayModel, loadMode))
    }

    override fun onResume() {
        super.onResume()
        appLogger.logScreenView()
        favoriteViewModel.start()
        // The job started here is cancelled in onPause before the next resume starts a new one.
        loadJob = viewModelScope.launch {
            // Each emitted cart list is pushed into the current display model through
            // updateCartInfo.
            useCase.observeCartInfo { cartInfoList -> updateCartInfo(cartInfoList) }
        }
    }

    fun loadFavorites(loadMode: LoadMode) {
        /** 새로고침 시엔 로딩창 안보여줌 */
        if(loadMode != LoadMode.REFRESH) {
            // Only non-refresh loads show the progress flag and clear the isShowLoading flag; a
            // refresh leaves both as they are.
            viewState.isShowLoading.l(false)
            viewState.isShowProgress.l(true)
        }

        // Each favorite detail list is mapped to a display model bound to the hub's notifier, with
        // a new CartTimer tied to viewModelScope.
        useCase.allFavorites.subscribeMapped(
            Function { favoriteDetailList ->
                hmrFavoriteDetailListMapper.mapFavoriteDisplayModelFromFavoriteDetailList(
                    favoriteDetailList,
                    eventHub.eventNotifier,
                    CartTimer(viewModelScope)
                )
            },
            { loaded: FavoriteDisplayModel ->
                displayModel = loaded
                viewState.isShowProgress.l(false)
                // Favorite info is shown only while the shop is not out of service.
                viewState.isShowFavoriteInfo.l(!shopInfoProvider.isOutOfService)
                appLogger.logFavoriteImpression(loaded.favoriteListSize.toInt())
                // With 0 favorites the empty flag is set and nothing is posted; with 3 the empty
                // flag is cleared and the model goes to postDisplayModel.
                if (loaded.favoriteListSize == 0L) {
                    viewState.isShowEmpty.l(true)
                } else {
                    viewState.isShowEmpty.l(false)
                    postDisplayModel(loaded,loadMode)
                }
            },
            {
                // ProductEndEvent is sent on completion and also on error, so listeners get it on
                // both paths.
                eventHub.eventNotifier.notifyEvent(ProductEndEvent)
            },
            { throwable: Throwable ->
                devLogger.log("BMartFavoriteListViewModel", throwable.message, throwable)
                viewState.isShowProgress.l(false)
                // On failure, progress is hidden and isShowLoading is set to true.
                viewState.isShowLoading.l(true)
                eventHub.eventNotifier.notifyEvent(ProductEndEvent)
            }
        )
    }

    /**
     * Only FavoriteItem entries have their timers cancelled. Nothing happens if the model or its
     * product list is null.
     */
    fun cancelCartTimers(){
        displayModel?.productList?.also { productList ->
            productList
                .filterIsInstance<FavoriteItem>()
                .forEach(FavoriteItem::cancelCartTimer)
        }
    }

    fun handleOptionClick(model: FavoriteItem, optionButton: OptionButton){
        appLogger.logOptionClick(model, optionButton)
    }

    /**
     * Every cart info is applied to every FavoriteItem. For example, 2 cart infos and 3 favorite
     * items give 6 applyCartInfo calls. A null or empty product list skips all work.
     */
    fun updateCartInfo(cartInfoList: List<CartInfo>) {
        displayModel?.also { displayModel ->
            displayModel.productList?.takeIf { it.isNotEmpty() }?.also { productList ->
                cartInfoList.forEach { info ->
                    productList.forEach( { viewItem ->
                        if(viewItem is FavoriteItem){
                            viewItem.applyCartInfo(info)
                        }
                    })
                }
            }
        }
    }

    override fun onPause() {
        // The observer is cancelled before the other cleanup steps, so no further cart updates are
        // applied after pause.
        loadJob?.cancel()
        loadJob = null
        loadState = LoadState.NONE
        // Timers are cancelled, but displayModel is kept for the next resume.
        cancelCartTimers()
        appLogger.sendProductImpressionLog()
        super.onPause()
    }

    override fun onRelease() {
        // Releases the favoriteViewModel that onResume starts.
        favoriteViewModel.release()
        super.onRelease()
    }
}
