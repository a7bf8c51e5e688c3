/*
 * Drives the catalog menu home screen: loadMenu fetches the current shop's menu through
 * GetMenuHomeUseCase, maps it with MenuHomeModelMapper, and writes the result into viewState,
 * cachedMenu and the dispatcher's items. The MenuHomeEventDispatcher is built with two private
 * mapping functions from this class, so clicks and view-state changes pass through here. There,
 * analytics events are sent, and some events are swapped for navigation events such as
 * OpenLinkEvent or PhoneCallEvent. Every analytics payload starts from a new map holding the shop
 * number, and a screen event goes out on each onResume.
 */
package com.lantatia.presentation.catalog.home.viewmodel

import com.lantatia.domain.exception.BMartNoServiceAreaException
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.widget.HmrMovieBannerView
import app.core.domain.analytics.Analytics
import app.mart.presentation.menu.model.MenuHomeModel
import app.mart.presentation.menu.home.AppLogger
import app.mart.presentation.menu.home.state.MenuHomeViewState
import app.mart.presentation.menu.home.state.MenuHomeEventDispatcher
import app.mart.presentation.menu.home.event.click.BannerClickEvent
import app.mart.presentation.menu.home.event.click.CatalogItemClickEvent
import app.mart.presentation.menu.home.event.click.GridItemClickEvent
import app.mart.presentation.menu.home.event.click.NavigationClickEvent
import app.mart.presentation.menu.home.event.click.PhoneCallEvent
import app.mart.presentation.menu.home.event.click.RefundClickEvent
import app.mart.presentation.menu.home.event.navigation.GoHomeEvent
import app.mart.presentation.menu.home.event.navigation.OpenLinkEvent
import app.mart.presentation.menu.home.event.change.BannerChangeHandledEvent
import app.mart.presentation.menu.home.event.change.BannerChangedEvent
import app.mart.presentation.menu.home.event.change.BannerShownEvent
import app.mart.presentation.menu.mapper.MenuHomeModelMapper
import mart.base.event.common.area.NoServiceAreaEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.shop.ShopInfoProvider
import com.lantatia.analytics.LogAction
import com.lantatia.analytics.LogParam
import com.lantatia.analytics.LogScreen
import com.lantatia.analytics.LogSection
import app.mart.domain.usecase.GetMenuHomeUseCase
import app.mart.domain.usecase.execute
import com.lantatia.logger.DevLogger

