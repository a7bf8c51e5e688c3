/*
 * Runs the home screen of the market: it loads the home feed, turns it into section models, pages
 * in recommended catalogs and translates UI events into tracking logs and navigation events.
 * loadHome maps the fetched HmrHome into a HomeModel and hands its items to the event hub, and
 * loadNextPage appends recommended catalog sections or a load-more row after it. The fragment's
 * click and view-state events arrive through the two mapping functions given to HomeEventHub,
 * which log, update favorites or coupons, and return the event the fragment should act on.
 * homeModel, nextPage and loadMoreItem are shared across these paths and are cleared together when
 * the login state changes on resume. Impression data collected during the session is flushed by
 * the HomeLogger on pause.
 */
package com.lantatia.presentation.home.viewmodel

import androidx.lifecycle.viewModelScope
import app.core.domain.analytics.Analytics
import com.core.data.local.prefs.user.UserCache
import com.core.tracking.log.TrackingLogger
import com.lantatia.analytics.LogAction
import com.lantatia.analytics.LogParam
import com.lantatia.analytics.LogSection
import com.lantatia.analytics.Screen
import com.lantatia.logger.DevLogger
import com.lantatia.domain.exception.BMartNoServiceAreaException
import com.lantatia.domain.exception.NetworkDisconnectException
import com.lantatia.domain.cart.model.CartInfo
import com.lantatia.domain.model.home.HmrHome
import com.lantatia.domain.model.home.RecommendedCatalogs
import com.lantatia.domain.usecase.DownloadCoupon
import com.lantatia.domain.usecase.GetRecommendedCatalogs
import com.lantatia.presentation.base.event.common.ErrorEvent
import com.lantatia.presentation.base.event.common.MessageEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.core.common.base.extension.number.orZero
import com.lantatia.presentation.coupon.model.item.ExhibitionCouponModel
import com.lantatia.presentation.home.event.HomeFragmentClickEvent
import com.lantatia.presentation.home.event.HomeFragmentViewStateChangeEvent
import com.lantatia.presentation.home.event.HomeLogEvent
import com.lantatia.presentation.home.event.MoreClickEvent
import com.lantatia.presentation.home.event.ProductClickEvent
import com.lantatia.presentation.home.log.HomeLogger
import com.lantatia.presentation.common.option.OptionButton
import com.lantatia.presentation.home.log.ProductAppLogParams
import com.lantatia.presentation.home.mapper.HomeModelMapper
import com.lantatia.presentation.home.mapper.RecommendedCatalogMapper
import com.lantatia.presentation.home.model.AdBannerModel
import com.lantatia.presentation.home.model.BannerLog
import com.lantatia.presentation.home.model.BannerSectionModel
import com.lantatia.presentation.home.model.BigBannerModel
import com.lantatia.presentation.home.model.BottomBannerModel
import com.lantatia.presentation.home.model.CatalogProductLog
import com.lantatia.presentation.home.model.CatalogProductModel
import com.lantatia.presentation.home.model.CatalogTabModel
import com.lantatia.presentation.home.model.DeliveryInfoModel
import com.lantatia.presentation.home.model.DeliveryInfoSectionModel
import com.lantatia.presentation.home.model.ExhibitionLog
import com.lantatia.presentation.home.model.ExhibitionMoreItem
import com.lantatia.presentation.home.model.ExhibitionProductItem
import com.lantatia.presentation.home.model.ExhibitionProductLog
import com.lantatia.presentation.home.model.ExhibitionSectionModel
import com.lantatia.presentation.home.model.HomeModel
import com.lantatia.presentation.home.model.HomeProductModel
import com.lantatia.presentation.home.model.LoadMoreModel
import com.lantatia.presentation.home.model.MultiLineProductItem
import com.lantatia.presentation.home.model.MultiLineSectionModel
import com.lantatia.presentation.home.model.OnSaleProductItem
import com.lantatia.presentation.home.model.OnSaleSectionModel
import com.lantatia.presentation.home.model.QuickMenuItemModel
import com.lantatia.presentation.home.model.QuickMenuSectionModel
import com.lantatia.presentation.home.model.RecommendedCatalogModel
import com.lantatia.presentation.home.model.RecommendedCatalogSectionModel
import com.lantatia.presentation.home.model.RecommendedCatalogTabsModel
import com.lantatia.presentation.home.model.SearchSectionModel
import com.lantatia.presentation.home.model.SingleProductItem
import com.lantatia.presentation.home.model.SingleProductLog
import com.lantatia.presentation.home.model.SingleProductSectionModel
import com.lantatia.presentation.shop.ShopInfoProvider
import com.lantatia.presentation.shared.display.ProductDisplayType
import com.lantatia.presentation.shared.navigation.NavigationEvent
import com.lantatia.presentation.shared.product.ProductModel
import com.lantatia.presentation.tracking.TrackingGroup
import com.lantatia.presentation.util.ProductLogFactory
import com.lantatia.presentation.util.timer.CartTimer
import com.lantatia.presentation.widget.HmrMovieBannerView
import com.renrinex.R
import com.shop.product.log.ext.getAddToCartCommonLogParams
import com.shop.product.log.ext.sendOptionClickLog
import com.shop.product.log.ext.toDetailNavigationEvent
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds the home feed state for one fragment. Most work is started by lifecycle calls (onResume,
 * onPause, onRelease) or by events routed through eventHub, so loadHome must succeed and set
 * homeModel before product clicks, banner logs or loadNextPage do anything.
 */
