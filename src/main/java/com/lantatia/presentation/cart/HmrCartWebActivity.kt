/*
 * Shows a shop-specific web page and keeps it in step with login and load state. setupViews reads
 * the referrer extra, then appends the shop id as a path segment and the referrer as a ref query
 * parameter to the configured URL, and loads the result. onStart reloads that URL once it is set.
 * A load error swaps the web view for a retry view, a page start hides the retry view, and a
 * finished load shows the web view again.
 */
package com.lantatia.presentation.cart

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import app.core.login.LoginResult
import app.core.presentation.web.WebConfiguration
import app.di.android.support.InjectionHelper
import com.lantatia.presentation.shop.ShopInfoProvider
import app.main.ui.web.RetryClickListener
import app.feature.common.ui.widget.util.view.visibility.setVisible
import com.privalio.presentation.webview.BaseWebActivity
import app.feature.common.web.bridge.script.market.MarketJavaScriptInterface

import com.privalio.presentation.webview.internal.widget.DefaultWebView
import com.renrinex.R
import com.dalberio.library.design.widget.LoadingFailView

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

class HmrCartWebActivity : BaseWebActivity(), HasAndroidInjector {

  @Inject
  internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

  override fun androidInjector(): AndroidInjector<Any> = androidInjector

  @Inject
  internal lateinit var shopInfoProvider: ShopInfoProvider

  private var url: String? = null

  private var referrer: String = ""

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // 로그인 요청 결과
      10000 -> {
        // Only LOGIN_OK reloads, and it uses the web view's current URL rather than the built one,
        // so the page the user was on is kept.
        if (resultCode == LoginResult.LOGIN_OK.resultCode) {
          reloadPage(findViewById<DefaultWebView?>(R.id.webview)?.url)
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Fields are injected before super.onCreate, so they are already set when the base class setup
    // runs.
    InjectionHelper.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onStart() {
    super.onStart()
    // Reloads on every start once setupViews has set url; a null or empty url skips the reload.
    url?.takeIf {
      it.isNotEmpty()
    }?.let {
      reloadPage(url)
    }
  }

  override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
    findViewById<LoadingFailView>(R.id.loadingFailView).setVisible(false)
  }

  override fun setupViews(webConfiguration: WebConfiguration?) {
    // A missing ARGS_REF extra leaves the referrer empty, and ref is still appended with an empty
    // value.
    referrer = intent.getStringExtra("ARGS_REF") ?: ""

    findViewById<LoadingFailView>(R.id.loadingFailView).onRetryClick = RetryClickListener(this, 1000)
    val underline = findViewById<View>(R.id.toolbar_underline)
    underline.setVisible(false)

    val webView = findViewById<DefaultWebView>(R.id.webview)
    webView.addJavascriptInterface(MarketJavaScriptInterface(this, scriptHandler), "MarketJavaScriptInterface")
    webView.setOnScrollChangeListener(object : DefaultWebView.OnScrollChangeListener {
      override fun onScrolled(view: WebView?, l: Int, t: Int, oldl: Int, oldt: Int) {
        // The underline appears once the page is scrolled down and hides again at top offset 0.
        findViewById<View>(R.id.toolbar_underline).setVisible(t != 0)
      }
    })
    webConfig?.let {
      // A configured URL ending in /cart, with shop id 12 and referrer home, becomes
      // .../cart/12?ref=home; with no webConfig nothing is loaded.
      url = Uri.parse(it.url).buildUpon()
          .appendPath(shopInfoProvider.shopId)
          .appendQueryParameter("ref", referrer)
          .build()
          .toString()
      loadPage(url!!)
    }
  }

  override fun onPageFinished(view: WebView, url: String) {
    super.onPageFinished(view, url)
    findViewById<DefaultWebView>(R.id.webview).setVisible(true)
  }

  override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
    // Any load error replaces the web view with the retry view until a later page start and finish
    // reverse it.
    findViewById<LoadingFailView>(R.id.loadingFailView).show()
    findViewById<DefaultWebView>(R.id.webview).setVisible(false)
  }
}
