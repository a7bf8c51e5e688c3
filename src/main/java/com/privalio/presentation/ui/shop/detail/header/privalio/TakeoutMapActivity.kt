/*
 * Shows a shop's location on a Naver map, with a bottom sheet holding directions text, and acts as
 * the view that TakeoutMapPresenter drives. onCreate wires up the back button, the sheet's slide,
 * touch and click handling, and a loading badge. onResume adds the map fragment while
 * mapController is still null. Presenter callbacks (showShopLocation, onShopOpened, showWayToFind)
 * then clear overlays, add markers and move the camera, all through null-safe calls on
 * mapController. isDimmed is set when the sheet's height is measured and read by the touch
 * handler, and location-permission results are passed back to LocationPermissionHolder's pending
 * callback.
 */
package com.privalio.presentation.ui.shop.detail.header.privalio

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView

import butterknife.BindView

import com.privalio.util.AccessibilityUtil
import com.privalio.util.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMapSdk
import com.renrinex.R

import app.core.presentation.ui.shop.detail.header.takeout.AuthFailedListener
import app.core.presentation.ui.shop.detail.header.takeout.BackButtonClickListener
import app.core.presentation.ui.shop.detail.header.takeout.LocationPermissionHolder
import app.core.presentation.ui.shop.detail.header.takeout.MapReadyListener
import app.core.presentation.ui.shop.detail.header.takeout.ShopLocationInfoModel
import app.core.presentation.ui.shop.detail.header.takeout.TakeoutMapPresenter
import app.core.presentation.ui.shop.detail.header.takeout.TakeoutMapView
import app.core.presentation.ui.shop.detail.log.TakeoutMapLog
import app.core.presentation.ui.common.view.util.ViewUtils
import com.privalio.presentation.base.BaseActivity
import com.privalio.presentation.base.mvp.BasePresenter
import app.core.presentation.map.GeoUtils
import app.core.presentation.map.MapController
import app.core.data.location.Coordinate
import app.main.util.StatusBarStyles
import app.core.util.ToastUtil
import app.di.android.support.InjectionHelper

import javax.inject.Inject
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_takeout_map.*
import permissions.dispatcher.PermissionUtils

class TakeoutMapActivity : BaseActivity(), TakeoutMapView {
    
    companion object {
        const val DEFAULT_VALUE = 0
    }
    
    @Inject
    lateinit var presenter: TakeoutMapPresenter
    
    @Inject
    lateinit var takeoutMapLog: TakeoutMapLog
    
    @BindView(R.id.takeoutShopMapBackbutton)
    lateinit var backButton: ImageButton
    
    @BindView(R.id.toolbarBackgroundView)
    lateinit var toolbarBackgroundView: View
    
    @BindView(R.id.toolbarStatusBarSpace)
    lateinit var toolbarStatusBarSpace: View
    
    @BindView(R.id.wayToFindBottomSheet)
    lateinit var wayToFindBottomSheet: View
    
    /**
     * Assigned in onCreate before any listener can fire. onBackPressed, the header click and the
     * sheet touch handler all read and change its state.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Run at most once and then cleared, whenever a location-permission request is denied.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * True when updateBottomSheetHeight had to cap the directions text to fit below the status
     * bar. While it is true, touches on the expanded sheet's container are consumed instead of
     * collapsing the sheet.
     */
    private var isDimmed = false
    /**
     * Every map operation in this class uses a safe call, so markers and camera moves are silently
     * skipped while this is null.
     */
    var mapController: MapController? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter and log are set before the base
        // class uses them.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_takeout_map)
        
        // These flags let the layout extend under the status bar. That is why the status bar
        // height is added or subtracted in the sheet-height calculations.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        ViewUtils.setStatusBarStyle(window, StatusBarStyles.DEFAULT)
        
        showBadgeLoading(true)
        