class BMartHomeFragmentViewModel constructor(
    val useCase: HomeUseCases,
    val homeModelMapper: HomeModelMapper,
    val recommendedCatalogMapper: RecommendedCatalogMapper,
    val favoriteViewModel: FavoriteViewModel,
    val log: HomeLogger,
    val devLogger: DevLogger,
    val shopInfoProvider: ShopInfoProvider,
    val stringProvider: StringProvider,
    val userCache: UserCache,
) : BaseViewModel() {

    /**
     * Coroutine started in onResume to run cartTimer.start(); cancelled and cleared in onPause so
     * each resume starts a fresh one.
     */
    var job: Job? = null
    /**
     * Last successfully loaded home; null before the first load finishes and after a login change,
     * which makes product clicks, banner logs, paging and product collection no-ops.
     */
    var homeModel: HomeModel? = null
    /**
     * Most recent page of recommended catalogs, kept even when empty so a refresh of the home can
     * reinsert its items; reset on a login change.
     */
    var nextPage: RecommendedCatalogModel? = null
    /**
     * Load-more row shown below the home while recommendations are fetched or can be retried; null
     * once a page has arrived.
     */
    var loadMoreItem: LoadMoreModel? = null
    /**
     * Number of items in the last loaded HomeModel, recorded on each successful load.
     */
    var listSize: Int? = null

    /**
     * Values that can arrive before the home is loaded; they are stored here and applied to every
     * HomeModel the success callback receives.
     */
    val searchParams = HomeSearchParams()

    /**
     * Mutable holder for search hint, estimated delivery time and the page-view referrer; all
     * three default to blank.
     */
    class HomeSearchParams(
        var searchHint: String = "",
        var estimatedDeliveryTime: String = "",
        var referrer: String = "",
    )

    val viewState = HomeViewState()
    /**
     * The hub calls back into this view model through these two functions for every click and
     * view-state event, so their return values decide what the fragment receives next.
     */
    val eventHub = HomeEventHub(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)

    /**
     * Created on first use with viewModelScope, so its work is bound to this view model's
     * lifetime; the same instance is handed to every product mapper in loadHome and loadNextPage.
     */
    val cartTimer by lazy {
        CartTimer(viewModelScope)
    }

    /**
     * Login state seen at the last check; onResume compares it with the cache to detect a login or
     * logout while the screen was away.
     */
    var cachedUserState: Boolean = userCache.isLogin()

    /**
     * Impression callback for a recommended catalog: sends one impression per call with id, name
     * (blank when null) and position, using the shop number held by the logger.
     */
    val onCatalogImpression: (Long, String?, Int) -> Unit = { catalogId, catalogName, position ->
        val map = HashMap<String, Any?>()
        map[LogParam.CATALOG_ID_S.key] = catalogId.toString()
        map[LogParam.CATALOG_NAME_S.key] = catalogName ?: ""
        map[LogParam.CATALOG_POSITION_I.key] = position
        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
        TrackingLogger.sendImpression(
            Screen.MARKET.value,
            LogSection.RECOMMENDED_CATALOG.value,
            LogAction.CATALOG_IMPRESSION.value,
            map
        )
    }

    /**
     * Besides logging a page view, resume reloads the whole home when login state changed, since
     * the cached models may hold user-specific data such as favorites and cart counts.
     */
    override fun onResume() {
        super.onResume()
        // Paging state is cleared before the Reset event and the reload so the new home is not
        // merged with recommendations loaded under the old login.
        if (cachedUserState != userCache.isLogin()) {
            cachedUserState = userCache.isLogin()
            nextPage = null
            loadMoreItem = null
            homeModel = null
            eventHub.eventNotifier.notify(HomeFragmentViewStateChangeEvent.Reset)
            // Called with false so the full-screen loading state is shown rather than treated as a
            // pull-to-refresh.
            loadHome(false)
        }
        // The referrer is whatever the fragment last stored in searchParams; it is sent with every
        // page view, including repeated resumes.
        val referrer = searchParams.referrer
        val map = HashMap<String, Any?>()
        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
        map[LogParam.MAIN_REF_S.key] = referrer
        TrackingLogger.sendPageView(Screen.MARKET.value, null, null, map)
        Analytics.getInstance().tracker.logHomeView()
        favoriteViewModel.refresh()
        // The timer is restarted on every resume; the previous coroutine was cancelled in onPause.
        job = viewModelScope.launch {
            cartTimer.start()
        }
    }

    /**
     * Pause stops the cart timer coroutine, pauses every collected product model and asks the
     * logger to send the impressions gathered while visible, before the base class handles pause.
     */
    override fun onPause() {
        job?.cancel()
        job = null
        pauseProducts()
        log.sendImpressionLogs()
        super.onPause()
    }

    /**
     * Releases the favorite helper and disposes all four use cases, so no fetch or coupon download
     * callback reaches this view model after release.
     */
    override fun onRelease() {
        favoriteViewModel.release()
        val useCase = useCase
        useCase.getHome.dispose()
        useCase.getCartInfo.dispose()
        useCase.getRecommendedCatalogs.dispose()
        useCase.downloadCoupon.dispose()
        super.onRelease()
    }

    private fun postViewStateEvent(event: ViewStateChangeEvent) {
        eventHub.eventNotifier.notify(event)
    }

    /**
     * Translation table used by the event hub for clicks. Each branch logs, then returns the event
     * to forward: HomeFragmentClickEvent.Nothing when the work is done here, the original event to
     * let the fragment handle it, an OpenLink or navigation event to redirect it, or null for
     * types not handled here.
     */
    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent? =
        when (event) {
            is HomeFragmentClickEvent.LoadMore -> {
                // Paging is started here and the click is consumed, so the fragment never sees
                // LoadMore.
                loadNextPage()
                HomeFragmentClickEvent.Nothing
            }
            is HomeFragmentClickEvent.Search -> {
                val map = HashMap<String, Any?>()
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                TrackingLogger.sendClick(Screen.MARKET.value, LogSection.SEARCH_CLICK.value, LogAction.SEARCH.value, map)
                event
            }
            is HomeFragmentClickEvent.ExhibitionMore -> {
                val map = HashMap<String, Any?>()
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                map[LogParam.EXHIBITION_ID_S.key] = event.exhibitionId
                map[LogParam.EXHIBITION_NAME_S.key] = event.exhibitionName
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.EXHIBITIONS.value,
                    LogAction.PRODUCT_MORE_CLICK.value,
                    map
                )
                // The click is logged under the exhibitions section, then replaced by a plain
                // OpenLink to the exhibition's link.
                HomeFragmentClickEvent.OpenLink(event.link)
            }
            is MoreClickEvent.More -> {
                // The catalog id is logged as a string; each display type goes to its own log
                // section and action, and any other display type opens the link without a log.
                val catalogId = event.catalogId.toString()
                val contentType = event.contentType
                when (event.displayType) {
                    ProductDisplayType.SINGLE_PRODUCT -> {
                        val map = HashMap<String, Any?>()
                        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                        map[LogParam.CATALOG_ID_S.key] = catalogId
                        map[LogParam.CONTENT_TYPE_S.key] = contentType
                        TrackingLogger.sendClick(
                            Screen.MARKET.value,
                            LogSection.SINGLE_PRODUCTS.value,
                            LogAction.MORE_CLICK.value,
                            map
                        )
                    }
                    ProductDisplayType.MULTI_LINE_PRODUCT -> {
                        val map = HashMap<String, Any?>()
                        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                        map[LogParam.CATALOG_ID_S.key] = catalogId
                        map[LogParam.CONTENT_TYPE_S.key] = contentType
                        TrackingLogger.sendClick(
                            Screen.MARKET.value,
                            LogSection.MULTILINE_PRODUCTS.value,
                            LogAction.MORE.value,
                            map
                        )
                    }
                    ProductDisplayType.ON_SALE_PRODUCT -> {
                        val map = HashMap<String, Any?>()
                        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                        map[LogParam.CATALOG_ID_S.key] = catalogId
                        map[LogParam.CONTENT_TYPE_S.key] = contentType
                        TrackingLogger.sendClick(
                            Screen.MARKET.value,
                            LogSection.ON_SALE_PRODUCTS.value,
                            LogAction.MORE_CLICK.value,
                            map
                        )
                    }
                    else -> {
                    }
                }
                // Every More click becomes an OpenLink, whether or not a log was sent above.
                HomeFragmentClickEvent.OpenLink(event.link)
            }
            is MoreClickEvent.Page -> {
                // Page clicks in a multi-line section log the page position and total pages and
                // are consumed; the section itself changes page without navigation.
                val map = HashMap<String, Any?>()
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                map[LogParam.CATALOG_ID_S.key] = event.catalogId.toString()
                map[LogParam.CONTENT_TYPE_S.key] = event.contentType
                map[LogParam.CURRENT_PAGE_I.key] = event.currentPage
                map[LogParam.TOTAL_PAGE_I.key] = event.totalPage
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.MULTILINE_PRODUCTS.value,
                    LogAction.MORE_CLICK.value,
                    map
                )
                HomeFragmentClickEvent.Nothing
            }
            is HomeFragmentClickEvent.ProductClick -> mapProductClickEvent(event)
            is ProductClickEvent.Favorite -> {
                // Content type is passed blank here; logFavoriteClick drops it only for
                // recommended catalog products and otherwise logs it as an empty value.
                logFavoriteClick(event.model, event.model.displayType, event.isFavorite, "")
                // The favorite change goes through the shared favorite helper, which receives the
                // notifier so it can post its own results.
                favoriteViewModel.updateFavorite(eventHub.eventNotifier, event.model.productId, event.isFavorite)
                HomeFragmentClickEvent.Nothing
            }
            is ProductClickEvent.AddToCart -> {
                // Add-to-cart does not change the cart here: after logging the option click it
                // opens the product detail screen.
                logOptionButtonClick(event.model, OptionButton.EMPTY)
                event.model.toProductDetailEvent()
            }
            is ProductClickEvent.Minus -> {
                // Minus and Plus only log the option button; the quantity change itself is handled
                // elsewhere and the click is consumed.
                logOptionButtonClick(event.model, OptionButton.MINUS)
                HomeFragmentClickEvent.Nothing
            }
            is ProductClickEvent.Plus -> {
                logOptionButtonClick(event.model, OptionButton.PLUS)
                HomeFragmentClickEvent.Nothing
            }
            is HomeFragmentClickEvent.QuickMenu -> {
                // LinkedHashMap keeps the log parameters in insertion order.
                val map = LinkedHashMap<String, Any?>()
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                // The catalog id is only the landing id when the menu lands on catalog content;
                // for example landingType CATALOG_CONTENT with landingId 42 logs "42", any other
                // landing type logs "-1", while the raw landing id is still logged separately.
                map[LogParam.CATALOG_ID_S.key] =
                    (if (event.landingType == HomeLogger.LandingType.CATALOG_CONTENT.name) event.landingId else -1L).toString()
                map[LogParam.CATALOG_NAME_S.key] = event.catalogName
                map[LogParam.CATALOG_POSITION_I.key] = event.position
                map[LogParam.LANDING_ID_S.key] = event.landingId.toString()
                map[LogParam.LANDING_TYPE_S.key] = event.landingType
                map[LogParam.DEEP_LINK_S.key] = event.deepLink
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.QUICK_CATALOG.value,
                    LogAction.CATALOG_CLICK.value,
                    map
                )
                // Quick menus navigate by their deep link, which may be blank for padding items
                // created in loadHome.
                HomeFragmentClickEvent.OpenLink(event.deepLink)
            }
            is HomeFragmentClickEvent.RecommendedCatalog -> {
                // Recommended catalog clicks are logged with id and position and then passed on
                // unchanged for the fragment to open the catalog.
                val catalog = event.catalog
                val map = HashMap<String, Any?>()
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                map[LogParam.CATALOG_ID_S.key] = catalog.catalogId.toString()
                map[LogParam.CATALOG_POSITION_I.key] = catalog.position
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.RECOMMENDED_CATALOG.value,
                    LogAction.CATALOG.value,
                    map
                )
                event
            }
            is HomeFragmentClickEvent.RecommendedCatalogBottom -> {
                val map = HashMap<String, Any?>()
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                map[LogParam.CATALOG_ID_S.key] = event.catalogId.toString()
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.RECOMMENDED_CATALOG.value,
                    LogAction.BOT_CLICK.value,
                    map
                )
                event
            }
            is HomeFragmentClickEvent.Banner -> {
                // Banner logs use the shop number of the loaded home; before the home loads
                // nothing is logged but the link is still opened.
                val home = homeModel
                if (home != null) {
                    val banner = event.banner
                    // Only the Main, Ad and Bottom banner kinds map to an action; other banner
                    // kinds open their link without any click log.
                    val action = when (event) {
                        is HomeFragmentClickEvent.Banner.Main -> LogAction.BNR_CLICK
                        is HomeFragmentClickEvent.Banner.Ad -> LogAction.AD_CLICK
                        is HomeFragmentClickEvent.Banner.Bottom -> LogAction.BOTTOM_CLICK
                        else -> null
                    }
                    if (action != null) {
                        val map = HashMap<String, Any?>()
                        map[LogParam.SHOP_NO_S.key] = home.shopNo
                        map[LogParam.BNR_ID_S.key] = banner.id.toString()
                        map[LogParam.BNR_POSITION_I.key] = banner.position
                        map[LogParam.BNR_TYPE_S.key] = banner.type
                        TrackingLogger.sendClick(Screen.MARKET.value, LogSection.MAIN_BANNER.value, action.value, map)
                        // The analytics banner event is sent only in the same case as the tracking
                        // log, with the banner's link.
                        Analytics.getInstance().tracker.logBannerClick(banner.link)
                    }
                }
                HomeFragmentClickEvent.OpenLink(event.banner.link)
            }
            is HomeFragmentClickEvent.Coupon -> {
                val map = HashMap<String, Any?>()
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                map[LogParam.COUPON_ID_S.key] = event.couponId
                map[LogParam.COUPON_PRICE_S.key] = event.couponPrice
                map[LogParam.EXHIBITION_ID_S.key] = event.exhibitionId
                map[LogParam.EXHIBITION_NAME_S.key] = event.exhibitionName
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.EXHIBITIONS.value,
                    LogAction.COUPON_CLICK.value,
                    map
                )
                // isDownloaded is an observable flag owned by the coupon item; it becomes true
                // when the download succeeds and false on any error, and the click itself is
                // consumed.
                val isDownloaded = event.isDownloaded
                useCase.downloadCoupon.execute(
                    DownloadCoupon.Params(event.couponNo),
                    { isDownloaded.value = true },
                    onError = { isDownloaded.value = false }
                )
                HomeFragmentClickEvent.Nothing
            }
            else -> null
        }

    /**
     * Handles every product-related click. Without a loaded home it returns Nothing, so no log is
     * sent and no navigation happens. The when has no else branch, so it must name every
     * ProductClick subtype for the expression to compile.
     */
    private fun mapProductClickEvent(event: HomeFragmentClickEvent.ProductClick): ClickEvent {
        val shopNo = homeModel?.shopNo ?: return HomeFragmentClickEvent.Nothing
        return when (event) {
            is HomeFragmentClickEvent.ProductClick.RecommendedProduct -> {
                // Recommended products log both the catalog's position and the product's position,
                // together with sold-out state.
                val model = event.catalogProduct
                val map = HashMap<String, Any?>()
                map[LogParam.CATALOG_POSITION_I.key] = model.position
                map[LogParam.CATALOG_ID_S.key] = model.catalogId.toString()
                map[LogParam.CATALOG_NAME_S.key] = model.catalogName
                map[LogParam.PRODUCT_ID_S.key] = model.product.productId.toString()
                map[LogParam.PRODUCT_POSITION_I.key] = model.product.position
                map[LogParam.PRODUCT_TYPE_S.key] = model.product.productType
                map[LogParam.SHOP_NO_S.key] = shopNo
                map[LogParam.SOLD_OUT_B_SMALL.key] = model.product.isSoldOut
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.RECOMMENDED_CATALOG.value,
                    LogAction.PRODUCT_CLICK.value,
                    map
                )
                val catalogProduct = event.catalogProduct
                val catalogId = catalogProduct.catalogId
                val catalogName = catalogProduct.catalogName
                val productId = catalogProduct.product.productId
                // These parameters travel with the detail navigation so the detail screen can log
                // the catalog it was opened from; orZero turns a missing catalog id into 0.
                val params = LinkedHashMap<String, String>()
                params[LogParam.CATALOG_ID_S.key] = catalogId.orZero().toString()
                params[LogParam.CATALOG_NAME_S.key] = catalogName
                NavigationEvent.CatalogProductDetail(productId, catalogId.toString(), ProductAppLogParams(params.toMap()))
            }
            is HomeFragmentClickEvent.ProductClick.ExhibitionProduct -> {
                val model = event.model
                val map = HashMap<String, Any?>()
                // The discount is the difference of retail and sale price; for example retail
                // 10000 and sale 8000 log a discount of 2000. All three prices are logged as Int.
                val discountPrice = model.retailPrice - model.salePrice
                // An empty average review star is logged as "0" rather than as an empty string.
                val reviewStar = if (model.averageReviewStar.isNotEmpty()) model.averageReviewStar else "0"
                map[LogParam.FAVORITE_B.key] = model.isFavorite()
                map[LogParam.EXHIBITION_ID_S.key] = event.exhibitionId
                map[LogParam.EXHIBITION_NAME_S.key] = event.exhibitionName
                map[LogParam.PRODUCT_ID_S.key] = model.productId.toString()
                map[LogParam.PRODUCT_POSITION_I.key] = model.position
                map[LogParam.PRODUCT_TYPE_S.key] = model.displayType
                map[LogParam.PRODUCT_PRICE_I.key] = model.salePrice.toInt()
                map[LogParam.PRODUCT_DISCOUNT_PRICE_I.key] = discountPrice.toInt()
                map[LogParam.PRODUCT_RETAIL_PRICE_I.key] = model.retailPrice.toInt()
                map[LogParam.AVERAGE_REVIEW_STAR_S.key] = reviewStar
                map[LogParam.TOTAL_FAVORITE_COUNT_I.key] = model.favoriteCount
                map[LogParam.TOTAL_REVIEW_COUNT_I.key] = model.reviewCount
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.EXHIBITIONS.value,
                    LogAction.PRODUCT_CLICK.value,
                    map
                )
                // The analytics favorite event is sent on a product click only when the product is
                // already a favorite.
                if (model.isFavorite()) {
                    Analytics.getInstance().tracker.logFavorite(model.productId.toString(), "홈화면")
                }
                // Exhibition products open the detail screen through the shared extension, with a
                // fixed screen label.
                event.model.toDetailNavigationEvent("홈화면")
            }
            is HomeFragmentClickEvent.ProductClick.ExhibitionFavorite -> {
                // Logs the same product fields as a product click, but with the favorite action,
                // then updates the favorite through the shared helper and consumes the click.
                val model = event.model
                val map = HashMap<String, Any?>()
                val discountPrice = model.retailPrice - model.salePrice
                val reviewStar = if (model.averageReviewStar.isNotEmpty()) model.averageReviewStar else "0"
                map[LogParam.PRODUCT_DISCOUNT_PRICE_I.key] = discountPrice.toInt()
                map[LogParam.EXHIBITION_ID_S.key] = event.exhibitionId
                map[LogParam.EXHIBITION_NAME_S.key] = event.exhibitionName
                map[LogParam.FAVORITE_B.key] = model.isFavorite()
                map[LogParam.PRODUCT_ID_S.key] = model.productId.toString()
                map[LogParam.PRODUCT_POSITION_I.key] = model.position
                map[LogParam.PRODUCT_PRICE_I.key] = model.salePrice.toInt()
                map[LogParam.PRODUCT_TYPE_S.key] = model.displayType
                map[LogParam.PRODUCT_RETAIL_PRICE_I.key] = model.retailPrice.toInt()
                map[LogParam.AVERAGE_REVIEW_STAR_S.key] = reviewStar
                map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                map[LogParam.TOTAL_FAVORITE_COUNT_I.key] = model.favoriteCount
                map[LogParam.TOTAL_REVIEW_COUNT_I.key] = model.reviewCount
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.EXHIBITIONS.value,
                    LogAction.FAVORITE_CLICK.value,
                    map
                )
                // isFavorite() reflects the model at the time of the click, so the analytics event
                // depends on the model's current state rather than on event.isFavorite.
                if (model.isFavorite()) {
                    Analytics.getInstance().tracker.logFavorite(model.productId.toString(), "홈화면")
                }
                favoriteViewModel.updateFavorite(eventHub.eventNotifier, event.model.productId, event.isFavorite)
                HomeFragmentClickEvent.Nothing
            }
            is HomeFragmentClickEvent.ProductClick.ExhibitionCart -> {
                val model = event.model
                val discountPrice = model.retailPrice - model.salePrice
                val reviewStar = if (model.averageReviewStar.isNotEmpty()) model.averageReviewStar else "0"
                val map = HashMap<String, Any?>()
                map[LogParam.EXHIBITION_ID_S.key] = event.exhibitionId
                map[LogParam.EXHIBITION_NAME_S.key] = event.exhibitionName
                map[LogParam.TOTAL_FAVORITE_COUNT_I.key] = model.favoriteCount
                map[LogParam.TOTAL_REVIEW_COUNT_I.key] = model.reviewCount
                map[LogParam.PRODUCT_ID_S.key] = model.productId.toString()
                map[LogParam.PRODUCT_POSITION_I.key] = model.position
                map[LogParam.PRODUCT_TYPE_S.key] = model.displayType
                map[LogParam.PRODUCT_PRICE_I.key] = model.salePrice.toInt()
                map[LogParam.PRODUCT_DISCOUNT_PRICE_I.key] = discountPrice.toInt()
                map[LogParam.PRODUCT_RETAIL_PRICE_I.key] = model.retailPrice.toInt()
                map[LogParam.AVERAGE_REVIEW_STAR_S.key] = reviewStar
                // The common add-to-cart parameters are merged first and the shop number is
                // written after them, so the model's own shop number always wins over any shop key
                // the common set contains.
                map.putAll(model.getAddToCartCommonLogParams())
                map[LogParam.SHOP_NO_S.key] = model.shopNo
                TrackingLogger.sendClick(
                    Screen.MARKET.value,
                    LogSection.EXHIBITIONS.value,
                    LogAction.CART_CLICK.value,
                    map
                )
                // Cart clicks on exhibition products open the product detail screen instead of
                // adding directly to the cart.
                Analytics.getInstance().tracker.logAddToCart(event.mainTitle)
                event.model.toProductDetailEvent()
            }
            is HomeFragmentClickEvent.ProductClick.SectionProduct -> {
                val product = event.product
                // Section products share one navigation path; only the logging differs by display
                // type, and other display types navigate without a log.
                when (product.displayType) {
                    ProductDisplayType.SINGLE_PRODUCT -> {
                        val map = HashMap<String, Any?>()
                        map[LogParam.PRODUCT_ID_S.key] = product.productId.toString()
                        map[LogParam.PRODUCT_POSITION_I.key] = product.position
                        map[LogParam.PRODUCT_TYPE_S.key] = product.productType
                        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                        map[LogParam.CONTENT_TYPE_S.key] = event.contentType
                        // Single products use the SOLD_OUT_B_SMALL key while multi-line and
                        // on-sale products use SOLD_OUT_B.
                        map[LogParam.SOLD_OUT_B_SMALL.key] = product.isSoldOut
                        TrackingLogger.sendClick(
                            Screen.MARKET.value,
                            LogSection.SINGLE_PRODUCTS.value,
                            LogAction.PRODUCT_CLICK.value,
                            map
                        )
                    }
                    ProductDisplayType.MULTI_LINE_PRODUCT -> {
                        val map = HashMap<String, Any?>()
                        map[LogParam.PRODUCT_ID_S.key] = product.productId.toString()
                        map[LogParam.PRODUCT_POSITION_I.key] = product.position
                        map[LogParam.PRODUCT_TYPE_S.key] = product.productType
                        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                        map[LogParam.CONTENT_TYPE_S.key] = event.contentType
                        map[LogParam.SOLD_OUT_B.key] = product.isSoldOut
                        TrackingLogger.sendClick(
                            Screen.MARKET.value,
                            LogSection.MULTILINE_PRODUCTS.value,
                            LogAction.PRODUCT_CLICK.value,
                            map
                        )
                    }
                    ProductDisplayType.ON_SALE_PRODUCT -> {
                        val map = HashMap<String, Any?>()
                        map[LogParam.PRODUCT_ID_S.key] = product.productId.toString()
                        map[LogParam.PRODUCT_POSITION_I.key] = product.position
                        map[LogParam.PRODUCT_TYPE_S.key] = product.productType
                        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                        map[LogParam.CONTENT_TYPE_S.key] = event.contentType
                        map[LogParam.SOLD_OUT_B.key] = product.isSoldOut
                        TrackingLogger.sendClick(
                            Screen.MARKET.value,
                            LogSection.ON_SALE_PRODUCTS.value,
                            LogAction.PRODUCT_CLICK.value,
                            map
                        )
                    }
                    else -> {
                    }
                }
                // Every section product navigates, whatever its display type.
                event.product.toDetailNavigationEvent("홈화면")
            }
            is HomeFragmentClickEvent.ProductClick.SectionFavorite -> {
                val model = event.model
                logFavoriteClick(model, model.displayType, event.isFavorite, event.contentType)
                favoriteViewModel.updateFavorite(eventHub.eventNotifier, event.model.productId, event.isFavorite)
                HomeFragmentClickEvent.Nothing
            }
            is HomeFragmentClickEvent.ProductClick.SectionCart -> {
                // Section cart clicks are logged by the HomeLogger with no catalog id or name.
                log.sendCartClick(event.model, event.contentType, event.mainTitle, null, null)
                event.model.toProductDetailEvent()
            }
            is HomeFragmentClickEvent.ProductClick.RecommendedCart -> {
                // Recommended catalog products pass the catalog name both as the title and as the
                // catalog name of the cart log.
                val catalogProduct = event.catalogProduct
                val catalogName = catalogProduct.catalogName
                log.sendCartClick(
                    catalogProduct.product,
                    catalogProduct.contentType,
                    catalogName,
                    catalogProduct.catalogId,
                    catalogName
                )
                val product = catalogProduct.product
                // The tracking group is chosen from the product's display type; any other type,
                // such as the two-grid type used for recommended catalogs, yields an empty group.
                val group = when (product.displayType) {
                    ProductDisplayType.SINGLE_PRODUCT -> TrackingGroup.HOME_SINGLE_PRODUCT.value
                    ProductDisplayType.MULTI_LINE_PRODUCT -> TrackingGroup.HOME_MULTI_LINE_PRODUCT.value
                    ProductDisplayType.ON_SALE_PRODUCT -> TrackingGroup.HOME_ON_SALE_PRODUCT.value
                    ProductDisplayType.EXHIBITION_PRODUCT -> TrackingGroup.HOME_EXHIBITION_PRODUCT.value
                    else -> ""
                }
                // Detail navigation carries log parameters built for a catalog, naming the screen
                // "Market" and the catalog the product came from.
                val logParams = ProductLogFactory.createForCatalog(
                    catalogProduct.product,
                    "Market",
                    group,
                    catalogProduct.catalogName,
                    catalogProduct.catalogId
                )
                NavigationEvent.ProductDetail(product, logParams)
            }
        }
    }

    /**
     * View-state counterpart of mapClickEventOrNull. Log events are recorded into the HomeLogger's
     * collections or sent at once, banner impressions are counted, and all handled events are
     * consumed by returning Nothing; unhandled events return null.
     */
    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): HomeFragmentViewStateChangeEvent.Nothing? {
        val log = log
        return when (event) {
            is HomeFragmentViewStateChangeEvent.LogEvent, is HomeLogEvent.Impression -> {
                when (event) {
                    is HomeLogEvent.Impression.ExhibitionProduct -> {
                        val exhibitionId = event.exhibitionId
                        val contentType = event.contentType
                        val product = event.product
                        val position = event.position
                        val salePrice = product.salePrice
                        val retailPrice = product.retailPrice
                        val discountPrice = retailPrice - salePrice
                        // Only the content type of the latest exhibition impression is kept; ids
                        // go into a collection and each exhibition keeps the first name seen for
                        // it.
                        log.exhibitionContentType = contentType
                        log.exhibitionIds.add(exhibitionId)
                        if (log.exhibitionNames[exhibitionId] == null) {
                            log.exhibitionNames[exhibitionId] = event.exhibitionName
                        }
                        // The key combines product id, exhibition id and content type, so the same
                        // product seen in two exhibitions or content types is recorded twice,
                        // while repeated sightings in the same place are recorded once.
                        val key = "${product.productId} + $exhibitionId$contentType"
                        val loggedProductId = log.exhibitionProductLogs[key]?.productId
                        // A log is created only for the first impression under a key; later
                        // impressions of the same product change neither the log nor the max
                        // position.
                        if (loggedProductId.isNullOrEmpty()) {
                            log.exhibitionProductLogs[key] = ExhibitionProductLog(
                                product.productId.toString(),
                                position,
                                product.productType ?: "",
                                salePrice.toInt(),
                                discountPrice.toInt(),
                                retailPrice.toInt(),
                                product.averageReviewStar,
                                product.favoriteCount.toInt(),
                                product.reviewCount
                            )
                            // Tracks the furthest product position seen per exhibition; for
                            // example a stored max of 3 and a new position 5 store 5, while a new
                            // position 2 keeps 3.
                            val maxPosition = log.exhibitionMaxPositions[exhibitionId]
                            log.exhibitionMaxPositions[exhibitionId] = if (maxPosition != null) {
                                if (maxPosition < position) position else maxPosition
                            } else {
                                position
                            }
                        }
                    }
                    is HomeLogEvent.Impression.Exhibition -> {
                        val exhibitionId = event.exhibitionId
                        val contentType = event.contentType
                        // The exhibition itself is recorded once per exhibition id and content
                        // type, with the current shop number.
                        log.exhibitionContentTypes.add(contentType)
                        val key = "$exhibitionId + $contentType"
                        if (log.exhibitionLogs[key] == null) {
                            log.exhibitionLogs[key] =
                                ExhibitionLog(exhibitionId, event.exhibitionName, log.shopInfoProvider.shopNo)
                        }
                    }
                    is HomeFragmentViewStateChangeEvent.LogEvent.MaxScroll -> {
                        val section = event.section
                        val position = event.position
                        // The scroll log is created lazily on the first scroll event and reused
                        // until the logger clears it.
                        if (log.maxScrollLog == null) {
                            log.maxScrollLog = HomeLogger.MaxScrollLog()
                        }
                        val scrollLog = log.maxScrollLog
                        if (scrollLog != null) {
                            val shopNo = log.shopInfoProvider.shopNo
                            // The comparison includes equality, so reaching the same deepest
                            // position again replaces the recorded section; for example max 4 and
                            // a new event at 4 in another section updates the section to that one.
                            if (scrollLog.maxPosition <= position) {
                                scrollLog.maxPosition = position
                                scrollLog.params[LogParam.SHOP_NO_S.key] = shopNo
                                scrollLog.params[LogParam.MAX_POSITION_I.key] = position
                                scrollLog.params[LogParam.MAX_SECTION_S.key] = section
                            }
                        }
                    }
                    is HomeLogEvent.Impression.OnSaleProduct -> {
                        // On-sale impressions are not collected; each one is sent immediately.
                        val map = HashMap<String, Any?>()
                        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                        map[LogParam.PRODUCT_ID_S.key] = event.productId
                        map[LogParam.PRODUCT_POSITION_I.key] = event.position
                        map[LogParam.PRODUCT_TYPE_S.key] = event.productType
                        map[LogParam.CONTENT_TYPE_S.key] = event.contentType
                        TrackingLogger.sendImpression(
                            Screen.MARKET.value,
                            LogSection.ON_SALE_PRODUCTS.value,
                            LogAction.PRODUCT_VIEW.value,
                            map
                        )
                    }
                    is HomeLogEvent.Impression.SingleProduct -> {
                        val contentType = event.contentType
                        val product = event.product
                        val position = event.position
                        // Single-product impressions are deduplicated by product id and content
                        // type; the first sighting stores the log and raises the overall max
                        // position when the new position is larger.
                        log.singleProductContentTypes.add(contentType)
                        val key = "${product.productId} + $contentType"
                        if (log.singleProductLogs[key] == null) {
                            log.singleProductLogs[key] =
                                SingleProductLog(product.productId.toString(), position, product.productType)
                            val maxPosition = log.singleProductMaxPosition
                            // For example a stored max of 6 and a new position 4 keep 6; a new
                            // position 9 stores 9.
                            log.singleProductMaxPosition = if (maxPosition >= position) maxPosition else position
                        }
                    }
                    is HomeLogEvent.Impression.MultiLinePage -> {
                        // Positions in the page log are indexes within event.products, counted
                        // from 0 by the counter, not the products' own position fields.
                        val counter = AtomicInteger()
                        val array = JSONArray()
                        // The stream is synchronous over the list, so blockingGet returns the
                        // finished list of JSON objects on the calling thread.
                        val products = Observable.fromIterable(event.products)
                            .map { product: ProductModel ->
                                JSONObject()
                                    .put(LogParam.PRODUCT_ID_S.key, product.productId.toString())
                                    .put(LogParam.PRODUCT_POSITION_I.key, counter.getAndIncrement())
                            }
                            .map { json ->
                                array.put(json)
                                json
                            }
                            .toList()
                            .blockingGet()
                        val map = HashMap<String, Any?>()
                        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
                        map[LogParam.CONTENT_TYPE_S.key] = event.contentType
                        map[LogParam.CURRENT_PAGE_I.key] = event.currentPage
                        map[LogParam.TOTAL_PAGE_I.key] = event.totalPage
                        // The page's products are sent as a list of JSON objects, one per product
                        // with its id and index.
                        map[LogParam.PRODUCTS_A.key] = products
                        TrackingLogger.sendImpression(
                            Screen.MARKET.value,
                            LogSection.MULTILINE_PRODUCTS.value,
                            LogAction.PRODUCT_VIEW.value,
                            map
                        )
                    }
                    is HomeFragmentViewStateChangeEvent.LogEvent.CatalogProductImpression -> {
                        val contentType = event.contentType
                        val model = event.model
                        // Catalog product impressions are deduplicated by product id and content
                        // type.
                        val key = "${model.product.productId} + $contentType"
                        if (log.catalogProductLogs[key] == null) {
                            val product = model.product
                            log.catalogProductLogs[key] = CatalogProductLog(
                                model.catalogId.toString(),
                                model.position,
                                model.catalogName,
                                product.productId.toString(),
                                product.position / 2,
                                product.productType,
                                product.isSoldOut
                            )
                            // The max position tracked here is the catalog's position, not the
                            // product's.
                            val maxPosition = log.catalogMaxPosition
                            log.catalogMaxPosition = if (maxPosition < model.position) model.position else maxPosition
                        }
                    }
                    else -> {
                    }
                }
                HomeFragmentViewStateChangeEvent.Nothing
            }
            is HomeFragmentViewStateChangeEvent.BannerImpression -> {
                // Both single banner and banner page impressions go to the same counter, keyed by
                // banner type and id.
                countBannerImpression(event.type, event.banner)
                HomeFragmentViewStateChangeEvent.Nothing
            }
            is HomeFragmentViewStateChangeEvent.BannerPageImpression -> {
                countBannerImpression(event.type, event.banner)
                HomeFragmentViewStateChangeEvent.Nothing
            }
            is HomeFragmentViewStateChangeEvent.RefreshDone -> {
                // Clears the refresh flag the event carries, ending the refresh indicator it
                // drives.
                event.isRefreshing.value = false
                HomeFragmentViewStateChangeEvent.Nothing
            }
            else -> null
        }
    }

    /**
     * The hint is stored so that a home loaded later also gets it, and applied at once when a home
     * is already loaded; a blank hint changes nothing on the current model.
     */
    fun updateSearchHint(hint: String) {
        searchParams.searchHint = hint
        homeModel?.let { it.applySearchHint(hint) }
    }

    /**
     * Every product gets every cart entry; applyCartInfo decides whether an entry concerns it.
     * Without a loaded home nothing happens.
     */
    fun updateCartInfo(cartInfoList: List<CartInfo>) {
        collectProducts()?.forEach { product ->
            cartInfoList.forEach { cartInfo ->
                product.applyCartInfo(cartInfo)
            }
        }
    }

    /**
     * Only the first delivery info section is updated; a blank time, a null home or a home without
     * such a section leaves everything unchanged.
     */
    private fun HomeModel?.applyEstimatedDeliveryTime(estimatedDeliveryTime: String) {
        if (estimatedDeliveryTime.isBlank()) return
        val home = this ?: return
        home.items.filterIsInstance<DeliveryInfoSectionModel>().firstOrNull()
            ?.deliveryInfo?.estimatedDeliveryTime?.value = estimatedDeliveryTime
    }

    /**
     * All search sections get the hint; a blank hint keeps the default hint set in loadHome.
     */
    private fun HomeModel.applySearchHint(hint: String) {
        if (hint.isBlank()) return
        items.filterIsInstance<SearchSectionModel>().forEach { it.hint.value = hint }
    }

    /**
     * Gathers every product model currently on screen: products of exhibition, single, multi-line
     * and on-sale sections and standalone catalog products in home order, followed by the catalog
     * products of the loaded recommendation page. Returns null when no home is loaded.
     */
    fun collectProducts(): List<HomeProductModel>? {
        val catalog = homeModel ?: return null
        val models = catalog.items
        val result = mutableListOf<List<HomeProductModel>>()
        models.forEach { model ->
            when (model) {
                is ExhibitionSectionModel ->
                    model.items.mapNotNull {
                        // Exhibition sections also hold their More item, which is not a product
                        // and is skipped.
                        when (it) {
                            is ExhibitionProductItem -> it.product
                            else -> null
                        }
                    }
                is SingleProductSectionModel -> model.items.map { it.product }
                is MultiLineSectionModel -> model.items.map { it.product }
                is OnSaleSectionModel -> model.items.map { it.product }
                is CatalogProductModel -> listOf(model.product)
                else -> null
            }?.let { result.add(it) }
        }
        // Recommended products are appended after the home's own products; with no recommendation
        // page loaded the list holds only home products.
        return ArrayList(result.flatten()).apply {
            nextPage?.items?.filterIsInstance<CatalogProductModel>()?.map { it.product }?.let { addAll(it) }
        }.toList()
    }

    /**
     * Used on pause so product models stop their running work; nothing is paused when the home is
     * not loaded.
     */
    fun pauseProducts() {
        collectProducts()?.forEach { product ->
            product.pause()
        }
    }

    /**
     * Fetches and maps the home feed. A normal load shows the loading state, while a refresh keeps
     * the current list and reinserts the loaded recommendations into the new one. The first
     * function runs the mapping, the second applies the result and the third handles failures.
     */
    fun loadHome(isRefresh: Boolean) {
        val isLoading = !isRefresh
        // The loading flag is only written when it would change, so observers do not receive a
        // repeated value.
        if (isLoading != viewState.isLoading.value) {
            viewState.isLoading.value = isLoading
        }
        useCase.getHome.execute(
            Function { hmrHome: HmrHome ->
                val eventNotifier = eventHub.eventNotifier
                val stringProvider = stringProvider
                val cartTimer = cartTimer
                val productSectionMapper = homeModelMapper.productSectionMapper
                val productModelMapper = productSectionMapper.productModelMapper
                val titleFormatter = productSectionMapper.titleFormatter
                val theme = hmrHome.theme

                // Sections without products are dropped for each product section kind, so empty
                // sections never appear on the home.
                val exhibitionSections = hmrHome.exhibitionSections
                    .filter { it.products.isNotEmpty() }
                    .map { section ->
                        val title = section.title ?: ""
                        val subtitle = section.subtitle ?: ""
                        val contentType = section.contentType ?: ""
                        val exhibitionId = section.exhibitionId
                        val exhibitionName = section.exhibitionName ?: ""
                        val items = ArrayList<Any>()
                        // Each exhibition lists its products with their index, then ends with a
                        // More item that carries the section's more link, blank when missing.
                        items.addAll(section.products.mapIndexed { index, product ->
                            ExhibitionProductItem(
                                index,
                                eventNotifier,
                                productModelMapper.map(eventNotifier, product, ProductDisplayType.EXHIBITION_PRODUCT, cartTimer),
                                contentType,
                                title,
                                exhibitionId = exhibitionId,
                                exhibitionName = exhibitionName
                            )
                        })
                        items.add(
                            ExhibitionMoreItem(
                                eventNotifier,
                                contentType,
                                moreLink = section.moreLink ?: "",
                                exhibitionId = exhibitionId,
                                exhibitionName = exhibitionName
                            )
                        )
                        // Only the first coupon of an exhibition is shown
                        val coupon = if (section.coupons.isNotEmpty()) {
                            // The coupon counts as downloaded when downloadedAt is not empty, and
                            // its label joins amount and unit, for example amount 10 with unit "%"
                            // gives "10%".
                            val first = section.coupons[0]
                            ExhibitionCouponModel(
                                0,
                                first.downloadedAt.isNotEmpty(),
                                "${first.amount}${first.unit}",
                                first.id,
                                first.description,
                                first.name,
                                eventNotifier,
                                first.expireTime
                            )
                        } else {
                            null
                        }
                        ExhibitionSectionModel(
                            eventNotifier,
                            title,
                            subtitle,
                            contentType,
                            items,
                            section.moreLink ?: "",
                            section.displayOrder,
                            section.backgroundImageUrl ?: "",
                            coupon,
                            section.exhibitionId,
                            section.exhibitionName ?: ""
                        )
                    }

                val singleProductSections = hmrHome.singleProductSections
                    .filter { it.products.isNotEmpty() }
                    .map { section ->
                        val title = titleFormatter.format(section.title, section.highlightText, theme)
                        val contentType = section.contentType ?: ""
                        val sectionTitle = section.title ?: ""
                        val items = section.products.mapIndexed { index, product ->
                            SingleProductItem(
                                index,
                                eventNotifier,
                                productModelMapper.map(eventNotifier, product, ProductDisplayType.SINGLE_PRODUCT, cartTimer),
                                contentType,
                                sectionTitle
                            )
                        }
                        SingleProductSectionModel(
                            title,
                            contentType,
                            items,
                            section.catalogId,
                            section.displayOrder,
                            section.moreLink ?: "",
                            eventNotifier
                        )
                    }

                // Multi-line sections keep the section's row count and pass the nullable content
                // type to the section model unchanged, while items get a blank string for a
                // missing one.
                val multiLineSections = hmrHome.multiLineSections
                    .filter { it.products.isNotEmpty() }
                    .map { section ->
                        val title = titleFormatter.format(section.title, section.highlightText, theme)
                        val contentType = section.contentType ?: ""
                        val sectionTitle = section.title ?: ""
                        val items = section.products.mapIndexed { index, product ->
                            MultiLineProductItem(
                                true,
                                index,
                                productModelMapper.map(eventNotifier, product, ProductDisplayType.MULTI_LINE_PRODUCT, cartTimer),
                                contentType,
                                eventNotifier,
                                sectionTitle
                            )
                        }
                        MultiLineSectionModel(
                            eventNotifier,
                            title,
                            section.contentType,
                            items,
                            section.catalogId,
                            section.moreLink ?: "",
                            section.displayOrder,
                            section.rowCount
                        )
                    }

                val onSaleSections = hmrHome.onSaleSections
                    .filter { it.products.isNotEmpty() }
                    .map { section ->
                        val title = titleFormatter.format(section.title, section.highlightText, theme)
                        val contentType = section.contentType ?: ""
                        val sectionTitle = section.title ?: ""
                        val items = section.products.mapIndexed { index, product ->
                            OnSaleProductItem(
                                index,
                                eventNotifier,
                                productModelMapper.map(eventNotifier, product, ProductDisplayType.ON_SALE_PRODUCT, cartTimer),
                                contentType,
                                sectionTitle
                            )
                        }
                        OnSaleSectionModel(
                            title,
                            contentType,
                            items,
                            section.catalogId ?: 0L,
                            section.moreLink ?: "",
                            section.displayOrder,
                            eventNotifier
                        )
                    }

                // Each quick menu list becomes one section, with each menu's index as its
                // position; a missing list of lists yields no sections.
                val quickMenuSections = hmrHome.quickMenuLists?.map { quickMenuList ->
                    val menus = quickMenuList.quickMenus.mapIndexed { index, menu ->
                        QuickMenuItemModel(
                            menu.id,
                            menu.title,
                            menu.imageUrl,
                            menu.landingType,
                            menu.deepLink,
                            menu.badgeType,
                            menu.badgeText,
                            index,
                            menu.deepLink.isBlank(),
                            eventNotifier
                        )
                    }.toMutableList()
                    // Pad the last row with empty menus so every row holds five
                    val remainder = menus.size % 5
                    // For example seven menus leave a remainder of 2, so three blank menus are
                    // added for a total of ten; a multiple of five adds none.
                    if (remainder > 0) {
                        val emptyCount = 5 - remainder
                        for (i in 0 until emptyCount) {
                            // Padding items have blank texts and links and no notifier.
                            menus.add(QuickMenuItemModel(0L, "", "", "", "", 0, "", 0, true, null))
                        }
                    }
                    QuickMenuSectionModel(quickMenuList.displayOrder, quickMenuList.id, menus, eventNotifier)
                } ?: emptyList()

                val movieBannerMapper = homeModelMapper.bannerSectionMapper.movieBannerMapper
                val bannerSections = ArrayList<BannerSectionModel>()
                // Banner lists are mapped by their type string; only BOTTOM, AD and BIGBANNER are
                // supported and lists of any other type are skipped.
                for (bannerList in hmrHome.bannerLists) {
                    val banner: BannerSectionModel? = when (bannerList.type) {
                        "BOTTOM" -> BottomBannerModel(
                            bannerList.displayOrder,
                            bannerList.id,
                            movieBannerMapper.map(bannerList.banners),
                            bannerList.type,
                            eventNotifier
                        )
                        "AD" -> AdBannerModel(
                            bannerList.displayOrder,
                            bannerList.id,
                            movieBannerMapper.map(bannerList.banners),
                            bannerList.type,
                            eventNotifier
                        )
                        "BIGBANNER" -> BigBannerModel(
                            bannerList.displayOrder,
                            bannerList.id,
                            movieBannerMapper.map(bannerList.banners),
                            bannerList.type,
                            eventNotifier
                        )
                        else -> null
                    }
                    if (banner != null) {
                        bannerSections.add(banner)
                    }
                }

                // A missing list of delivery info sections yields none; estimatedDeliveryTime is
                // filled in later by applyEstimatedDeliveryTime.
                val deliveryInfoSections = hmrHome.deliveryInfoSections?.map { section ->
                    val info = section.deliveryInfo
                    DeliveryInfoSectionModel(
                        section.displayOrder,
                        DeliveryInfoModel(
                            info.isVisible,
                            info.message,
                            info.minOrderPrice,
                            info.deliveryTip,
                            info.isFree,
                            info.iconUrl
                        ),
                        eventNotifier
                    )
                } ?: emptyList()

                // Search sections start with the default hint from resources; a stored hint
                // replaces it in the success callback.
                val searchSections = hmrHome.searchHintSections.map { section ->
                    SearchSectionModel(
                        section.displayOrder,
                        stringProvider.getString(StringProvider.Key.MAIN_HOME_SEARCH_HINT_DEFAULT),
                        eventNotifier
                    )
                }

                HomeModel(
                    exhibitionSections,
                    singleProductSections,
                    multiLineSections,
                    onSaleSections,
                    quickMenuSections,
                    bannerSections,
                    deliveryInfoSections,
                    searchSections,
                    hmrHome.footer,
                    hmrHome.notice,
                    eventNotifier
                )
            },
            { home: HomeModel ->
                shopInfoProvider.shopNo = home.shopNo
                // The shop info is updated before the model is published, so later calls such as
                // loadNextPage and the click logs read the shop of this home.
                shopInfoProvider.name = home.name
                shopInfoProvider.url = home.url
                // Values stored in searchParams may have arrived before this load, so they are
                // applied to each newly loaded home.
                home.applyEstimatedDeliveryTime(searchParams.estimatedDeliveryTime)
                home.applySearchHint(searchParams.searchHint)
                listSize = home.items.size
                homeModel = home
                // Loaded state clears the error and loading flags together.
                viewState.isHomeLoaded.value = true
                viewState.isError.value = false
                viewState.isLoading.value = false
                val current = homeModel
                if (current != null) {
                    // On a normal load the list is exactly the new home's items; on a refresh
                    // recommended content is reinserted so the paging state survives.
                    val items = if (isRefresh) {
                        val list = current.items.toMutableList()
                        // Keep already loaded recommendations (or the load-more row) above the last item
                        val recommended = nextPage?.takeIf { !it.isEmpty }
                        if (recommended != null) {
                            // The recommendation items go in before the new home's last item; for
                            // example with 10 home items and 3 recommended items they fill indexes
                            // 9 to 11 and the former last item ends at index 12.
                            list.addAll(current.items.size - 1, recommended.items)
                        } else {
                            // Without a non-empty page, a pending load-more row is kept in the
                            // same place so paging can continue after the refresh.
                            loadMoreItem?.let { list.add(current.items.size - 1, it) }
                        }
                        list
                    } else {
                        current.items
                    }
                    // Assigning homeItems hands the final list to the hub, which delivers it to
                    // the screen.
                    eventHub.homeItems = items
                }
            },
            onError = { t: Throwable ->
                devLogger.error("BMartHomeFragmentViewModel", "getHome.execute onError", t)
                if (t is BMartNoServiceAreaException) {
                    // No service area is reported with its own event and does not set the error
                    // state.
                    viewState.isLoading.value = false
                    postViewStateEvent(ErrorEvent.NoServiceArea)
                } else {
                    // A lost connection shows a toast first, then the error is handled like any
                    // other failure.
                    if (t is NetworkDisconnectException) {
                        postViewStateEvent(MessageEvent.Toast(R.string.error_message_network_disconnect_exception))
                    }
                    viewState.isError.value = true
                    viewState.isLoading.value = false
                    postViewStateEvent(HomeFragmentViewStateChangeEvent.LoadFailed)
                }
            }
        )
    }

    /**
     * Starts loading the next recommended catalogs. It does nothing while a request is running or
     * before the home is loaded. The first call appends a new load-more row; a later call goes on
     * only when the existing row is hidden or loading, and returns when the row is visible and
     * idle.
     */
    fun loadNextPage() {
        if (!useCase.getRecommendedCatalogs.isExecuting && homeModel != null) {
            val loadMore = loadMoreItem
            if (loadMore == null) {
                val item = LoadMoreModel(eventHub.eventNotifier)
                loadMoreItem = item
                // The load-more row is appended below the home before the request, so it is
                // visible while the page loads.
                eventHub.appendedItems = listOf(item)
            } else {
                val state = if (loadMore.isVisible.value == true) {
                    if (loadMore.isLoading.value == true) LoadMoreModel.State.Loading else LoadMoreModel.State.Retryable
                } else {
                    LoadMoreModel.State.Hide
                }
                // Retryable means visible but not loading; in that state this call returns without
                // sending a request.
                if (state == LoadMoreModel.State.Retryable) {
                    return
                }
            }
            // The request uses the shop number set by the last successful home load.
            useCase.getRecommendedCatalogs.execute(
                GetRecommendedCatalogs.Params(shopInfoProvider.shopNo),
                Function { catalogs: RecommendedCatalogs ->
                    val eventNotifier = eventHub.eventNotifier
                    val cartTimer = cartTimer
                    // A page counts as empty when it has no catalogs, even if tabs were returned.
                    val isEmpty = catalogs.catalogs.isEmpty()
                    val tabs = catalogs.tabs.map { tab ->
                        CatalogTabModel(tab.id, tab.name, eventNotifier)
                    }
                    val tabsModel = RecommendedCatalogTabsModel(tabs, eventNotifier)
                    // Products are mapped with the two-grid display type, and every product keeps
                    // the index of its catalog and the catalog name, blank when missing.
                    val sections = catalogs.catalogs.mapIndexed { index, catalog ->
                        val products = recommendedCatalogMapper.productModelMapper.mapList(
                            eventNotifier,
                            catalog.products,
                            ProductDisplayType.TWO_GRID,
                            cartTimer
                        )
                        val catalogProducts = products.map { product ->
                            CatalogProductModel(index, product, catalog.name ?: "", eventNotifier, catalog.catalogId)
                        }
                        // Each section gets Int.MAX_VALUE as its first value, followed by its
                        // index among the returned catalogs.
                        RecommendedCatalogSectionModel(
                            Int.MAX_VALUE,
                            index,
                            catalog.catalogId,
                            catalog.name,
                            catalog.description,
                            catalogProducts,
                            eventNotifier
                        )
                    }
                    RecommendedCatalogModel(isEmpty, tabsModel, sections, eventNotifier)
                },
                { page: RecommendedCatalogModel ->
                    loadMoreItem?.isVisible?.value = false
                    loadMoreItem = null
                    // The page is stored even when empty so refresh and collectProducts see the
                    // latest result, but tabs and items are only published when it has catalogs.
                    nextPage = page
                    if (!page.isEmpty) {
                        viewState.recommendedTabs.value = page.tabs
                        eventHub.appendedItems = page.items
                    }
                },
                onError = {
                    val item = loadMoreItem
                    if (item != null) {
                        // On failure the row stops loading and so becomes retryable; it is hidden
                        // once its retryCount equals 3.
                        item.isLoading.value = false
                        if (item.retryCount == 3) {
                            item.isVisible.value = false
                        }
                    }
                }
            )
        }
    }

    /**
     * Logs a favorite click for products in single, multi-line, on-sale and recommended catalog
     * sections; any other display type returns without logging.
     */
    private fun logFavoriteClick(
        model: HomeProductModel,
        productDisplayType: ProductDisplayType,
        isFavorite: Boolean,
        contentType: String
    ) {
        val section = when (productDisplayType) {
            ProductDisplayType.TWO_GRID -> LogSection.RECOMMENDED_CATALOG
            ProductDisplayType.SINGLE_PRODUCT -> LogSection.SINGLE_PRODUCTS
            ProductDisplayType.MULTI_LINE_PRODUCT -> LogSection.MULTILINE_PRODUCTS
            ProductDisplayType.ON_SALE_PRODUCT -> LogSection.ON_SALE_PRODUCTS
            else -> return
        }
        val productId = model.productId.toString()
        val map = HashMap<String, Any?>()
        map[LogParam.SHOP_NO_S.key] = log.shopInfoProvider.shopNo
        map[LogParam.PRODUCT_ID_S.key] = productId
        map[LogParam.FAVORITE_B.key] = isFavorite
        // Recommended catalog favorites are logged without a content type
        if (section != LogSection.RECOMMENDED_CATALOG) {
            map[LogParam.CONTENT_TYPE_S.key] = contentType
        }
        TrackingLogger.sendClick(Screen.MARKET.value, section.value, LogAction.FAVORITE_CLICK.value, map)
        // The analytics favorite event is sent only when the product becomes a favorite, not when
        // it is removed.
        if (isFavorite) {
            Analytics.getInstance().tracker.logFavorite(productId, "홈화면")
        }
    }

    /**
     * Option button logging is delegated to the shared product extension.
     */
    private fun logOptionButtonClick(model: HomeProductModel, optionButton: OptionButton) {
        model.sendOptionClickLog(optionButton)
    }

    /**
     * Counts banner impressions per banner, keyed by type and id joined as strings; for example
     * type "AD" and id 12 give "AD12".
     */
    private fun countBannerImpression(type: String, model: HmrMovieBannerView.BaseHmrBanner) {
        val log = log
        val key = type + model.id
        val bannerLog = log.bannerLogs[key]
        // Repeat sightings increment the stored count; the first sighting only creates the log
        // with id, position and type and leaves its count at BannerLog's initial value.
        if (bannerLog != null) {
            bannerLog.impressionCount.incrementAndGet()
        } else {
            val newLog = BannerLog()
            newLog.bannerId = model.id.toString()
            newLog.position = model.position
            newLog.bannerType = model.type
            log.bannerLogs[type + model.id] = newLog
        }
    }

    /**
     * Opens product detail with log parameters for the "Market" screen and an empty tracking
     * group.
     */
    private fun HomeProductModel.toProductDetailEvent() = NavigationEvent.ProductDetail(
        this,
        ProductLogFactory.create(this, "Market", "")
    )
}
