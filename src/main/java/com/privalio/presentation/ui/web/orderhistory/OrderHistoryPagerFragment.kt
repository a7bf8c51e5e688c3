/*
 * Builds a tab pager of web pages from the fragment arguments: the serialized configuration
 * supplies the pages, and the tab strip follows the pager. initialIndex picks the first page and
 * is static, so Java can call it too.
 */
package com.privalio.presentation.ui.web.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.common.ui.web.pages.WebPagesConfiguration
import com.privalio.presentation.base.BaseFragment
import com.privalio.widget.PagerSlidingTabStrip
import com.renrinex.R
import shared.app.presentation.ui.web.pages.WebViewPagesAdapter

/**
 * The order history's tabs (one web page each), from the "web_configuration" argument; the tab
 * named by "init_tab" (its title or tracking name) is shown first, else the configuration's.
 */
class OrderHistoryPagerFragment : BaseFragment() {

    /**
     * Set at the end of onViewCreated and null before then.
     */
    var pagerAdapter: WebViewPagesAdapter? = null
    var viewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_order_history_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there are no arguments, and a missing configuration fails
        // this non-null cast.
        val config = requireArguments().getSerializable("web_configuration") as WebPagesConfiguration
        val initTab = requireArguments().getString("init_tab").orEmpty()
        val adapter = WebViewPagesAdapter(childFragmentManager, config.pages)
        val pager = view.findViewById<ViewPager>(R.id.order_history_viewpager)
        pager.adapter = adapter
        view.findViewById<PagerSlidingTabStrip>(R.id.order_history_tabs).setViewPager(pager)
        // This comes after the adapter is set because ViewPager ignores setCurrentItem while it
        // has no adapter.
        pager.currentItem = initialIndex(config, initTab)
        pagerAdapter = adapter
        viewPager = pager
    }

    companion object {
        @JvmStatic
        fun initialIndex(config: WebPagesConfiguration, initTab: String): Int {
            if (initTab.isNotEmpty()) {
                // A match on either the title or the tracking name counts, and the first match
                // wins; -1 falls through to the configured index.
                val named = config.pages.indexOfFirst { it.title == initTab || it.trackingName == initTab }
                if (named >= 0) return named
            }
            // Clamped to a real page: with 3 pages, 5 gives 2 and -1 gives 0; with no pages the
            // range is 0..0.
            return config.initialIndex.coerceIn(0, maxOf(0, config.pages.size - 1))
        }
    }
}
