/*
 * Hosts the order history pager. onCreate injects dependencies, then reads a serializable
 * WebPagesConfiguration and optional initial-tab and origin strings from the launching intent. It
 * passes them to an OrderHistoryPagerFragment as arguments under "web_configuration", "init_tab"
 * and "from". The activity also acts as the injector for its fragments through
 * dispatchingAndroidInjector.
 */
package com.privalio.presentation.ui.web.orderhistory

import android.os.Bundle
import androidx.core.os.bundleOf
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.privalio.presentation.base.BaseActivity
import app.di.android.support.Injectable
import app.common.ui.web.pages.WebPagesConfiguration
import app.di.android.support.InjectionHelper
import javax.inject.Inject
import shared.app.presentation.base.page.PageCallbacks
import shared.app.util.UrlOpener

class OrderHistoryActivity : BaseActivity(), Injectable, HasAndroidInjector, PageCallbacks {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /** A link a history page hands on opens in the app. */
    override fun openUrl(url: String) {
        UrlOpener.getInstance().open(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because fragments re-attached there may ask androidInjector()
        // for the lateinit injector, which throws while it is still unset.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_history_pager)

        // Callers must supply this extra, since the non-null cast throws when it is absent; the
        // tab and origin extras fall back to an empty string instead.
        val config = intent.getSerializableExtra(keyOrderHistoryConfiguration) as WebPagesConfiguration
        val initTab = intent.getStringExtra(keyInitTab) ?: ""
        val from = intent.getStringExtra(keyFrom) ?: ""

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val fragment = OrderHistoryPagerFragment().apply {
            arguments = bundleOf(
                "init_tab" to initTab,
                "from" to from
            ).apply {
                putSerializable("web_configuration", config)
            }
        }

        // The fragment is added only on a fresh start; on recreation from saved state the
        // manager restores it under this tag.
        if (savedInstanceState == null) {
            transaction.add(R.id.fragmentContainer, fragment, "OrderHistoryPagerFragment")
            transaction.commit()
        }
    }

    companion object {
        private const val keyOrderHistoryConfiguration = "EXTRA_ORDER_HISTORY_CONFIGURATION"
        /**
         * Public so that callers can build the intent; the configuration key is private to this
         * class.
         */
        const val keyInitTab = "INIT_TAB"
        const val keyFrom = "FROM"

        const val DEFAULT_FLAGS = 0
    }
}
