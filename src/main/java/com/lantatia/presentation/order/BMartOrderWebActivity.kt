/*
 * Runs the order web page and feeds native data into it through injectNativeData script calls.
 * onCreate subscribes handlers for web events and web results and launches the page setup block.
 * configureWebView registers the script bridge and loads the URL. After the first finished page,
 * the address and the advertising identifiers are pushed once. A LOGIN_OK return from request
 * 10000 pushes refreshed user data with a bearer token. onDestroy disposes both subscriptions
 * before the base teardown.
 */
package com.lantatia.presentation.order

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView

import androidx.lifecycle.lifecycleScope

import app.core.presentation.web.WebConfiguration
import app.core.domain.common.AdvertisingProviderImpl
import app.core.domain.order.web.OrderHelper
import app.core.domain.usecase.WebEventSubscriber
import app.core.domain.usecase.WebResultSubscriber
import app.core.login.LoginResult
import app.core.util.ToastUtil
import app.mart.presentation.common.ui.view.extension.layer.showLayer
import app.mart.presentation.listener.OrderWebEventHandler
import app.mart.presentation.listener.OrderWebLaunchBlock
import app.mart.presentation.listener.OrderWebResultHandler
import com.privalio.presentation.webview.BaseWebActivity
import app.feature.common.web.bridge.script.market.MarketJavaScriptInterface as MarketScriptInterface

import com.renrinex.BDApplication
import com.privalio.presentation.webview.internal.widget.DefaultWebView
import com.renrinex.R
import com.dalberio.library.design.widget.LoadingFailView

import java.util.HashMap

import kotlinx.coroutines.Job

import org.json.JSONException
import org.json.JSONObject

import android.util.Log
import io.reactivex.functions.Consumer

class BMartOrderWebActivity : BaseWebActivity() {

    /**
     * 기본 주소/나머지 주소 전송 여부
     */
    var addressSent: Boolean = false
    var helper: OrderHelper? = null
    /**
     * The component lookups are deferred until first use. onCreate touches both, so they resolve
     * during creation, and onDestroy disposes those same instances.
     */
    val webResultSubscriberLazy = lazy { BDApplication.getComponent().webResultSubscriber() }
    val webEventSubscriberLazy = lazy { BDApplication.getComponent().webEventSubscriber() }

    var detailAddress: String = ""

    var roadAddress: String = ""

    val eventScope = Job()
    val pageScope = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWebEventSubscriber().subscribe(Consumer { Log.w("BMartOrderWebActivity", it) }, OrderWebEventHandler(this))
        getWebResultSubscriber().subscribe(null, Consumer { Log.w("BMartOrderWebActivity", it) }, OrderWebResultHandler(this))
        // launchWhenCreated runs OrderWebLaunchBlock while the lifecycle is at least CREATED and
        // suspends it otherwise.
        lifecycleScope.launchWhenCreated(OrderWebLaunchBlock(this, null))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10000 -> {
                // Only a LOGIN_OK result for request 10000 sends the refresh. Other result codes
                // do nothing, and other request codes go to the base class.
                if (resultCode == LoginResult.LOGIN_OK.code) {
                    val args: MutableMap<String, Any> = HashMap()

                    val userInfo: MutableMap<String, Any> = HashMap()
                    args["type"] = "refreshUser"
                    userInfo["userBaedal"] = ToastUtil.getUserData()
                    // If the token cache throws, token keeps its initial value and is still sent
                    // as accessToken.
                    var token = ""
                    try {
                        val tokenCache = BDApplication.getComponent().tokenCache()
                        // For example, an access token abc is sent as "bearer abc".
                        token = "bearer " + tokenCache.getAccessToken()
                    } catch (e: Exception) {
                    }
                    userInfo["accessToken"] = token
                    // The nested map is converted first so that data is a JSONObject, which gives
                    // a payload shaped like {"type":"refreshUser","data":{...}}.
                    args["data"] = userInfo.toJsonObject()
                    // The payload is passed as a quoted script string so its values cannot end the literal
                    findViewById<DefaultWebView>(R.id.webview).loadUrl("javascript:injectNativeData(${JSONObject.quote(args.toJsonObject().toString())})")
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun configureWebView(webConfiguration: WebConfiguration?) {
        // The interface is added before loadUrl because WebView exposes a newly added interface
        // only to pages loaded afterwards. Page scripts reach it under the name
        // MarketJavaScriptInterface.
        findViewById<DefaultWebView>(R.id.webview).addJavascriptInterface(MarketScriptInterface(this, scriptHandler), "MarketJavaScriptInterface")
        loadUrl(webConfiguration?.url)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        findViewById<LoadingFailView>(R.id.loadingFailView).show()
        findViewById<DefaultWebView>(R.id.webview).showLayer(false)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView, url: String) {
            // addressSent makes this block run once per activity instance, on the first finished
            // page. Later page loads skip it.
            if (addressSent.not()) {
                var args: MutableMap<String, Any> = HashMap()
                var userInfo: MutableMap<String, Any> = HashMap()
                args["type"] = "fetchAddressDetail"
                userInfo["detailAddress"] = detailAddress
                userInfo["roadAddress"] = roadAddress
                args["data"] = userInfo.toJsonObject()
                // The fetchAddressDetail payload carries detailAddress and roadAddress as they
                // stand when the page finishes.
                findViewById<DefaultWebView>(R.id.webview).loadUrl("javascript:injectNativeData(${JSONObject.quote(args.toJsonObject().toString())})")

                val commonService = BDApplication.getComponent().commonService()
                // The identifiers are read from the advertising info of the device manager's
                // provider at the moment the page finishes.
                val advertisingInfo = (commonService.getDeviceManager()
                    .getAdvertisingProvider() as AdvertisingProviderImpl).advertisingInfo

                var appId = advertisingInfo.appsFlyerId

                var advertisingId = advertisingInfo.advertisingId

                // The maps are rebuilt so that no address keys carry over into the second payload.
                args = HashMap()
                userInfo = HashMap()
                args["type"] = "fetchAppsFlyerId"
                userInfo["afid"] = appId
                userInfo["adid"] = advertisingId
                args["data"] = userInfo.toJsonObject()
                // The second injectNativeData call sends the fetchAppsFlyerId payload with afid
                // and adid.
                findViewById<DefaultWebView>(R.id.webview).loadUrl("javascript:injectNativeData(${JSONObject.quote(args.toJsonObject().toString())})")
                addressSent = true
            }

        super.onPageFinished(view, url)
        // complete() on an already completed Job has no effect, so only the first finished page
        // changes pageScope's state.
        pageScope.complete()
    }

    fun getWebResultSubscriber(): WebResultSubscriber = webResultSubscriberLazy.value
    fun getWebEventSubscriber(): WebEventSubscriber = webEventSubscriberLazy.value

    override fun onDestroy() {
        // Each subscription is disposed only while it is still subscribed, and both are disposed
        // before super.onDestroy runs.
        if (getWebResultSubscriber().isSubscribed)
            getWebResultSubscriber().disposable.dispose()
        if (getWebEventSubscriber().isSubscribed)
            getWebEventSubscriber().disposable.dispose()
        super.onDestroy()
    }

    fun Map<String, Any?>.toJsonObject(): JSONObject =
            JSONObject().apply {
                try {
                    forEach {
                        this.put(it.key, it.value)
                    }
                } catch (e: JSONException) {
                }
            }

}
