/*
 * Shows a web page edge to edge: the layout extends under the status bar, the WebView gets no
 * system-window padding, and the status bar is tinted black_alpha50. Full screen is applied again
 * on every resume by WebViewFullScreenHelper.
 */
package com.privalio.presentation.ui.gift

import android.os.Bundle
import android.view.View
import com.privalio.presentation.webview.BaseWebActivity
import com.renrinex.R
import app.core.presentation.ui.common.view.util.ViewUtils
import core.app.presentation.webview.WebViewFullScreenHelper
import app.main.util.StatusBarStyles
import app.di.android.support.InjectionHelper

class GiftPageWebActivity : BaseWebActivity() {
    internal lateinit var  webViewFullScreenHelper: WebViewFullScreenHelper
    public override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        toolbarUnderLine?.visibility = View.GONE
        val actWindow = window
        val actDecorView = actWindow.decorView
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar. Clearing
        // fitsSystemWindows stops the WebView padding itself, and requestApplyInsets makes the
        // insets dispatch again with that setting.
        actDecorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        webView.fitsSystemWindows = false
        webView.requestApplyInsets()
        ViewUtils.setStatusBarStyle(actWindow, StatusBarStyles.ColorStyle(R.color.black_alpha50))
        // The helper is created here, so onResume, which follows onCreate, always finds it set.
        webViewFullScreenHelper = WebViewFullScreenHelper(this, null)
    }

    override fun onResume() {
        super.onResume()
        webViewFullScreenHelper.applyFullScreen()
    }
    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
