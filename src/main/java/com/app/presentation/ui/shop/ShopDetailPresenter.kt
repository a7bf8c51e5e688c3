/*
 * Decides what the shop page's activity shows through ShopDetailListener. It holds one piece of
 * state, pendingReload, which a background address change sets and the next start consumes.
 */
package com.app.presentation.ui.shop

import com.privalio.presentation.ui.shop.ShopDetailActivity

/**
 * The shop page's activity presenter. A page opened with the shop's name (a list row's shared-element
 * transition) shows the name and photo first and the shop page once the transition ends; one opened
 * without it shows the shop page at once. A shop number that is not a positive number cannot be
 * loaded: the load failure is shown. A change of address reloads the page, at once in the foreground,
 * or when the page starts again.
 */
class ShopDetailPresenter(
    private val view: ShopDetailListener,
    private val extra: ShopDetailActivity.ShopDetailExtra
) {
    /** A new address arrived while the page was in the background. */
    var pendingReload = false
        private set

    fun loadShop() {
        // Surrounding spaces are trimmed first: " 42 " loads shop 42, while "", "abc", "0" and
        // "-5" show the load failure.
        val shopNo = extra.shopNo.trim().toLongOrNull()
        if (shopNo == null || shopNo <= 0L) {
            view.showLoadFailView()
            return
        }
        // Cleared on every accepted load, so a retry after a failure removes the failure view.
        view.hideLoadFailView()
        if (view.isShopNameEmpty()) {
            view.showShopDetail(extra)
        } else {
            view.showShopInfo(extra)
        }
    }

    fun start() {
        if (pendingReload) {
            pendingReload = false
            view.restoreAndShow()
        }
    }

    fun onLocationChanged() {
        // Cleared here so that the next start does not reload a second time.
        pendingReload = false
        view.restoreAndShow()
    }

    fun onLocationChangedInBackground() {
        pendingReload = true
    }
}