        backButton.setOnClickListener(BackButtonClickListener(this))
        bottomSheetBehavior = BottomSheetBehavior.from(wayToFindBottomSheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                
                // slideOffset goes from 0 when collapsed to 1 when expanded, so the toolbar
                // background fades in as the sheet opens.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    toolbarBackgroundView.alpha = slideOffset
                }
            })
        }
        
        // When the sheet is expanded and not dimmed, a touch collapses it and returns false so the
        // touch still reaches the views. When it is dimmed, the touch is consumed and the sheet
        // stays expanded. In any other state the touch passes through.
        wayToFindBottomSheetContainer.setOnTouchListener { _, _ ->
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                if (!isDimmed) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    return@setOnTouchListener true
                }
            }
            false
        }
        
        // Tapping the header toggles the sheet: an expanded sheet collapses, and any other state
        // expands it.
        wayToFindHeaderView.apply {
            setOnClickListener {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
    
    override fun showLoadingFail() {
        loadingFailView.apply {
            show()
            // A retry only notifies the presenter. The fail view is hidden again through
            // hideLoadingFail.
            onRetryClick = View.OnClickListener {
                presenter.onRetryClicked()
            }
        }
    }
    
    override fun hideLoadingFail() {
        loadingFailView.hide()
    }
    
    override fun showWayToFind(description: String) {
        wayToFindBottomSheet.visibility = View.VISIBLE
        wayToFindBottomSheet.findViewById<TextView>(R.id.wayToFindTextView)?.text = description
        
        // Falls back to 0 when there is no window. updateBottomSheetHeight then compares against a
        // screen height of 0.
        updateBottomSheetHeight(window?.decorView?.height ?: 0)
        
        // The bottom padding equals the header height, so map content is not placed under the
        // collapsed sheet's header.
        mapController?.setPadding(
            0,
            0,
            0,
            wayToFindHeaderView.height
        )
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
    
    override fun hideWayToFind() {
        wayToFindBottomSheet.visibility = View.GONE
    }
    
    /**
     * Heights are read inside post so that the text view and header container have been laid out
     * with the new text. The sheet's full height is the text height plus the header container
     * height, and the result is written to the scroll view's height, not to the text view.
     */
    fun updateBottomSheetHeight(screenHeight: Int) {
        wayToFindBottomSheet.findViewById<TextView>(R.id.wayToFindTextView)?.post {
            val wayToFindTextViewHeight = wayToFindBottomSheet.findViewById<TextView>(R.id.wayToFindTextView).height
            val bottomSheetHeight = wayToFindTextViewHeight + wayToFindHeaderViewContainer.height
            
            wayToFindBottomSheet.findViewById<NestedScrollView>(R.id.wayToFindTextViewScrollView)?.let {
                val marginLayoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // When the text does not fit below the status bar, limit the scroll view and dim the toolbar
                    height = if (screenHeight <= (bottomSheetHeight + DisplayUtils.dpToPx(resources, 50f) + ViewUtils.getStatusBarHeight())) {
                        // Inside run, height resolves to the header container view's height, not
                        // to the layout params' height.
                        val maxBottomSheetHeight = wayToFindHeaderViewContainer.run {
                            screenHeight - height - ViewUtils.getStatusBarHeight()
                        }
                        val maxBottomSheetTextHeight = wayToFindBottomSheet.findViewById<TextView>(R.id.wayToFindTextView).height
                        
                        toolbarBackgroundView.setBackgroundColor(ViewUtils.getColor(this@TakeoutMapActivity, R.color.black_a50))
                        isDimmed = true
                        
                        // Takes the smaller of the available space and the text height, so the
                        // scroll view never grows past its content.
                        if (maxBottomSheetHeight > maxBottomSheetTextHeight)
                            maxBottomSheetTextHeight
                        else
                            maxBottomSheetHeight
                    } else {
                        toolbarBackgroundView.setBackgroundColor(ViewUtils.getColor(this@TakeoutMapActivity, R.color.transparent))
                        isDimmed = false
                        wayToFindBottomSheet.findViewById<TextView>(R.id.wayToFindTextView).height
                    }
                }
                it.layoutParams = marginLayoutParams
            }
        }
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The height comes from the new configuration instead of the decor view. For example,
        // 640dp at density 3 is 1920 px, plus an 80 px status bar gives 2000.
        updateBottomSheetHeight(DisplayUtils.dpToPx(resources, newConfig.screenHeightDp.toFloat()) + ViewUtils.getStatusBarHeight())
    }
    
    override fun onBackPressed() {
        // An expanded sheet is collapsed first. Only a second press leaves the screen.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the location permission request is handled here; other codes go only to super.
        if (requestCode == LocationPermissionHolder.REQUEST_CODE) {
            // When the grant check passes, the pending callback receives grant(). On denial, both
            // branches run pendingAction once and show the same settings toast, because
            // showLocationSettingPrompt repeats the inline steps.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                LocationPermissionHolder.pendingCallback?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this@TakeoutMapActivity,
                        *LocationPermissionHolder.locationPermissions
                    )
                ) {
                    pendingAction?.invoke()
                    pendingAction = null
                    Toast.makeText(
                        this@TakeoutMapActivity,
                        getString(R.string.current_location_setting_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    showLocationSettingPrompt()
                }
            }
            // Cleared for every result with this request code, so a later result cannot reach an
            // old callback.
            LocationPermissionHolder.pendingCallback = null
        }
    }
    
    fun showLocationSettingPrompt(){
        pendingAction?.invoke()
        pendingAction = null
        Toast.makeText(
            this@TakeoutMapActivity,
            getString(R.string.current_location_setting_permission),
            Toast.LENGTH_SHORT
        ).show()
    }
    
    override fun onResume() {
        super.onResume()
        
        // The auth-failure listener is set on the SDK singleton before the fragment is created.
        // Map readiness is reported to MapReadyListener. mapController is not assigned anywhere in
        // this class, so the fragment is replaced again on each resume until it is set.
        if (mapController == null) {
            NaverMapSdk.getInstance(this).onAuthFailedListener = AuthFailedListener(this)
            val mapFragment = MapFragment()
            supportFragmentManager.beginTransaction().replace(
                R.id.takeoutShopMap,
                mapFragment
            ).commit()
            mapFragment.getMapAsync(MapReadyListener(this))
        }
    }
    
    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, so one visit can be tracked
        // more than once.
        takeoutMapLog.trackScreen()
    }
    
    override fun showShopLocation(
        shopLocationInfoModel: ShopLocationInfoModel,
        currentPosition: Coordinate
    ) {
        // Both points are fitted on screen only when the current position is within range of the
        // shop.
        showRouteOnMap(
            shopLocation = shopLocationInfoModel,
            currentPosition = currentPosition,
            canDisplayBoth = isWithinRange(shopLocationInfoModel.location, currentPosition)
        )
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Removes map overlays after the base class has finished its own teardown.
        mapController?.clear()
    }
    
    override fun getBasePresenter(): BasePresenter<*> = presenter
    
    override fun hideBadgeLoading() {
        badgeLoadingView?.hide()
    }
    
    override fun showBadgeLoading(hasBackground: Boolean) {
        badgeLoadingView?.apply {
            this.hasBackground = hasBackground
            show()
        }
    }
    
    override fun showMessage(message: String) {
        ToastUtil.show(this, message, 2000)
    }
    
    override fun onShopOpened(
        shopLocationInfoModel: ShopLocationInfoModel,
        currentPosition: Coordinate?
    ) {
        AccessibilityUtil.sendAccessibilityAnnouncement(getString(R.string.takeout_map_detail_open_announce))
        // A missing or out-of-range current position leaves only the shop marker, with the camera
        // centred on the shop at the default zoom of 15.
        if (currentPosition != null && isWithinRange(shopLocationInfoModel.location, currentPosition)) {
            showRouteOnMap(
                shopLocation = shopLocationInfoModel,
                currentPosition = currentPosition,
                canDisplayBoth = true
            )
        } else {
            clearMapOverlays()
            addDestinationMarker(shopLocationInfoModel.name, shopLocationInfoModel.location)
            moveCamera(shopLocationInfoModel.location)
        }
    }
    
    /* Whether the current position is close enough to show both points on the map. */
    fun isWithinRange(destinationLatLng: Coordinate, currentLatLng: Coordinate): Boolean {
        // Returns true when the distance from GeoUtils.calculateDistance is at most 3000 in that
        // function's units. A distance of exactly 3000 counts as within range.
        return GeoUtils.calculateDistance(
            currentLatLng.latitude,
            currentLatLng.longitude,
            destinationLatLng.latitude,
            destinationLatLng.longitude
        ) <= 3000
    }
    
    fun clearMapOverlays() {
        mapController?.clear()
    }
    
    private fun moveCamera(coordinate: Coordinate, zoom: Double = 15.0) {
        mapController?.moveCamera(coordinate.latitude, coordinate.longitude, zoom, false)
    }
    
    /**
     * Any earlier overlays are cleared first, so repeated calls never stack markers. The shop
     * marker is always added. The current-position icon is added only when isValid() passes, and
     * it is anchored at its centre.
     */
    fun showRouteOnMap(
        shopLocation: ShopLocationInfoModel,
        currentPosition: Coordinate,
        canDisplayBoth: Boolean
    ) {
        clearMapOverlays()
        addDestinationMarker(shopLocation.name, shopLocation.location)
        if (currentPosition.isValid()) {
            mapController?.addIconMarker(
                currentPosition.latitude,
                currentPosition.longitude,
                R.drawable.ic_current_location,
                PointF(0.5f, 0.5f),
                null
            )
            if (canDisplayBoth) {
                val coordinates = mutableListOf<Coordinate>().apply {
                    add(currentPosition)
                    add(shopLocation.location)
                }
                // The padding is 30% of the shorter side of the system display. For a 1080x2340
                // display, that is 1080 * 0.3 = 324 px around the two points.
                val minLength =
                    min(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
                mapController?.fitBounds(
                    points = coordinates.map { it.latitude to it.longitude },
                    padding = (minLength * 0.3f).toInt(),
                    animate = true
                )
            } else {
                val defaultValue = 12.0
                // The midpoint is a plain average of the coordinates. For current (37.0, 127.0)
                // and shop (37.2, 127.4), this gives (37.1, 127.2), shown at zoom 12.
                val midLatitude = currentPosition.latitude + (shopLocation.location.latitude - currentPosition.latitude) / 2.0
                val midLongitude = currentPosition.longitude + (shopLocation.location.longitude - currentPosition.longitude) / 2.0
                mapController?.moveCamera(
                    midLatitude,
                    midLongitude,
                    defaultValue,
                    false
                )
            }
        } else {
            /* 가게 좌표로 이동함. */
            val defaultValue = 15.0
            // The current position is not valid in this branch, so the camera centres on the shop.
            val midLatitude = shopLocation.location.latitude
            val midLongitude = shopLocation.location.longitude
            mapController?.moveCamera(
                midLatitude,
                midLongitude,
                defaultValue,
                false
            )
        }
    }
    
    fun addDestinationMarker(markerText: String, coordinate: Coordinate) {
        // Names longer than 10 characters keep their first 10 characters plus an ellipsis. For
        // example, "Corner Bakery House" becomes "Corner Bak…".
        val shopName = if (markerText.length > 10) {
            "${markerText.substring(0, 10)}…"
        } else {
            markerText
        }
        
        // The layout is inflated with no parent, so layout params are set here to let it size
        // itself to wrap its content.
        val markerContainerFrameLayout: View =
            LayoutInflater.from(this).inflate(R.layout.marker_takeout_map_desination, null, false).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        
        val textView = markerContainerFrameLayout.findViewById<TextView>(R.id.takeoutMapDestinationMarkerTextView)
            .apply {
                text = shopName
            }
        
        // Measure specs of 0 are UNSPECIFIED, so the view takes its natural size. It is then laid
        // out at the origin so that draw has real bounds.
        markerContainerFrameLayout.measure(0, 0)
        markerContainerFrameLayout.layout(
            0,
            0,
            markerContainerFrameLayout.measuredWidth,
            markerContainerFrameLayout.measuredHeight
        )
        textView.onPreDraw()
        
        // The bitmap is exactly the measured size of the inflated layout. It becomes the marker
        // image, and its anchor (0.5, 1.0) puts the bottom centre on the shop coordinate.
        val bitmap = Bitmap.createBitmap(
            markerContainerFrameLayout.measuredWidth,
            markerContainerFrameLayout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        markerContainerFrameLayout.draw(canvas)
        
        mapController?.addBitmapMarker(
            coordinate.latitude,
            coordinate.longitude,
            bitmap,
            PointF(0.5f, 1.0f),
            null
        )
    }
    
    /**
     * As a fun interface with one method, it can be written as a Kotlin lambda.
     */
    fun interface OnSuccessListener {
        fun onSuccess()
    }
}
