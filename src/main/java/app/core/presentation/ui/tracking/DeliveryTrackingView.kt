/*
 * The tracking presenter's requests to its screen. It can open or close the order detail panel and
 * show loading, error and cancel results. It can also show the order's stage, banners and snack
 * bar, open links and settings, and place the shop, customer and rider on the map. The interface
 * holds no state, and each implementer decides how a call looks.
 */
package app.core.presentation.ui.tracking

import android.net.Uri
import app.core.domain.rider.RiderType
import app.core.presentation.ui.order.data.model.location.LocationModel
import app.core.presentation.ui.tracking.model.BannerModel
import app.core.presentation.ui.tracking.model.OrderDetailModel
import app.core.presentation.ui.tracking.model.RiderLocationModel
import app.core.presentation.ui.tracking.model.SnackBarType
import app.core.presentation.ui.tracking.model.StageOneModel
import app.core.type.DeliveryMethod

/** The delivery tracking screen, as its presenter ([OrderDetailPresenter]) drives it. */
interface DeliveryTrackingView {
    fun collapseOrderDetail(useAnim: Boolean)
    fun expandOrderDetail(useAnim: Boolean)
    fun setBackgroundVisible(hasBackground: Boolean)
    fun setLocationFollowing(enable: Boolean)
    fun setPickerEnabled(enable: Boolean)
    fun setOrderCancelEnabled(enable: Boolean)
    /**
     * naverMapEnabled and showMap are separate flags, so the map setup receives them
     * independently.
     */
    fun setupMapFragment(naverMapEnabled: Boolean, showMap: Boolean)
    fun setMyLocationTrackingEnabled(enable: Boolean)
    fun hideProgress()
    fun showConfirmDialog(message: String)
    fun showErrorMessage(serverErrorMessage: String)
    fun showLoadingFailView()
    fun hideLoadingFailView()
    fun showOrderDetailLoading()
    fun hideOrderDetailLoading()
    fun showOrderDetail(orderDetailModel: OrderDetailModel)
    fun showOrderDetailError()
    fun showBanners(models: List<BannerModel>)
    fun hideBanner()
    /** The stage with the progress bar and the time left (cooking, on the way, delivered). */
    fun showStageOne(model: StageOneModel)
    /** The stage with the animated icon (waiting for the shop, cancelled). */
    fun showStageTwo(model: StageOneModel)
    fun showOrderCancelledAndFinish()
    fun showOrderCancelFailed()
    /**
     * Order history opens from an android.net.Uri, while openUri takes a plain string.
     */
    fun openOrderHistoryWeb(uri: Uri)
    fun openUri(uri: String)
    fun openNotificationSettings()
    fun updateRiderMarker(method: DeliveryMethod, riderLocation: RiderLocationModel, riderType: RiderType)
    fun clearRiderMarker()
    fun showShopLocation(shopName: String, shopLocation: LocationModel)
    fun showCustomerLocation(customerLocation: LocationModel)
    fun fitMapToMarkers(hasTopPadding: Boolean)
    fun showAlertDialog(title: String, message: String, imageResId: Int)
    /**
     * The action is a Kotlin function type, so a Java implementer receives a Function0 that
     * returns Unit.
     */
    fun showDialogWithCallback(message: String, onClick: () -> Unit)
    fun showSnackBar(snackBarType: SnackBarType, noticeMessage: String)
    fun resetSnackBar()
    fun observeScrollLayout()
}
