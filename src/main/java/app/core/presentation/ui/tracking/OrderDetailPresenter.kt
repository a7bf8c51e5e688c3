/*
 * Drives the delivery tracking screen through the DeliveryTrackingView interface. One read at a
 * time goes through api.tracking on the io scheduler. Its answer returns on the main thread to
 * show, which fills the stage, detail, banners, notices and map, then starts a timer that calls
 * load again, so reads repeat in a loop. Failures go to showError, which opens a dialog, shows the
 * failure view or restarts the timer. The map is drawn only once a read has arrived and onMapReady
 * has been called, whichever happens last, and screen events, cancelling and the stop, focus and
 * destroy calls steer the loop.
 */
package app.core.presentation.ui.tracking

import android.content.Context
import android.location.Location
import android.net.Uri
import app.core.domain.rider.RiderType
import app.core.notification.NotificationProvider
import app.core.presentation.ui.order.data.model.location.LocationModel
import app.core.presentation.ui.tracking.data.OrderTrackingApi
import app.core.presentation.ui.tracking.data.OrderTrackingDto
import app.core.presentation.ui.tracking.model.BannerModel
import app.core.presentation.ui.tracking.model.OrderDetailModel
import app.core.presentation.ui.tracking.model.OrderStatus
import app.core.presentation.ui.tracking.model.RiderLocationModel
import app.core.presentation.ui.tracking.model.SnackBarType
import app.core.presentation.ui.tracking.model.StageIconAnimation
import app.core.presentation.ui.tracking.model.StageOneModel
import app.core.type.DeliveryMethod
import app.core.type.OrderType
import com.galradex.network.NetworkHelper
import com.google.gson.JsonParser
import com.privalio.presentation.ui.deliverytracking.DeliveryTrackingProgressbar
import com.renrinex.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

/**
 * The delivery tracking screen's presenter: reads the order's state from the back end, shows its
 * stage, detail and the rider, shop and customer on the map, and reads it again every
 * [OrderTrackingDto.pollingSeconds] (or [DEFAULT_POLLING_SECONDS]) while the screen is in view and
 * the order is not finished (delivered or cancelled). The refresh button reads it at once.
 */
