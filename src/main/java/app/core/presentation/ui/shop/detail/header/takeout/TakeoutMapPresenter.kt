/*
 * Three pieces of state drive the presenter: the loaded shop, whether the map is ready, and the
 * running request. The shop is shown only when the shop is loaded and the map is ready, in
 * whichever order those happen. start() and onRetryClicked() always load, while onMapReady() loads
 * only if no request was ever started. Results are handled on the main scheduler, and destroy()
 * disposes the request.
 */
package app.core.presentation.ui.shop.detail.header.takeout

import app.core.data.location.Coordinate
import com.google.gson.JsonObject
import com.privalio.data.network.ApiClient
import com.privalio.presentation.base.mvp.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Loads the shop (shop/info), at start() or when the map is ready, and shows it on the map: once
 * the map is ready and the shop is known, the shop opens (with the member's position when one is
 * known) and its way-to-find text shows in the bottom sheet. A failed load shows the retry view.
 */
class TakeoutMapPresenter(
    private val view: TakeoutMapView,
    private val shopNo: String,
    private var currentPosition: Coordinate?,
    private val api: TakeoutMapApi = ApiClient.create(TakeoutMapApi::class.java),
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
) : BasePresenter<TakeoutMapView> {

    /**
     * Set only after a successful load, so it is null while loading and after a failure.
     */
    var shop: ShopLocationInfoModel? = null
        private set
    private var mapReady = false
    private var disposable: Disposable? = null

    override fun start() {
        load()
    }

    fun onRetryClicked() {
        view.hideLoadingFail()
        load()
    }

    /** The map is ready (the screen's first onResume): the shop is loaded now unless it already was. */
    fun onMapReady() {
        mapReady = true
        // A request already started, whether running, done or failed, is not repeated here.
        if (shop == null && disposable == null) load() else showIfReady()
    }

    /** A position found after the screen opened (the current-location button). */
    fun onCurrentLocation(position: Coordinate) {
        currentPosition = position
        // Without a shop or a ready map, the position is only kept, and showIfReady later passes
        // it to onShopOpened.
        shop?.let { if (mapReady) view.showShopLocation(it, position) }
    }

    private fun load() {
        // The earlier request is disposed first, so only the newest answer reaches onLoaded or
        // onFailed.
        disposable?.dispose()
        view.showBadgeLoading(true)
        disposable = api.getShopInfo(shopNo, "")
            .observeOn(mainScheduler)
            .subscribe({ onLoaded(it) }, { onFailed() })
    }

    private fun onLoaded(info: JsonObject) {
        view.hideBadgeLoading()
        val lat = info["Loc_Pnt_Lat"]?.asDouble
        val lng = info["Loc_Pnt_Lng"]?.asDouble
        // An answer with Err_Cd, or without both coordinates, counts as a failure. For example,
        // Loc_Pnt_Lat 37.5 with no Loc_Pnt_Lng shows the retry view.
        if (info.has("Err_Cd") || lat == null || lng == null) {
            onFailed()
            return
        }
        // The way-to-find text comes from Addr. A missing name or address becomes an empty string,
        // and an empty address hides that text.
        shop = ShopLocationInfoModel(
            shopNo,
            info["Shop_Nm"]?.asString.orEmpty(),
            Coordinate(lat, lng),
            info["Addr"]?.asString.orEmpty()
        )
        showIfReady()
    }

    private fun onFailed() {
        view.hideBadgeLoading()
        view.hideWayToFind()
        view.showLoadingFail()
    }

    private fun showIfReady() {
        val shop = shop ?: return
        if (!mapReady) return
        view.onShopOpened(shop, currentPosition)
        if (shop.wayToFind.isEmpty()) view.hideWayToFind() else view.showWayToFind(shop.wayToFind)
    }

    override fun destroy() {
        disposable?.dispose()
    }
}
