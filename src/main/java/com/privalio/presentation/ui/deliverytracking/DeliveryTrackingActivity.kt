/*
 * Displays live delivery tracking: a map with rider, shop and customer markers, a stage panel, a
 * collapsible order detail panel with banners, and a notice snack bar. Lifecycle events, map
 * readiness, location events and clicks go to OrderDetailPresenter, which answers through the
 * DeliveryTrackingView methods here. The panel height moves through three steps:
 * adjustContentHeightToWrap stores the natural height, calculateContentHeight caps it to the free
 * screen space, and applyOrderDetailLayout applies it. One-shot layout listeners repeat this after
 * layout changes. The expand and collapse animators gate this work through isAnimating, and marker
 * calls do nothing until onMapReady creates mapOverlays.
 */
package com.privalio.presentation.ui.deliverytracking

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renrinex.library.design.widget.banner.event.listener.BannerPageListener
import com.renrinex.library.design.widget.banner.model.BannerItem
import app.common.design.widget.dialog.popup.AlertDialog
import app.common.design.widget.core.dialog.ImageAlertDialog
import app.core.domain.event.LocationEvent
import app.core.domain.rider.RiderType
import com.privalio.ui.Navigator
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.resource.ColorUps
import app.core.presentation.ui.common.view.util.ViewUtils
import app.core.presentation.ui.order.data.model.location.LocationModel
import app.core.presentation.ui.tracking.DeliveryTrackingView
import app.core.presentation.ui.tracking.ExpandAnimationListener
import app.core.presentation.ui.tracking.LocationPermissions
import app.core.presentation.ui.tracking.MapOverlayHolder
import app.core.presentation.ui.tracking.MarkerIconFactory
import app.core.presentation.ui.tracking.MenuButtonFactory
import com.app.widget.NavIconClickListener
import app.core.presentation.ui.tracking.OrderDetailPresenter
import app.core.presentation.ui.tracking.PermissionRequest
import app.core.presentation.ui.tracking.ProgressUpdateListener
import app.core.presentation.ui.tracking.RiderMarkerAnimator
import app.core.presentation.ui.tracking.model.BannerModel
import app.core.presentation.ui.tracking.model.OrderDetailModel
import app.core.presentation.ui.tracking.model.RiderLocationModel
import app.core.presentation.ui.tracking.model.SnackBarType
import app.core.presentation.ui.tracking.model.StageOneModel
import app.core.presentation.web.ToolbarStyle
import app.core.presentation.web.WebConfiguration
import app.core.type.DeliveryMethod
import app.core.type.OrderHistoryType
import app.core.type.OrderType
import app.core.util.OnViewClickListener
import app.core.util.ToastUtil
import app.core.util.uri.WebUriBuilder
import app.generated.databinding.ActivityDeliveryTrackingBinding
import com.privalio.presentation.ui.web.orderhistory.OrderHistoryDetailWebActivity
import com.naver.maps.geometry.LatLng
import com.naver.maps.geometry.LatLngBounds
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.LocationTrackingMode
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.NaverMapSdk
import com.naver.maps.map.OnMapReadyCallback
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.OverlayImage
import com.naver.maps.map.util.FusedLocationSource
import com.renrinex.R
import com.dalberio.library.design.widget.banner.BannerView
import app.di.android.support.InjectionHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.dispatcher.PermissionUtils
import app.core.presentation.ui.tracking.PermissionAction
import android.widget.ScrollView

class DeliveryTrackingActivity : BaseActivity(), OnMapReadyCallback, DeliveryTrackingView {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Public and lateinit: it must hold a presenter before onCreate reaches
     * presenter.onViewCreated, or that call throws.
     */
    lateinit var presenter: OrderDetailPresenter
    private lateinit var binding: ActivityDeliveryTrackingBinding
    /**
     * Non-null once setupMapFragment has added the map fragment, which stops the fragment from
     * being added twice.
     */
    private var mapFragment: MapFragment? = null
    /**
     * Set in onMapReady; calls made earlier through naverMap?. simply do nothing.
     */
    private var naverMap: NaverMap? = null
    private var objectAnimator: ObjectAnimator? = null
    /**
     * Created in onMapReady; every marker method is a no-op while it is still null.
     */
    private var mapOverlays: MapOverlayHolder? = null
    /**
     * Both animators feed isAnimating, which makes expand, collapse and the layout listeners skip
     * their work while either one runs.
     */
    private var expandAnimator: ValueAnimator? = null
    private var collapseAnimator: ValueAnimator? = null

    override fun enterAnimation(): Int = R.anim.ani_activity_slide_in_up

    override fun exitAnimation(): Int = R.anim.ani_activity_slide_out_bottom

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must complete before presenter.onViewCreated at the end of this method.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityDeliveryTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registers an empty listener, so map authentication failures are ignored here.
        NaverMapSdk.getInstance(this).setOnAuthFailedListener { }

