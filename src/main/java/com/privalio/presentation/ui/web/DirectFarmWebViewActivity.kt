/*
 * Chooses the web view's cache mode from the configuration's useCache flag, then hands the same
 * configuration to the base activity for the rest of the setup.
 */
package com.privalio.presentation.ui.web

import android.webkit.WebSettings
import app.core.presentation.web.WebConfiguration
import com.privalio.presentation.webview.BaseWebActivity

class DirectFarmWebViewActivity : BaseWebActivity() {

    override fun configureWebView(webConfiguration: WebConfiguration) {
        // 캐시 사용 설정일 때만 기본 캐시 모드를 사용한다
        val cacheMode = if (webConfiguration.useCache) {
            WebSettings.LOAD_DEFAULT
        } else {
            WebSettings.LOAD_NO_CACHE
        }

        // LOAD_NO_CACHE makes the web view skip cached copies; LOAD_DEFAULT lets it use them.
        webView.settings.cacheMode = cacheMode
        super.configureWebView(webConfiguration)
    }
}
