/*
 * Fetches the user's location through a use case. Once a page has finished loading without error,
 * it sends the page a single out-of-distance flag by calling a JavaScript function. location is a
 * public field that this class only reads. distanceRequested lets the flag go out at most once per
 * load, and reload and a successful login clear it so the next finished page receives it again.
 * Load errors show a dialog that cannot be cancelled and offers only retry or close.
 */
package com.privalio.presentation.ui.web

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import app.common.design.widget.dialog.popup.AlertDialog
import app.core.config.ResultCode
import com.privalio.constant.RequestCodes
import app.core.domain.model.location.UserLocation
import app.core.domain.usecase.GetLocationUseCase
import app.core.presentation.ui.common.view.util.ViewUtils
import app.core.presentation.ui.web.LocationObserver
import com.renrinex.BDApplication
import com.privalio.presentation.webview.BaseWebActivity
import com.renrinex.R

/**
 * 주문하기 화면용 WebActivity
 *
 * 위치 정보로 주문 가능 거리를 벗어났는지 판단하여 웹뷰로 전달해준다
 */
class OrderWebActivity : BaseWebActivity() {
    /**
     * While null, no flag is sent, and onResume requests the location again.
     */
    var location: UserLocation? = null
    /**
     * Guards against sending the flag twice for one load.
     */
    private var distanceRequested = false
    private val componentLazy =
        lazy { BDApplication.getComponent().locationUseCase() }

    val presenter: GetLocationUseCase by componentLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.execute(null, {}, LocationObserver(this))

    }

    override fun onPause() {
        super.onPause()
        // Pending location work is dropped while paused; onResume requests it again if no location
        // has arrived and the use case is not running.
        presenter.disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (location == null && presenter.isRunning.not()) {
            presenter.execute(null, {}, LocationObserver(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The login request is handled here and never reaches super; only LOGIN_OK reloads the current URL.
        if (requestCode == RequestCodes.LoginRequest.REQUEST_CODE) {
            if (resultCode == ResultCode.LOGIN_OK.code) {
                // Cleared so the reloaded page receives the flag again.
                distanceRequested = false
                webView.url?.let { url ->
                    reloadRequested = true
                    webView?.let {
                        // The load state is reset so the isLoading and hasError checks in
                        // checkOutOfDistance reflect the new load.
                        isLoading = true
                        hasError = false
                        it.loadWebUrl(url, null, true)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPageFinished() {
        // super is not called, so the distance check is the only work done when a page finishes.
        checkOutOfDistance()
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        val retryListener = DialogInterface.OnClickListener { _, _ -> reload() }
        val closeListener = DialogInterface.OnClickListener { _, _ -> finish() }
        val alertDialog = AlertDialog(
            this,
            AlertDialog.Params(
                R.string.webview_error_time_out,
                R.string.refresh,
                null,
                null,
                R.string.close,
                retryListener,
                closeListener,
                17
            )
        )
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    fun checkOutOfDistance() {
        if (distanceRequested) {
            return
        }

        location?.let {
            // When the location is unavailable, or the page is still loading or has failed,
            // nothing is sent and the guard stays open, so a later call can still send the flag.
            if (it.isAvailable() && !isLoading && !hasError) {
                distanceRequested = true
                val distance = ViewUtils.distanceBetween(it.origin, it.destination)
                // The limit is 200 in whatever unit ViewUtils.distanceBetween returns; for
                // example, 200 gives false and 201 gives true.
                val isOutOfDistance = distance > 200

                // Posted so the JavaScript call runs from the web view's message queue.
                webView.post { webView.loadUrl("javascript:window.getIsOutOfDistance($isOutOfDistance)") }
            }
        }
    }

    override fun reload() {
        // Reset so the reloaded page gets the flag again.
        distanceRequested = false
        super.reload()
    }

}