        binding.toolbar.apply {
            setNavIcon(R.drawable.btn_x_black_44)
            setupMenu1ImageButton(MenuButtonFactory(this@DeliveryTrackingActivity))
            setOnNavIconClickListener(NavIconClickListener(this@DeliveryTrackingActivity))
        }
        // Hands control to the presenter, which then drives the screen through the
        // DeliveryTrackingView methods below.
        presenter.onViewCreated()
    }

    /**
     * Receives location events only between onStart and onStop, while this activity is registered
     * on the EventBus, and always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LocationEvent) {
        presenter.onLocationEvent(event.lastLocation)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the order detail height once the new configuration has been laid out.
        observeLayoutChange()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        binding.orderDetailLayout.bannerView.stopAutoScroll()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
    }

    public override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the subscriber is never registered twice across
        // restarts.
        EventBus.getDefault().register(this)
        binding.orderDetailLayout.bannerView.startAutoScroll()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        presenter.onStop()
        binding.orderDetailLayout.bannerView.stopAutoScroll()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        presenter.onWindowFocusChanged(hasFocus)
    }

    /**
     * Configures the map once it exists. Zoom is limited to 11 through 18, and the camera extent
     * to the box from latitude 32 to 39 and longitude 124 to 132, before the initial camera move.
     */
    override fun onMapReady(naverMap: NaverMap) {
        this.naverMap = naverMap
        ViewUtils.setUpUiSettings(naverMap.uiSettings)
        naverMap.minZoom = 11.0
        naverMap.maxZoom = 18.0
        naverMap.extent = LatLngBounds(LatLng(32.0, 124.0), LatLng(39.0, 132.0))
        naverMap.moveCamera(CameraUpdate.scrollAndZoomTo(LatLng(37.516904, 127.112832), 15.0))
        naverMap.locationSource = FusedLocationSource(this, 1000)
        // -1 is the camera change reason for a user gesture
        naverMap.addOnCameraChangeListener { reason, _ ->
            if (reason == -1) {
                presenter.onMapMovedByGesture()
            }
        }
        // Created last so that marker calls triggered by presenter.onMapReady find the overlay
        // holder ready.
        mapOverlays = MapOverlayHolder(naverMap, MarkerIconFactory(layoutInflater))
        presenter.onMapReady()
    }

    // region DeliveryTrackingView
    override fun collapseOrderDetail(useAnim: Boolean) {
        // Ignored while any expand or collapse animation runs, so a second toggle cannot start a
        // competing animator.
        if (isAnimating()) {
            return
        }

        binding.orderDetailLayout.bannerView.show()

        binding.orderDetailLayout.orderDetailPickerTextView.text = getString(R.string.deliverytracking_order_detail_toggle_open)

        if (useAnim) {
            // If the content is already at zero height there is nothing to animate; jump straight
            // to the collapsed state and report it.
            val originalHeight = binding.orderDetailLayout.orderDetailContentLayout.height
            if (originalHeight == 0) {
                applyOrderDetailLayout(0.0f, 0.0f, 0)
                presenter.onOrderDetailExpandedChanged(false)
                return
            }

            // Animates the height to 0 over 500 ms. Progress is the fraction of the starting
            // height still left: 200 of 400 px gives 0.5, so the top border alpha becomes 0.5 and
            // the arrow turns to 90 degrees.
            ValueAnimator.ofInt(originalHeight, 0).apply {
                duration = 500L
                addUpdateListener {
                    val contentLayoutHeight = it.animatedValue as Int
                    val progress = contentLayoutHeight.toFloat() / originalHeight
                    applyOrderDetailLayout(
                            progress,
                            180 * progress,
                            contentLayoutHeight
                    )
                    // The presenter learns of the collapse only on the final frame, when the
                    // height reaches 0.
                    if (contentLayoutHeight == 0) {
                        presenter.onOrderDetailExpandedChanged(false)
                    }
                }
                start()
            }.also {
                collapseAnimator = it
            }
        } else {
            applyOrderDetailLayout(0.0f, 0.0f, 0)
            presenter.onOrderDetailExpandedChanged(false)
        }
    }

    override fun expandOrderDetail(useAnim: Boolean) {
        if (isAnimating()) {
            return
        }

        binding.orderDetailLayout.orderDetailPickerTextView.text = getString(R.string.deliverytracking_order_detail_toggle_close)

        if (useAnim) {
            // The target is the natural content height capped to the free screen space;
            // ExpandAnimationListener applies each frame.
            val targetHeight = calculateContentHeight()
            ValueAnimator.ofInt(binding.orderDetailLayout.orderDetailContentLayout.height, targetHeight).apply {
                duration = 500L
                addUpdateListener(ExpandAnimationListener(this@DeliveryTrackingActivity, targetHeight))
                start()
            }.also {
                expandAnimator = it
            }
        } else {
            // Without animation the expanded state, with full border alpha and the arrow at 180
            // degrees, is applied at once and reported.
            applyOrderDetailLayout(1.0f, 180f, calculateContentHeight())
            presenter.onOrderDetailExpandedChanged(true)
        }
    }

    override fun setBackgroundVisible(hasBackground: Boolean) {
        binding.badgeLoadingView.setHasBackground(hasBackground)
        binding.badgeLoadingView.show()
    }

    override fun setLocationFollowing(enable: Boolean) {
        // Enabling switches the map to Face tracking and disabling switches it to NoFollow; before
        // the map is ready, only the toggle icon changes.
        naverMap?.run {
            locationTrackingMode = if (enable) LocationTrackingMode.Face else LocationTrackingMode.NoFollow
        }
        binding.myLocationTrackingToggle.setImageResource(if (enable) R.drawable.icon_30_location_on else R.drawable.icon_30_location)
    }

    override fun setPickerEnabled(enable: Boolean) {
        // Divider colour, picker visibility and click handling all follow enable.
        binding.orderDetailLayout.pickerDivider.setBackgroundColor(
                if (enable) ColorUps.getInstance().getColor(R.color.gray7) else ColorUps.getInstance().getColor(R.color.gray6))
        binding.orderDetailLayout.picker.isVisible = enable
        if (enable) {
            binding.orderDetailLayout.picker.setOnClickListener {
                presenter.onPickerClick()
            }
        } else {
            // When disabled, an empty listener replaces the presenter callback so taps do nothing.
            binding.orderDetailLayout.picker.setOnClickListener { }
        }

        // The text anchor shows only together with the picker; the icon anchor and the thick
        // border show only without it.
        ViewUtils.setVisible(binding.stageOneInfoLayout.textViewAnchor, enable)
        ViewUtils.setVisible(binding.stageOneInfoLayout.iconImageViewAnchor, !enable)
        ViewUtils.setVisible(binding.orderDetailLayout.thickBorder, !enable)
    }

    override fun setOrderCancelEnabled(enable: Boolean) {
        binding.stageOneInfoLayout.run {
            ViewUtils.setVisible(orderCancelButton, enable)
            // The listener is set only when enabled; when disabled the button is hidden instead.
            if (enable) {
                orderCancelButton.setOnClickListener {
                    presenter.onOrderCancelClick()
                }
            }
        }
    }

    override fun setupMapFragment(naverMapEnabled: Boolean, showMap: Boolean) {
        // The map fragment is created once, when the map is enabled and should be shown;
        // getMapAsync later calls onMapReady on this activity.
        if (naverMapEnabled && showMap && mapFragment == null) {
            val fragment = MapFragment()
            supportFragmentManager.beginTransaction().run {
                replace(R.id.deliveryTrackingMapContainer, fragment, null)
                commit()
            }
            fragment.getMapAsync(this)
            mapFragment = fragment
        } else if (!naverMapEnabled) {
            binding.deliveryTrackingMapContainer.also {
                LayoutInflater.from(it.context).inflate(R.layout.layout_deliverytracking_map_disable, it, true)
            }
        }
    }

    /**
     * Toggle visibility follows enable, and the click handler is installed only when enabled.
     */
    override fun setMyLocationTrackingEnabled(enable: Boolean) {
        ViewUtils.setVisible(binding.myLocationTrackingToggle, enable)
        if (enable) {
            // Also turns on the map's built-in location button, but only if the map already
            // exists.
            naverMap?.uiSettings?.run {
                isLocationButtonEnabled = true
            }
        }
        if (enable) {
            binding.myLocationTrackingToggle.setOnClickListener {
                val permissions = LocationPermissions.PERMISSIONS
                // Three paths. With permission granted, the presenter toggles tracking. When a
                // rationale is due, a yes/no dialog is shown whose two PermissionAction handlers
                // share one PermissionRequest. Otherwise the system permission request is made
                // directly.
                when {
                    PermissionUtils.hasSelfPermissions(this, *permissions) -> presenter.onMyLocationTrackingToggleClick()
                    PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions) -> {
                        val permissionRequest = PermissionRequest(this@DeliveryTrackingActivity)
                        AlertDialog(this@DeliveryTrackingActivity,
                                AlertDialog.Builder(
                                        R.string.current_location_need_allow_permission,
                                        R.string.yes2, null, null, R.string.no2,
                                        PermissionAction(0, permissionRequest),
                                        PermissionAction(1, permissionRequest),
                                        17
                                )
                        ).show()
                    }
                    else -> ActivityCompat.requestPermissions(this@DeliveryTrackingActivity, permissions, 4)
                }
            }
        }
    }

    /**
     * Caps the wrapper's stored height to the screen space left below the status bar, base info,
     * picker and toolbar, minus a reserve for the bottom content. Example: a 2000 px screen with a
     * 60 px status bar, 300 px base info, 100 px picker and 150 px toolbar leaves 1390 px. With a
     * 200 px bottom content dimension the cap is 1190, so a 1500 px wrapper yields 1190 and a 900
     * px wrapper stays 900. It reads layoutParams.height, so it expects adjustContentHeightToWrap
     * to have stored a pixel value there.
     */
    fun calculateContentHeight(): Int {
        val wrapperHeight = binding.orderDetailLayout.orderDetailContentWrapper.layoutParams.height
        val baseInfoHeight = binding.baseInfoLayout.measuredHeight

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val availableHeight = displayMetrics.heightPixels - ViewUtils.getStatusBarHeight() - baseInfoHeight -
                binding.orderDetailLayout.picker.height - binding.toolbar.height

        // The larger bottom reserve applies when either the snack bar or the banner is showing;
        // otherwise the minimum reserve is used.
        val hasBottomContent = binding.noticeSnackbar.showing || binding.orderDetailLayout.bannerView.showing

        val bottomContentHeight = resources.getDimensionPixelSize(R.dimen.delivery_tracking_bottom_content_height)
        val bottomContentMinHeight = resources.getDimensionPixelSize(R.dimen.delivery_tracking_bottom_content_min_height)

        val maxContentHeight = availableHeight - if (hasBottomContent) bottomContentHeight else bottomContentMinHeight
        return if (wrapperHeight > maxContentHeight) maxContentHeight else wrapperHeight
    }

    override fun hideProgress() {
        binding.badgeLoadingView.hide()
    }

    override fun showConfirmDialog(message: String) {
        val builder = AlertDialog.Builder(
                message, R.string.yes2, R.string.no2, null, null,
                DialogInterface.OnClickListener { _, _ ->
                    presenter.onConfirmDialogPositiveClick()
                },
                DialogInterface.OnClickListener { _, _ ->
                    presenter.onConfirmDialogNegativeClick()
                },
                17
        )
        AlertDialog(this, builder).apply {
            // Not cancelable, so the dialog closes only through the yes or no callback to the
            // presenter.
            setCancelable(false)
        }.show()
    }

    override fun showErrorMessage(serverErrorMessage: String) {
        ToastUtil.show(this, serverErrorMessage, 2000)
    }

    override fun showLoadingFailView() {
        // The retry listener is set each time the view is shown, replacing any previous one.
        binding.loadingFailView.setOnRetryClick(object : OnViewClickListener {
            override fun onClick(v: View) {
                presenter.onRetryClick()
            }
        })
        binding.loadingFailView.show()
    }

    override fun hideLoadingFailView() {
        binding.loadingFailView.hide()
    }

    override fun showOrderDetailLoading() {
        ViewUtils.setVisible(binding.orderDetailLayout.loadingView, true)
    }

    override fun hideOrderDetailLoading() {
        ViewUtils.setVisible(binding.orderDetailLayout.loadingView, false)
    }

    override fun showOrderDetail(orderDetailModel: OrderDetailModel) {
        binding.orderDetailLayout.run {
            ViewUtils.setVisible(orderDetailContent, true)
            ViewUtils.setVisible(orderDetailErrorView, false)
            ViewUtils.setVisible(loadingView, false)
            orderNumberTextView.text = orderDetailModel.orderNumber
            orderDetailWebButton.setOnClickListener {
                presenter.onOrderDetailWebClick()
            }
            // Delivery orders show the lot and road addresses, each hidden when blank. Other
            // orders reuse the lot address view for the shop address and hide the road address
            // view.
            if (orderDetailModel.orderType == OrderType.DELIVERY) {
                shopAddressLabel.isGone = true
                ViewUtils.setVisible(jibunAddress, orderDetailModel.jibunAddress.isNotBlank())
                jibunAddress.text = orderDetailModel.jibunAddress
                ViewUtils.setVisible(doroAddress, orderDetailModel.doroAddress.isNotBlank())
                doroAddress.text = getString(R.string.deliverytracking_doro_address_prefix, orderDetailModel.doroAddress)
            } else {
                ViewUtils.setVisible(shopAddressLabel, true)
                ViewUtils.setVisible(doroAddress, false)
                ViewUtils.setVisible(jibunAddress, orderDetailModel.shopAddress.isNotBlank())
                jibunAddress.text = orderDetailModel.shopAddress
            }
            // Each memo and its label are hidden together when the memo is blank.
            ViewUtils.setVisible(memoToShopLabel, orderDetailModel.memoToShop.isNotBlank())
            ViewUtils.setVisible(memoToShopTextView, orderDetailModel.memoToShop.isNotBlank())
            memoToShopTextView.text = orderDetailModel.memoToShop
            ViewUtils.setVisible(memoToRiderLabel, orderDetailModel.memoToRider.isNotBlank())
            ViewUtils.setVisible(memoToRiderTextView, orderDetailModel.memoToRider.isNotBlank())
            memoToRiderTextView.text = orderDetailModel.memoToRider
            shopNameTextView.text = orderDetailModel.shopName
            menuSummaryTextView.text = orderDetailModel.menuSummary
        }
        // The content has changed, so the wrapper is re-measured to its natural height before the
        // next height calculation.
        adjustContentHeightToWrap()
    }

    override fun showOrderDetailError() {
        ViewUtils.setVisible(binding.orderDetailLayout.orderDetailErrorView, true)
        binding.orderDetailLayout.orderDetailRetryTextView.setOnClickListener {
            presenter.onOrderDetailRetryClick()
        }
        adjustContentHeightToWrap()
    }

    override fun showBanners(models: List<BannerModel>) {
        // An empty list leaves the banner view untouched.
        if (models.isNotEmpty()) {
            binding.orderDetailLayout.bannerView.run {
                setData(models)
                setCornerRadius(ViewUtils.dpToPx(4))
                applyIndicator(BannerView.IndicatorStyle.NUMBER)
                setIndicatorGravity(BannerView.IndicatorGravity.CENTER_END)
                // Clicks and selections are forwarded only for BannerModel items; any other
                // BannerItem type is ignored.
                setPageClickListener(object : BannerPageListener {
                    override fun onPageClick(model: BannerItem, position: Int) {
                        (model as? BannerModel)?.let {
                            presenter.onBannerClick(it, position)
                        }
                    }

                    override fun onPageSelected(model: BannerItem, position: Int) {
                        (model as? BannerModel)?.let {
                            presenter.onBannerSelected(it, position)
                        }
                    }
                })
            }
            binding.orderDetailLayout.bannerView.run {
                // If the banner is already laid out with no pending layout, heights are recomputed
                // now. Otherwise a one-shot listener waits for the next layout change and removes
                // itself before recomputing.
                if (isLaidOut && !isLayoutRequested) {
                    observeLayoutChange()
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this)
                            observeLayoutChange()
                        }
                    })
                }
            }
            observeScrollLayout()
        }
    }

    override fun hideBanner() {
        binding.orderDetailLayout.bannerView.run {
            // Acts only while showing, so calling it again changes nothing. It clears the showing
            // flag that calculateContentHeight reads when choosing its bottom reserve.
            if (showing) {
                showing = false
                isVisible = false
                stopAutoScroll()
            }
        }
    }

    /**
     * Fills the stageTwoInfoLayout view and hides stageOneInfoLayout; if that layout was visible
     * until now, the order detail is then collapsed or re-fitted.
     */
    override fun showStageOne(model: StageOneModel) {
        binding.stageTwoInfoLayout.run {
            ViewUtils.setVisible(root, true)
            titleTextView.text = model.title
            messageTextView.text = ViewUtils.getStrikethroughSpannableString(model.message)
            remainMinuteLayout.isActivated = model.status.ordinal < 10
            progressBar.run {
                // Model progress is scaled by 10 and clamped to maxProgress, so 7 becomes 70. Any
                // running progress animation is cancelled first, so only one animates at a time.
                var targetProgress = model.progress * 10
                animator?.cancel()
                animator = null
                if (targetProgress > maxProgress) {
                    targetProgress = maxProgress
                }
                // Below the maximum, the bar animates from its current value over 100 ms; at the
                // maximum it jumps straight there and redraws.
                if (targetProgress < maxProgress) {
                    ValueAnimator.ofInt(currentProgress, targetProgress).apply {
                        duration = 100L
                        addUpdateListener(ProgressUpdateListener(this@run))
                        start()
                    }.also {
                        animator = it
                    }
                } else {
                    currentProgress = targetProgress
                    postInvalidate()
                }
            }
            progressBar.thumbnailModel = model.thumbnailModel
            progressBar.tickModels = model.tickModels
            progressBar.progressDelayed = model.progressDelayed
            ViewUtils.setVisible(remainMinuteLayout, model.remainMinute.isNotBlank())
            remainMinuteTextView.text = model.remainMinute
            ViewUtils.setVisible(remainMinuteDescTextView, model.remainMinuteDescription.isNotBlank())
            remainMinuteDescTextView.text = model.remainMinuteDescription
            // The minute suffix shows only when remainMinute consists of digits.
            ViewUtils.setVisible(remainMinuteSuffixTextView, TextUtils.isDigitsOnly(model.remainMinute))
            ViewUtils.setVisible(deliveryTimeTextView, model.deliveryTime.isNotBlank())
            // Delivery time and its description share one view, separated by a newline; visibility
            // depends on the time alone.
            deliveryTimeTextView.text = model.deliveryTime + "\n" + model.deliveryTimeDescription
            riderTypeIcon.setBackgroundResource(model.riderTypeIcon.drawableResId)
        }
        // Runs only when stageOneInfoLayout was showing before this call, that is, on the switch
        // away from that layout.
        if (binding.stageOneInfoLayout.root.visibility == View.VISIBLE) {
            if (model.shouldCollapseOrderDetail) {
                // Skipped if a collapse is already running. A running expand is cancelled first,
                // because collapseOrderDetail returns early while any animator runs.
                if (collapseAnimator?.isRunning != true) {
                    expandAnimator?.takeIf {
                        it.isRunning
                    }?.cancel()
                    collapseOrderDetail(true)
                }
            } else {
                // Otherwise the height is re-fitted after the next layout pass.
                observeLayoutChange()
            }
        }
        // Hidden last, after the visibility check above has read it.
        ViewUtils.setVisible(binding.stageOneInfoLayout.root, false)
    }

    /**
     * Mirror of showStageOne: hides stageTwoInfoLayout and fills stageOneInfoLayout.
     */
    override fun showStageTwo(model: StageOneModel) {
        ViewUtils.setVisible(binding.stageTwoInfoLayout.root, false)
        binding.stageOneInfoLayout.run {
            ViewUtils.setVisible(root, true)
            titleTextView.text = model.title
            messageTextView.text = ViewUtils.getStrikethroughSpannableString(model.message)
            riderTypeIcon.setBackgroundResource(model.riderTypeIcon.drawableResId)
            iconImageView.run {
                // The icon animation is loaded and started only when it is not already playing, so
                // repeated updates don't restart it; repeatCount -1 keeps it looping.
                if (!isAnimating) {
                    setImageAssetsFolder(model.iconAnimation.assetsFolder)
                    setAnimation(model.iconAnimation.fileName)
                    repeatCount = -1
                    playAnimation()
                }
            }
        }
    }

    override fun showOrderCancelledAndFinish() {
        ToastUtil.show(this, getString(R.string.complete_order_cancel), 2000)
        // Finishing right after the toast closes tracking once the order is cancelled.
        finish()
    }

    override fun showOrderCancelFailed() {
        ToastUtil.show(this, getString(R.string.deliverytracking_order_cancel_fail), 2000)
    }

    /**
     * Launches OrderHistoryDetailWebActivity directly, with the configuration under the
     * ARGS_WEB_CONFIGURATION extra; the URL travels inside that configuration.
     */
    override fun openOrderHistoryWeb(uri: Uri) {
        val orderHistoryType = OrderHistoryType.ORDER
        val configuration = WebConfiguration(
                ToolbarStyle.ONLY_ARROW,
                getString(orderHistoryType.titleResId),
                uri.toString(),
                null,
                orderHistoryType.path,
                false, false, false, true,
                null,
                false, false
        )
        Intent(this, OrderHistoryDetailWebActivity::class.java).run {
            putExtra("ARGS_WEB_CONFIGURATION", configuration)
            startActivity(this)
        }
    }

    override fun openUri(uri: String) {
        // The URI is rebuilt with the event label as its title and passed to Navigator separately,
        // so the configuration itself carries no URL.
        val titledUri = WebUriBuilder().build(uri, getString(R.string.label_event))
        val configuration = WebConfiguration(
                ToolbarStyle.ONLY_X,
                getString(R.string.label_event),
                null,
                null,
                null,
                false, false, false, false,
                null,
                false, false
        )
        Navigator.from(this).openWeb(titledUri, configuration)
    }

    override fun openNotificationSettings() {
        val intent = Intent()
        // Above N_MR1, the platform action and EXTRA_APP_PACKAGE are used; older versions get the
        // same action as a plain string, with package and uid extras.
        if (SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(intent)
    }

    /**
     * Animates an existing rider marker toward a new position and bearing, or creates the marker
     * on the first call; does nothing before the map is ready.
     */
    override fun updateRiderMarker(method: DeliveryMethod, riderLocation: RiderLocationModel, riderType: RiderType) {
        mapOverlays?.let { overlays ->
            val riderMarker = overlays.riderMarker
            if (riderMarker != null) {
                // Locked on the animator because the same object is posted to its handler as the
                // runnable that moves the marker.
                synchronized(riderMarker) {
                    // Restarts the animation only when the location, delivery method or rider type
                    // has changed; identical updates are ignored.
                    if (riderLocation != riderMarker.riderLocation || riderMarker.method != method || riderMarker.riderType != riderType) {
                        // spread the move and the turn over 30 animation frames
                        riderMarker.latitudeStep = (riderLocation.latitude - riderMarker.marker!!.position.latitude) / 30L
                        riderMarker.longitudeStep = (riderLocation.longitude - riderMarker.marker!!.position.longitude) / 30L
                        val targetBearing = riderLocation.bearing
                        val currentBearing = riderMarker.bearing
                        // Signed difference of target minus current: with current 350 and target
                        // 10 this gives -340.
                        val bearingDiff = if (targetBearing >= currentBearing) {
                            targetBearing - currentBearing
                        } else {
                            -(currentBearing - targetBearing)
                        }
                        // With 350 to 10, the absolute gap of 340 exceeds 180, so the turn becomes
                        // +(360 - 340) = +20 degrees split into thirtieths, instead of -340.
                        val absBearingDiff = Math.abs(bearingDiff)
                        // turn the shorter way round
                        riderMarker.bearingStep = (if (absBearingDiff > 180) {
                            (if (bearingDiff < 0) 1 else -1) * (360 - absBearingDiff)
                        } else {
                            bearingDiff
                        }) / 30L
                        riderMarker.riderLocation = riderLocation
                        riderMarker.method = method
                        riderMarker.riderType = riderType
                        // Resets the frame countdown and marks the animator running before posting
                        // it to its handler.
                        riderMarker.remainingFrames = RiderMarkerAnimator.FRAME_COUNT
                        riderMarker.isRunning = true
                        riderMarker.handler.post(riderMarker)
                    }
                }
            } else {
                val newRiderMarker = RiderMarkerAnimator()
                newRiderMarker.method = method
                newRiderMarker.riderLocation = riderLocation
                newRiderMarker.bearing = riderLocation.bearing
                newRiderMarker.riderType = riderType
                // The new marker is centred on the rider and drawn above the customer (z 2) and
                // shop (z 1) markers, with its icon and angle taken from the bearing.
                newRiderMarker.marker = Marker().apply {
                    anchor = PointF(0.5f, 0.5f)
                    zIndex = 3
                    icon = OverlayImage.fromResource(RiderMarkerAnimator.getMarkerIconResId(method, riderLocation.bearing, riderType))
                    position = LatLng(riderLocation.latitude, riderLocation.longitude)
                    angle = RiderMarkerAnimator.toMarkerAngle(riderLocation.bearing)
                    map = overlays.naverMap
                }
                overlays.riderMarker = newRiderMarker
            }
        }
    }

    /**
     * Marks the animator released, detaches its marker from the map and drops both references, so
     * the next updateRiderMarker builds a fresh marker.
     */
    override fun clearRiderMarker() {
        mapOverlays?.let { overlays ->
            overlays.riderMarker?.let { riderMarker ->
                riderMarker.isReleased = true
                riderMarker.marker?.let {
                    it.map = null
                    riderMarker.marker = null
                }
            }
            overlays.riderMarker = null
        }
    }

    override fun showShopLocation(shopName: String, shopLocation: LocationModel) {
        mapOverlays?.let {
            val shopMapLatLng = LatLng(shopLocation.latitude, shopLocation.longitude)
            when {
                it.shopMarker != null -> {
                    it.shopMarker?.run {
                        // The shop icon is regenerated only when the name differs from the
                        // factory's beforeShopName; the position is always updated.
                        if (shopName != it.markerDrawableFactory.beforeShopName)
                            icon = OverlayImage.fromView(it.markerDrawableFactory.generateShopMarkerDrawable(shopName))
                        position = shopMapLatLng
                    }
                }
                else -> it.shopMarker = Marker().apply {
                    position = shopMapLatLng
                    icon = OverlayImage.fromView(it.markerDrawableFactory.generateShopMarkerDrawable(shopName))
                    // Anchored horizontally centred at 90% of the icon height, so that point of
                    // the icon sits on the coordinate.
                    anchor = PointF(0.5f, 0.9f)
                    zIndex = 1
                    map = it.naverMap
                }
            }
        }
    }

    override fun showCustomerLocation(customerLocation: LocationModel) {
        mapOverlays?.let {
            val customerMapLatLng = LatLng(customerLocation.latitude, customerLocation.longitude)
            when {
                // A single customer marker is reused and only moved on later calls.
                it.userMarker != null -> {
                    it.userMarker?.run {
                        position = customerMapLatLng
                    }
                }
                else -> it.userMarker = Marker().apply {
                    position = customerMapLatLng
                    icon = OverlayImage.fromResource(R.drawable.map_here)
                    anchor = PointF(0.5f, 0.9f)
                    zIndex = 2
                    map = it.naverMap
                }
            }
        }
    }

    /**
     * Fits the camera to the customer marker plus either the rider, when its marker exists, or
     * otherwise the shop. Padding is 70 dp on each side, and the top gets 100 dp more, 170 dp in
     * total, when hasTopPadding is set.
     */
    override fun fitMapToMarkers(hasTopPadding: Boolean) {
        mapOverlays?.also { overlays ->
            val boundsBuilder = LatLngBounds.Builder()
            overlays.userMarker?.run {
                boundsBuilder.include(position)
            }
            val riderMarkerPosition = overlays.riderMarker?.let {
                // Uses the rider's latest target location rather than the marker's current
                // animated position.
                if (it.marker != null) LatLng(it.riderLocation!!.latitude, it.riderLocation!!.longitude) else null
            }
            if (riderMarkerPosition != null) {
                boundsBuilder.include(riderMarkerPosition)
            } else {
                overlays.shopMarker?.run {
                    boundsBuilder.include(position)
                }
            }
            val padding = ViewUtils.dpToPx(70)
            val topPadding = if (hasTopPadding) {
                ViewUtils.dpToPx(100) + padding
            } else {
                padding
            }
            overlays.naverMap.moveCamera(CameraUpdate.fitBounds(boundsBuilder.build(), padding, topPadding, padding, padding))
        }
    }

    override fun showAlertDialog(title: String, message: String, imageResId: Int) {
        // Skipped once the activity is destroyed, since a dialog cannot be shown on a destroyed
        // activity.
        if (!isDestroyed) {
            val spannable = ViewUtils.getStrikethroughSpannableString(title)
            ImageAlertDialog(this@DeliveryTrackingActivity,
                    ImageAlertDialog.Builder(message, spannable, imageResId, "", R.string.confirm, 0, null, null,
                            DialogInterface.OnClickListener { _, _ ->
                                presenter.onAlertDialogClosed()
                                finish()
                            }, null)).apply {
                // Confirming and cancelling both notify the presenter and close the screen.
                setCancelable(true)
                setOnCancelListener {
                    presenter.onAlertDialogClosed()
                    finish()
                }
                show()
            }
        }
    }

    override fun showDialogWithCallback(message: String, onClick: () -> Unit) {
        if (!isDestroyed) {
            AlertDialog(this@DeliveryTrackingActivity,
                    AlertDialog.Builder(
                            message,
                            R.string.confirm,
                            0,
                            null,
                            null,
                            DialogInterface.OnClickListener { _, _ ->
                                onClick.invoke()
                                finish()
                            },
                            null,
                            17
                    )
            ).apply {
                setCancelable(true)
                // Cancelling runs the same callback and finish as the confirm button.
                setOnCancelListener {
                    onClick.invoke()
                    finish()
                }
                show()
            }
        }
    }

    override fun showSnackBar(snackBarType: SnackBarType, noticeMessage: String) {
        // When the snack bar first appears, the content height is re-fitted after the next layout
        // pass.
        if (!binding.noticeSnackbar.showing) {
            observeScrollLayout()
        }
        binding.noticeSnackbar.run {
            setHasBigActionButton(true)
            // A zero content resource selects the single large content style.
            setSingleLargeContent(snackBarType.content == 0)
            // Branches on the enum position. 0 uses the type's title resource, 1 uses the notice
            // message as the large title, and 2 sets a highlighted title with content plus a click
            // handler for the whole bar. Any other position gets only the action button setup
            // below.
            when (snackBarType.ordinal) {
                0 -> {
                    setLargeTitleText(getString(snackBarType.title))
                    setOnActionButtonClickListener {
                        presenter.onSnackBarActionClick(snackBarType, noticeMessage)
                    }
                }
                1 -> {
                    setLargeTitleText(noticeMessage)
                    setOnActionButtonClickListener {
                        presenter.onSnackBarActionClick(snackBarType, noticeMessage)
                    }
                }
                2 -> {
                    setTitle(getString(snackBarType.title), snackBarType.titleHighlight)
                    setContent(getString(snackBarType.content))
                    setOnActionButtonClickListener {
                        presenter.onSnackBarActionClick(snackBarType, noticeMessage)
                    }
                    setOnSnackBarClickListener {
                        presenter.onSnackBarClick()
                    }
                }
            }
            setActionButton(snackBarType.actionButton)
            setActionButtonContentDescription(snackBarType.actionButtonContentDescription)
            show()
        }
        // Lifts the location toggle by the snack bar's measured height so the toggle stays above
        // it; resetSnackBar moves it back to 0.
        binding.myLocationTrackingToggle.translationY = -binding.noticeSnackbar.measuredHeight.toFloat()
    }

    override fun resetSnackBar() {
        binding.noticeSnackbar.hide()
        binding.myLocationTrackingToggle.translationY = 0f
        // The banner is shown again once the snack bar is gone.
        binding.orderDetailLayout.bannerView.show()
    }

    /**
     * One-shot listener: it removes itself on the first layout pass. It then re-applies the
     * expanded layout only if no animation runs and the content has height, that is, it is not
     * collapsed.
     */
    override fun observeScrollLayout() {
        binding.orderDetailLayout.orderDetailContentLayout.run {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!isAnimating() && height > 0) {
                        applyOrderDetailLayout(1.0f, 180.0f, calculateContentHeight())
                    }
                }
            })
        }
    }
    // endregion

    fun observeLayoutChange() {
        // Same one-shot re-fit as observeScrollLayout, but hooked on the window's decor view, so
        // any layout pass in the window triggers it.
        val decorView = window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!isAnimating() && binding.orderDetailLayout.orderDetailContentLayout.height > 0) {
                    applyOrderDetailLayout(1.0f, 180.0f, calculateContentHeight())
                }
            }
        })
    }

    /**
     * The single place that sets the panel's visual state: border alpha from 0 to 1, arrow
     * rotation from 0 to 180 degrees, and content height in pixels. Reassigning layoutParams
     * requests the new layout.
     */
    fun applyOrderDetailLayout(topBorderAlpha: Float, pickerArrowRotation: Float, contentLayoutHeight: Int) {
        binding.orderDetailLayout.topBorder.alpha = topBorderAlpha
        binding.orderDetailLayout.orderDetailPickerArrow.rotation = pickerArrowRotation
        binding.orderDetailLayout.orderDetailContentLayout.run {
            val params = layoutParams
            params.height = contentLayoutHeight
            layoutParams = params
        }
    }

    fun isAnimating(): Boolean {
        return collapseAnimator?.isRunning == true || expandAnimator?.isRunning == true
    }

    /**
     * Measures the wrapper at the decor view's exact width with unbounded height, then pins that
     * measured height into its layout params; calculateContentHeight reads this pixel value back.
     */
    fun adjustContentHeightToWrap() {
        binding.orderDetailLayout.orderDetailContentWrapper.run {
            val wrapParams = layoutParams
            wrapParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = wrapParams
            measure(View.MeasureSpec.makeMeasureSpec(window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val measuredParams = layoutParams
            measuredParams.height = measuredHeight
            layoutParams = measuredParams
        }
    }


    /**
     * One-shot listener that works only while the bottom sheet shows. It subtracts the status bar,
     * toolbar, base info, scroll view, visible picker, banner and bottom content heights from the
     * screen height. Example: 2000 - 60 - 150 - 300 - 900 - 100 - 300 - 200 = -10, which is below
     * zero, so the banner is hidden.
     */
    class ViewportLayoutListener(
        private val view: View,
        private val scrollView: ScrollView,
        private val activity: DeliveryTrackingActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (activity.binding.bottomSheet.showing) {
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val orderDetailRecommendMenuLayoutHeight =
                    activity.binding.orderDetailLayout.bannerView.measuredHeight
                val orderStateBottomContentLayoutHeight =
                    activity.resources.getDimensionPixelSize(R.dimen.delivery_tracking_bottom_content_height)
                val pickerLayoutHeight =
                    if (activity.binding.orderDetailLayout.picker.visibility == View.VISIBLE) activity.binding.orderDetailLayout.picker.height else 0
                val remainViewportHeight =
                    displayMetrics.heightPixels - ViewUtils.statusBarHeight() - activity.binding.toolbar.height - activity.binding.baseInfoLayout.measuredHeight - scrollView.measuredHeight - pickerLayoutHeight - orderDetailRecommendMenuLayoutHeight - orderStateBottomContentLayoutHeight
                // Not enough room left on screen: drop the banner
                if (remainViewportHeight < 0) {
                    activity.hideBanner()
                }
            }
        }
    }

    class GlobalLayoutHandler(
        private val view: View,
        private val activity: DeliveryTrackingActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Checks the stored layout height rather than the measured one, so a panel collapsed
            // to 0 stays collapsed.
            if (activity.binding.orderDetailLayout.orderDetailContentLayout.layoutParams.height != 0) {
                activity.applyOrderDetailLayout(1f, 180f, activity.calculateContentHeight())
            }
        }
    }

    class ViewClickHandler(
        private val index: Int,
        private val activity: DeliveryTrackingActivity,
        private val snackBarType: Any?,
        private val extra: Any?
    ) : Function1<View, Unit> {
        /**
         * The index selects the action. 0 places a call, while 1 and 2 forward the snack bar type,
         * which must then be a SnackBarType. Any other index throws.
         */
        override fun invoke(it: View) {
            when (index) {
                0 -> activity.presenter.onCallClick()
                1 -> activity.presenter.onSnackBarAction(snackBarType as SnackBarType)
                2 -> activity.presenter.onSnackBarAction(snackBarType as SnackBarType)
                else -> throw NullPointerException()
            }
        }
    }

    class DialogClickListener(private val index: Int, private val activity: DeliveryTrackingActivity) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Index 0 forwards a negative click and 1 a positive one; any other index throws.
            when (index) {
                0 -> activity.presenter.onNegativeClick()
                1 -> activity.presenter.onPositiveClick()
                else -> throw NullPointerException()
            }
        }
    }

    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // do nothing
        }
    }

    object AuthFailedListener : NaverMapSdk.OnAuthFailedListener {
        override fun onAuthFailed(exception: NaverMapSdk.AuthFailedException?) {
        }
    }
}
