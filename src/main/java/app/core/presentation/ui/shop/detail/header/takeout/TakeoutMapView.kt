/*
 * The takeout map screen as its presenter drives it: loading badge, retry view, way-to-find text
 * and the shop on the map.
 */
package app.core.presentation.ui.shop.detail.header.takeout

import app.core.data.location.Coordinate
import com.privalio.presentation.base.mvp.BaseView

interface TakeoutMapView : BaseView {
    fun showLoadingFail()
    fun hideLoadingFail()
    fun showWayToFind(description: String)
    fun hideWayToFind()
    /**
     * Needs a known position, unlike onShopOpened. It is called only once the shop is loaded and
     * the map is ready.
     */
    fun showShopLocation(shopLocationInfoModel: ShopLocationInfoModel, currentPosition: Coordinate)
    fun onShopOpened(shopLocationInfoModel: ShopLocationInfoModel, currentPosition: Coordinate?)
    fun hideBadgeLoading()
    fun showBadgeLoading(hasBackground: Boolean)
    fun showMessage(message: String)
}
