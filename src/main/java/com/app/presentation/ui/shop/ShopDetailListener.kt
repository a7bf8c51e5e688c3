/*
 * Declares the activity-side callbacks ShopDetailPresenter uses to choose what the page shows.
 */
package com.app.presentation.ui.shop

import com.privalio.presentation.ui.shop.ShopDetailActivity

/** What the shop page's presenter asks of its activity: which fragment shows the shop, and the load failure. */
interface ShopDetailListener {
    /**
     * Shown when the shop number cannot be loaded; hideLoadFailView clears it before a load goes
     * on.
     */
    fun showLoadFailView()
    fun hideLoadFailView()
    fun removeAllFragments()
    /** The shop page itself (header, menu, info and review tabs). */
    fun showShopDetail(extra: ShopDetailActivity.ShopDetailExtra)
    /** Drops what is shown and shows the shop page again (after the enter transition, or a new address). */
    fun restoreAndShow()
    /** The shop's name and photo, shown while the shared-element transition from the list runs. */
    fun showShopInfo(extra: ShopDetailActivity.ShopDetailExtra)
    /**
     * True makes loadShop show the shop page at once; false shows the name and photo first.
     */
    fun isShopNameEmpty(): Boolean
}
