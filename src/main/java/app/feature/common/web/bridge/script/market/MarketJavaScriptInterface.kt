package app.feature.common.web.bridge.script.market

import android.app.Activity
import com.privalio.presentation.webview.BaseWebActivity

/**
 * The bridge the mart's web pages (cart, order) reach under the name "MarketJavaScriptInterface"; its calls go to
 * [handler], the web screen. No page call is named by the program's files, so it offers none yet.
 */
class MarketJavaScriptInterface(val activity: Activity, val handler: BaseWebActivity)