class OrderDetailPresenter(
    private val view: DeliveryTrackingView,
    private val context: Context,
    private val orderNumber: String?,
    private val api: OrderTrackingApi,
    private val notificationProvider: NotificationProvider = NotificationProvider(context)
) {
    /**
     * The read in progress; load disposes it before starting another, so an older answer never
     * lands after a newer one.
     */
    private var loading: Disposable? = null
    /**
     * The pending timer; load, onStop, a successful cancel, a closed alert dialog and onDestroy
     * all dispose it.
     */
    private var polling: Disposable? = null
    /**
     * The cancel request in progress, one at a time.
     */
    private var cancelling: Disposable? = null
    /**
     * The latest read to arrive; isFinished, the map and the choice of failure handling all read
     * it.
     */
    private var last: OrderTrackingDto? = null
    private var mapReady = false
    /**
     * Set by a map gesture and cleared only when location following is switched off; while it is
     * set, the map is not refitted to the markers.
     */
    private var mapMovedByUser = false
    private var locationFollowing = false
    private var orderDetailExpanded = false
    /**
     * Banners come from the first read to arrive and stay unchanged on later reads.
     */
    private var bannersShown = false
    /**
     * Set by onStop and cleared when the window regains focus; while it is set, no timer is
     * started.
     */
    private var stopped = false

    /** True once the order is delivered or cancelled: nothing is read any more. */
    val isFinished: Boolean
        get() = OrderStatus.of(last?.status)?.isFinished == true

    fun onViewCreated() {
        // With no order number nothing is read: only the dialog appears, and load would also
        // return at once.
        if (orderNumber.isNullOrBlank()) {
            view.showDialogWithCallback(context.getString(R.string.deliverytracking_no_order)) {}
            return
        }
        view.setBackgroundVisible(true)
        view.setupMapFragment(true, true)
        view.setPickerEnabled(true)
        view.showOrderDetailLoading()
        if (!notificationProvider.isNotificationEnabled()) {
            view.showSnackBar(SnackBarType.NOTIFICATION_OFF, "")
        }
        load()
    }

    /** Reads the order's state now (any read waiting for its time is dropped). */
    fun load() {
        val number = orderNumber ?: return
        // Disposing both first means a refresh during a wait drops the timer and any earlier read;
        // show starts a fresh timer afterwards.
        polling?.dispose()
        loading?.dispose()
        loading = api.tracking(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show(it) }, { showError(it) })
    }

    private fun schedulePolling(seconds: Long) {
        polling?.dispose()
        // A stopped screen, or a delivered or cancelled order, gets no timer at all, which ends
        // the loop.
        if (stopped || isFinished) {
            return
        }
        // When the timer fires, load runs on the main thread; the timer's error handler is empty.
        polling = Single.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> load() }, { })
    }

    private fun show(dto: OrderTrackingDto) {
        // This must be stored first, because isFinished in schedulePolling at the end of this
        // method reads it; a DELIVERED answer therefore ends the loop.
        last = dto
        view.hideProgress()
        view.hideLoadingFailView()
        // A missing or unknown status is shown as ORDERED.
        val status = OrderStatus.of(dto.status) ?: OrderStatus.ORDERED
        val riderType = RiderType.of(dto.riderType)
        // Progress is clamped to 0..100, so 120 becomes 100 and -5 becomes 0; the order detail is
        // collapsed only while DELIVERING.
        val stage = StageOneModel(
                status = status,
                title = dto.title.orEmpty(),
                message = dto.message.orEmpty(),
                progress = dto.progress.coerceIn(0, 100),
                thumbnailModel = null,
                tickModels = ticks(status),
                progressDelayed = dto.delayed,
                remainMinute = dto.remainMinute.orEmpty(),
                remainMinuteDescription = dto.remainMinuteDescription.orEmpty(),
                deliveryTime = dto.deliveryTime.orEmpty(),
                deliveryTimeDescription = dto.deliveryTimeDescription.orEmpty(),
                riderTypeIcon = riderType,
                iconAnimation = StageIconAnimation.WAITING,
                shouldCollapseOrderDetail = status == OrderStatus.DELIVERING
        )
        // Ordered and cancelled orders use the second stage layout; cooking, delivering and
        // delivered orders use the first.
        if (status == OrderStatus.ORDERED || status == OrderStatus.CANCELED) {
            view.showStageTwo(stage)
        } else {
            view.showStageOne(stage)
        }
        // Cancel is offered only when the server allows it and the order is still ORDERED, so a
        // cancelable COOKING order gets no cancel option.
        view.setOrderCancelEnabled(dto.cancelable && status == OrderStatus.ORDERED)
        view.showOrderDetail(orderDetail(dto))
        view.hideOrderDetailLoading()
        if (!bannersShown) {
            bannersShown = true
            // Banners without an image are dropped first, so the !! below cannot fail.
            val banners = dto.banners.orEmpty().filter { !it.imageUrl.isNullOrEmpty() }
                    .map { BannerModel(it.imageUrl!!, it.title.orEmpty(), it.linkUrl) }
            if (banners.isEmpty()) view.hideBanner() else view.showBanners(banners)
        }
        // A server notice takes priority; the delay notice appears only when there is no notice
        // text. This runs on every read, so the notice is shown again after each poll.
        if (!dto.notice.isNullOrEmpty()) {
            view.showSnackBar(SnackBarType.NOTICE, dto.notice!!)
        } else if (dto.delayed) {
            view.showSnackBar(SnackBarType.DELAYED, "")
        }
        showOnMap()
        // A pollingSeconds of 0 or less, as when the field is missing, falls back to 10 seconds.
        schedulePolling(if (dto.pollingSeconds > 0) dto.pollingSeconds else DEFAULT_POLLING_SECONDS)
    }

    /**
     * Three ticks sit at 0, 50 and 100 on the bar, each lit only when the status matches it;
     * ORDERED and CANCELED light none.
     */
    private fun ticks(status: OrderStatus): List<DeliveryTrackingProgressbar.TickModel> = listOf(
            DeliveryTrackingProgressbar.TickModel(0, context.getString(R.string.deliverytracking_tick_cooking), status == OrderStatus.COOKING),
            DeliveryTrackingProgressbar.TickModel(50, context.getString(R.string.deliverytracking_tick_delivering), status == OrderStatus.DELIVERING),
            DeliveryTrackingProgressbar.TickModel(100, context.getString(R.string.deliverytracking_tick_delivered), status == OrderStatus.DELIVERED)
    )

    /**
     * Missing parts become empty strings. The order number falls back to the screen's own, and an
     * orderType that matches no OrderType value (compared without case) becomes DELIVERY.
     */
    private fun orderDetail(dto: OrderTrackingDto) = OrderDetailModel(
            orderNumber = dto.orderNumber ?: orderNumber.orEmpty(),
            orderType = OrderType.values().firstOrNull { it.value.equals(dto.orderType, true) } ?: OrderType.DELIVERY,
            jibunAddress = dto.customer?.jibunAddress.orEmpty(),
            doroAddress = dto.customer?.doroAddress.orEmpty(),
            shopAddress = dto.shop?.address.orEmpty(),
            memoToShop = dto.memoToShop.orEmpty(),
            memoToRider = dto.memoToRider.orEmpty(),
            shopName = dto.shop?.name.orEmpty(),
            menuSummary = dto.menuSummary.orEmpty()
    )

    /** The shop, the customer and (while on the way) the rider, once the map is there. */
    private fun showOnMap() {
        // Called both after a read and from onMapReady, so whichever happens second draws the
        // markers.
        val dto = last ?: return
        if (!mapReady) return
        dto.shop?.let { view.showShopLocation(it.name.orEmpty(), LocationModel(it.latitude, it.longitude)) }
        dto.customer?.let { view.showCustomerLocation(LocationModel(it.latitude, it.longitude)) }
        val rider = dto.rider
        // The rider is drawn only while the order is delivering; in any other state, or without a
        // rider position, the rider marker is cleared.
        if (rider != null && OrderStatus.of(dto.status) == OrderStatus.DELIVERING) {
            view.updateRiderMarker(DeliveryMethod.of(dto.deliveryMethod),
                    RiderLocationModel(rider.latitude, rider.longitude, rider.bearing), RiderType.of(dto.riderType))
        } else {
            view.clearRiderMarker()
        }
        // The map is fitted to the markers only when the member has neither moved it nor turned on
        // location following.
        if (!mapMovedByUser && !locationFollowing) {
            view.fitMapToMarkers(orderDetailExpanded)
        }
    }

    private fun showError(error: Throwable) {
        view.hideProgress()
        view.hideOrderDetailLoading()
        // A 404 means the order does not exist. The server's own message is shown if its error
        // body has one, otherwise the no-order text, and no timer is started.
        if (error is HttpException && error.code() == 404) {
            view.showDialogWithCallback(serverMessage(error) ?: context.getString(R.string.deliverytracking_no_order)) {}
        } else if (last == null) {
            view.showLoadingFailView()
        } else {
            // a failed read while the order is shown: the screen keeps it and tries again later
            schedulePolling(DEFAULT_POLLING_SECONDS)
        }
    }

    private fun serverMessage(error: HttpException): String? = try {
        // Any parse failure, a body that is not a JSON object, or an errMessage that cannot be
        // read as a string throws a RuntimeException, and the result is null.
        val body = JsonParser.parseString(error.response()?.errorBody()?.string().orEmpty()).asJsonObject
        // A blank message counts as none.
        body.get("errMessage")?.asString?.takeIf { it.isNotBlank() }
    } catch (e: RuntimeException) {
        null
    }

    // region screen events
    fun onRefreshClick() {
        view.setBackgroundVisible(false)
        load()
    }

    fun onRetryClick() {
        view.hideLoadingFailView()
        view.setBackgroundVisible(true)
        load()
    }

    fun onOrderDetailRetryClick() {
        view.showOrderDetailLoading()
        load()
    }

    /** Reading stops while the screen is out of sight. */
    fun onStop() {
        // A read already in progress is not disposed. When it arrives it is shown, but no timer is
        // started because stopped is set.
        stopped = true
        polling?.dispose()
    }

    /** Back in sight: the order is read again at once, unless it is finished. */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && stopped) {
            stopped = false
            // Nothing is read if no order has arrived yet.
            if (!isFinished && last != null) load()
        }
    }

    fun onMapReady() {
        // From here on showOnMap can draw; a read that arrived earlier is drawn straight away by
        // the call below.
        mapReady = true
        view.setMyLocationTrackingEnabled(true)
        showOnMap()
    }

    fun onMapMovedByGesture() {
        mapMovedByUser = true
    }

    fun onLocationEvent(lastLocation: Location?) {
        // the customer's marker is the delivery address, not the phone: nothing to move
    }

    fun onMyLocationTrackingToggleClick() {
        locationFollowing = !locationFollowing
        view.setLocationFollowing(locationFollowing)
        if (!locationFollowing) {
            // Turning following off also clears the record of map gestures, so the map fits the
            // markers again at once.
            mapMovedByUser = false
            showOnMap()
        }
    }

    fun onPickerClick() {
        // This only asks the view; orderDetailExpanded changes when the view reports back through
        // onOrderDetailExpandedChanged.
        if (orderDetailExpanded) view.collapseOrderDetail(true) else view.expandOrderDetail(true)
    }

    fun onOrderDetailExpandedChanged(expanded: Boolean) {
        orderDetailExpanded = expanded
    }

    fun onOrderDetailWebClick() {
        val number = orderNumber ?: return
        // The page address gets the order number as its ord_no query parameter, encoded by
        // Uri.Builder.
        view.openOrderHistoryWeb(Uri.parse(ORDER_DETAIL_URL).buildUpon().appendQueryParameter("ord_no", number).build())
    }

    fun onOrderCancelClick() {
        view.showConfirmDialog(context.getString(R.string.deliverytracking_order_cancel_confirm))
    }

    fun onConfirmDialogPositiveClick() {
        val number = orderNumber ?: return
        cancelling?.dispose()
        // Only result decides success. If the request itself fails, the second handler shows the
        // failure and nothing is read again.
        cancelling = api.cancel(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.result) {
                        // A cancelled order needs no more reads, so the timer stops before the
                        // screen closes.
                        polling?.dispose()
                        view.showOrderCancelledAndFinish()
                    } else {
                        view.showOrderCancelFailed()
                        if (!it.message.isNullOrEmpty()) view.showErrorMessage(it.message!!)
                        // After a refused cancel the order is read again, so the stage and cancel
                        // button reflect its current state.
                        load()
                    }
                }, { view.showOrderCancelFailed() })
    }

    fun onConfirmDialogNegativeClick() {
    }

    /**
     * An alias for the confirm dialog's positive button.
     */
    fun onPositiveClick() = onConfirmDialogPositiveClick()

    fun onNegativeClick() = onConfirmDialogNegativeClick()

    fun onBannerClick(model: BannerModel, position: Int) {
        // A null or blank link does nothing.
        model.linkUrl?.takeIf { it.isNotBlank() }?.let { view.openUri(it) }
    }

    fun onBannerSelected(model: BannerModel, position: Int) {
    }

    fun onAlertDialogClosed() {
        // Only the pending timer stops; the loop resumes only through load, as on refresh, retry
        // or regained focus.
        polling?.dispose()
    }

    fun onSnackBarActionClick(snackBarType: SnackBarType, noticeMessage: String) {
        // Only the notification notice has an action of its own; for every type the bar is then
        // cleared.
        if (snackBarType == SnackBarType.NOTIFICATION_OFF) {
            view.openNotificationSettings()
        }
        view.resetSnackBar()
    }

    /**
     * The same handling, with no notice text.
     */
    fun onSnackBarAction(snackBarType: SnackBarType) = onSnackBarActionClick(snackBarType, "")

    fun onSnackBarClick() {
        view.resetSnackBar()
    }

    fun onCallClick() {
        // no call button on this screen's layout: the order detail page has the shop's number
    }
    // endregion

    /** Stops every read (the screen is gone). */
    fun onDestroy() {
        // All three are disposed, so no answer reaches a screen that is gone.
        loading?.dispose()
        polling?.dispose()
        cancelling?.dispose()
    }

    companion object {
        /**
         * Used when the server sends no positive pollingSeconds, and after a failed read while an
         * order is shown.
         */
        const val DEFAULT_POLLING_SECONDS = 10L
        /** The order's detail page (the order history's). */
        @JvmField
        val ORDER_DETAIL_URL = NetworkHelper.mUrls + "app/order/detail"
    }
}
