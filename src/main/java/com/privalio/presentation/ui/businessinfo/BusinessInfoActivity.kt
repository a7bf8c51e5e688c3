/*
 * Shows four policy buttons and opens the matching page for each tap. Three buttons open a web
 * view built from a PolicyType entry, using its title resource, URL and tracking code with an
 * arrow-only toolbar. The use-terms button opens TermsActivity directly. Every listener extends
 * ThrottledClickListener with the same arguments, so rapid repeated taps are filtered before
 * onThrottledClick runs.
 */
package com.privalio.presentation.ui.businessinfo

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.privalio.presentation.ui.web.WebViewActivity
import com.privalio.ui.terms.TermsActivity
import com.renrinex.R
import core.app.model.PolicyType
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.web.ToolbarStyle
import app.core.presentation.web.WebConfiguration
import core.app.util.ThrottledClickListener
import core.ext.context.launcher.openActivity

class BusinessInfoActivity : BaseActivity() {
    /**
     * Wires each button in the policy layout to its own listener; setContentView must run first,
     * or the findViewById lookups have nothing to bind to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_policy)

        findViewById<Button>(R.id.showCompanyInfoButton).setOnClickListener(ShowCompanyInfoClickListener())
        findViewById<Button>(R.id.useTermsButton).setOnClickListener(UseTermsClickListener())
        findViewById<Button>(R.id.eFinanceTransactionUseTermsButton).setOnClickListener(
            ElectronicFinanceTermsClickListener()
        )
        findViewById<Button>(R.id.privacyTermsButton).setOnClickListener(PrivacyTermsClickListener())
    }

    /**
     * Builds the web configuration entirely from PolicyType.BUSINESS_INFO, so changing that
     * entry's title, URL or code changes this page without touching the listener.
     */
    class ShowCompanyInfoClickListener : ThrottledClickListener(300, 0) {
        override fun onThrottledClick(v: View) {
            v.context.startActivity(
                WebViewActivity.createIntent(
                    v.context, WebConfiguration(
                        toolbarStyle = ToolbarStyle.ONLY_ARROW,
                        title = v.context.getString(PolicyType.BUSINESS_INFO.titleRes),
                        url = PolicyType.BUSINESS_INFO.config.url,
                        trackingLogCode = PolicyType.BUSINESS_INFO.code
                    )
                )
            )
        }
    }

    /**
     * Unlike the other three listeners, opens a native activity rather than a web page, so no
     * WebConfiguration or tracking code is passed.
     */
    class UseTermsClickListener : ThrottledClickListener(300, 0) {
        override fun onThrottledClick(v: View) {
            v.context.openActivity(TermsActivity::class.java)
        }
    }

    /**
     * Same web-view pattern as the company info listener, fed by the
     * TERMS_ELECTRONIC_FINANCIAL_TRADE policy entry.
     */
    class ElectronicFinanceTermsClickListener : ThrottledClickListener(300, 0) {
        override fun onThrottledClick(v: View) {
            v.context.startActivity(
                WebViewActivity.createIntent(
                    v.context, WebConfiguration(
                        toolbarStyle = ToolbarStyle.ONLY_ARROW,
                        title = v.context.getString(PolicyType.TERMS_ELECTRONIC_FINANCIAL_TRADE.titleRes),
                        url = PolicyType.TERMS_ELECTRONIC_FINANCIAL_TRADE.config.url,
                        trackingLogCode = PolicyType.TERMS_ELECTRONIC_FINANCIAL_TRADE.code
                    )
                )
            )
        }
    }

    /**
     * Same pattern again for the privacy terms, using TERMS_PRIVACY; the title string is resolved
     * from the clicked view's context at click time.
     */
    class PrivacyTermsClickListener : ThrottledClickListener(300, 0) {
        override fun onThrottledClick(v: View) {
            v.context.startActivity(
                WebViewActivity.createIntent(
                    v.context, WebConfiguration(
                        toolbarStyle = ToolbarStyle.ONLY_ARROW,
                        title = v.context.getString(PolicyType.TERMS_PRIVACY.titleRes),
                        url = PolicyType.TERMS_PRIVACY.config.url,
                        trackingLogCode = PolicyType.TERMS_PRIVACY.code
                    )
                )
            )
        }
    }
}