class BMartMenuHomeViewModel(
    private val getMenuHomeUseCase: GetMenuHomeUseCase,
    private val menuHomeModelMapper: MenuHomeModelMapper,
    private val appLogger: AppLogger,
    private val devLogger: DevLogger,
    private val shopInfoProvider: ShopInfoProvider,
) : BaseViewModel() {

    /**
     * Holds the title, loading and error values, which are written only from loadMenu.
     */
    val viewState = MenuHomeViewState()

    /**
     * Both mapping functions are private and are referenced only here, so the dispatcher is the
     * only route into them; its eventNotifier is also handed to the menu mapper in loadMenu.
     */
    val eventDispatcher = MenuHomeEventDispatcher(
        eventClickMapper = ::mapClickEventOrNull,
        eventViewStateChangeMapper = ::mapViewStateChangeEventOrNull,
    )

    /**
     * Last successfully loaded menu, null until the first success; it is read only to decide
     * whether the title may still be set.
     */
    private var cachedMenu: MenuHomeModel? = null

    /**
     * Sends the home click with the shop number first, then the GoHomeEvent navigation, so the
     * click is logged before navigation is requested.
     */
    val homeClickAction: () -> Unit = {
        mutableMapOf<String, Any?>(LogParam.SHOP_NO_S.eventValue to appLogger.shopInfoProvider.shopNo).let {
            Analytics.sendClickEvent(
                LogScreen.CATALOG_MENU.eventName,
                LogSection.NAVIGATION.eventName,
                LogAction.HOME_CLICK.eventName,
                it
            )
        }
        eventDispatcher.eventNotifier.sendNavigationEvent(GoHomeEvent)
    }

    /**
     * Disposes the use case before the base cleanup, so a request still in flight is released when
     * the view model goes away.
     */
    public override fun onCleared() {
        getMenuHomeUseCase.dispose()
        super.onCleared()
    }

    fun loadMenu() {
        // Both flags are reset before the request starts, so a retry after an error begins from
        // the same state as a first load.
        viewState.isError.l(false)
        viewState.isLoading.l(true)
        // The mapper turns the raw data into a MenuHomeModel whose items carry the dispatcher's
        // notifier, which lets item clicks reach this class's mapping functions.
        getMenuHomeUseCase.execute(
            GetMenuHomeUseCase.Params(shopInfoProvider.shopNo),
            mapper = { data ->
                menuHomeModelMapper.map(data, eventDispatcher.eventNotifier)
            },
            onSuccess = { menu ->
                // The title is taken only while no menu items have been shown yet
                if (cachedMenu?.items.isNullOrEmpty()) {
                    // For example, a first load sets the title, and a reload after items were
                    // shown keeps that title even if the new menu's title differs; a reload after
                    // an empty menu takes the new title.
                    viewState.title.l(menu.title)
                }
                cachedMenu = menu
                viewState.isLoading.l(false)
                eventDispatcher.items = menu.items
            },
            onError = {
                devLogger.error("BMartMenuHomeViewModel", it.message, it)
                if (it is BMartNoServiceAreaException) {
                    // Only the loading and error flags are left untouched in this branch; the
                    // screen is told through NoServiceAreaEvent instead.
                    eventDispatcher.eventNotifier.sendEvent(NoServiceAreaEvent)
                } else {
                    // Any other failure ends loading and raises the error flag, and the next
                    // loadMenu call clears it again.
                    viewState.isLoading.l(false)
                    viewState.isError.l(true)
                }
            }
        )
    }

    /**
     * Starts from the incoming event, so an unmatched type and RefundClickEvent are returned
     * unchanged; the return type is non-null, so every click is passed on.
     */
    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent {
        var mappedEvent: ClickEvent = event
        when (event) {
            is NavigationClickEvent -> {
                val (url, naviType) = event
                getHashMapWithShopNo().let {
                    it[LogParam.NAVI_TYPE_S.eventValue] = naviType
                    Analytics.sendClickEvent(
                        LogScreen.CATALOG_MENU.eventName,
                        LogSection.NAVIGATION.eventName,
                        LogAction.TOP_CLICK.eventName,
                        it
                    )
                }

                // For "tel:+123" this yields PhoneCallEvent("+123"); replace removes every "tel:"
                // in the string, not just the prefix, while any other URL opens as a link.
                if (url.startsWith("tel:")) {
                    mappedEvent = PhoneCallEvent(url.replace("tel:", ""))
                } else {
                    mappedEvent = OpenLinkEvent(url)
                }
            }
            is GridItemClickEvent -> {
                // Grid and catalog item clicks share the same tracking and open the content's
                // link, differing only in the event type matched.
                val (catalogContent) = event
                with(catalogContent) {
                    trackCatalogSelect(catalogContentId, catalogContentName)
                }
                mappedEvent = OpenLinkEvent(event.catalogContent.link)
            }
            is CatalogItemClickEvent -> {
                val (catalogContent) = event
                with(catalogContent) {
                    trackCatalogSelect(catalogContentId, catalogContentName)
                }
                mappedEvent = OpenLinkEvent(event.catalogContent.link)
            }
            is RefundClickEvent -> {
                // Only logs the refund click; the event itself is passed on unchanged.
                getHashMapWithShopNo().let {

                    Analytics.sendClickEvent(
                        LogScreen.CATALOG_MENU.eventName,
                        LogSection.NAVIGATION_FOOTER.eventName,
                        LogAction.REFUND_CLICK.eventName,
                        it
                    )
                }
            }
            is BannerClickEvent -> {
                val bannerItem = event.bannerItem
                // The banner id is logged as a string, and its viewType serves as the position
                // value.
                val id = bannerItem.id.toString()
                val position = bannerItem.viewType
                getHashMapWithShopNo().let {
                    it[LogParam.BNR_ID_S.eventValue] = id
                    it[LogParam.BNR_POSITION_I.eventValue] = position
                    Analytics.sendClickEvent(
                        LogScreen.CATALOG_MENU.eventName,
                        LogSection.BANNER.eventName,
                        LogAction.BANNER_CLICK.eventName,
                        it
                    )
                }
                // The banner opens its linkUrl as the link target.
                mappedEvent = OpenLinkEvent(bannerItem.linkUrl)
            }
        }
        return mappedEvent
    }

    /**
     * Both banner events are logged as impressions and replaced by BannerChangeHandledEvent; any
     * other view-state change is returned as it came.
     */
    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent? {
        var mappedEvent: ViewStateChangeEvent? = event
        when (event) {
            is BannerChangedEvent -> {
                trackBannerChange(event.bannerItem)
                mappedEvent = BannerChangeHandledEvent
            }
            is BannerShownEvent -> {
                trackBannerChange(event.bannerItem)
                mappedEvent = BannerChangeHandledEvent
            }
        }
        return mappedEvent
    }

    /**
     * The id is converted to a string before logging, and the content's name is sent as the menu
     * name.
     */
    fun trackCatalogSelect(catalogContentId: Long, catalogContentName: String) {
        getHashMapWithShopNo().let {
            it[LogParam.CATALOG_ID_S.eventValue] = "$catalogContentId"
            it[LogParam.MENU_NAME_S.eventValue] = catalogContentName
            Analytics.sendClickEvent(
                LogScreen.CATALOG_MENU.eventName,
                LogSection.CATALOG_MENU.eventName,
                LogAction.SELECT.eventName,
                it
            )
        }
    }

    /**
     * Sent as an impression rather than a click, with the same id and position keys used for
     * banner clicks.
     */
    fun trackBannerChange(bannerItem: HmrMovieBannerView.BannerItem) {
        val bannerId = bannerItem.id.toString()
        val position = bannerItem.viewType
        getHashMapWithShopNo().let {
            it[LogParam.BNR_ID_S.eventValue] = bannerId
            it[LogParam.BNR_POSITION_I.eventValue] = position
            Analytics.sendImpressionEvent(
                LogScreen.CATALOG_MENU.eventName,
                LogSection.BANNER.eventName,
                LogAction.BANNER_CHANGE.eventName,
                it
            )
        }
    }

    /**
     * Builds a new map on each call, so keys added for one event never carry over into another.
     */
    private fun getHashMapWithShopNo(): HashMap<String, Any?> {
        return hashMapOf(LogParam.SHOP_NO_S.eventValue to appLogger.shopInfoProvider.shopNo)
    }

    /**
     * Sends a screen event on each resume, with no section or action, carrying only the shop
     * number.
     */
    override fun onResume() {
        super.onResume()
        Analytics.sendScreenEvent(
            LogScreen.CATALOG_MENU.eventName,
            null,
            null,
            getHashMapWithShopNo()
        )
    }

    companion object
}
