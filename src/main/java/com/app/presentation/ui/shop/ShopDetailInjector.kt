/*
 * Fills the presenter fields of the shop page's fragment and activity in plain code, and its
 * return value reports whether it handled the target. The fragment gets the presenter from
 * app.core.feature.ui.shop.detail, built from its arguments, with the member number passed only
 * for a logged-in user. The activity gets this package's ShopDetailPresenter, built from the extra
 * that extraOf resolves; the activity also keeps that extra.
 */
package com.app.presentation.ui.shop

import android.content.Intent
import app.di.android.support.PlainInjector
import app.main.navigation.shop.ShopNavigator
import com.privalio.presentation.ui.shop.ShopDetailActivity
import com.privalio.presentation.ui.shop.detail.ShopDetailFragment
import com.app.main.ui.shop.detail.header.ShopDetailHeaderApi
import com.privalio.data.network.ApiClient
import com.privalio.user.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The shop page's objects (its fragment also on the eat-out page), made in plain code. The page takes its shop from the extra that
 * [ShopNavigator] hands it (a ShopDetailExtra under "extraData"), or from a link
 * `privalio://./shopDetail?shopDetail_shopNo=...` (optional `shopDetail_tabIndex`).
 */
class ShopDetailInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        if (target is ShopDetailFragment) {
            // The page's fragment: its presenter loads the shop of the arguments the activity gave it.
            val args = target.arguments
            val user = UserInfo(target.requireContext(), 0)
            target.presenter = app.core.feature.ui.shop.detail.ShopDetailPresenter(
                target, ApiClient.create(ShopDetailHeaderApi::class.java), AndroidSchedulers.mainThread(),
                args?.getString("SHOP_NO").orEmpty().ifEmpty { legacyShopNo(target) }, if (user.isLoggedIn) user.memberNo else "",
                args?.getInt("TAB_INIT_INDEX") ?: 0
            )
            return true
        }
        // Any other target is left alone and reported as not handled.
        if (target !is ShopDetailActivity) {
            return false
        }
        val extra = extraOf(target.intent)
        target.extraData = extra
        target.presenter = ShopDetailPresenter(target, extra)
        // no dagger-android injector is handed over: the page's fragments get their objects here too
        return true
    }

    /** The eat-out page (shop/detail/ShopDetailActivity) hands its shop's number in its extra, not in the fragment's arguments. */
    private fun legacyShopNo(target: ShopDetailFragment): String {
        // No activity, or an extra of another type, gives an empty shop number.
        val extras = target.activity?.intent?.getSerializableExtra(ShopNavigator.EXTRA_DATA)
        return (extras as? com.privalio.presentation.ui.shop.detail.ShopDetailActivity.ShopDetailExtras)?.shopNumber.orEmpty()
    }

    companion object {
        const val QUERY_SHOP_NO = "shopDetail_shopNo"
        const val QUERY_TAB_INDEX = "shopDetail_tabIndex"

        @JvmStatic
        fun extraOf(intent: Intent): ShopDetailActivity.ShopDetailExtra {
            val extra = intent.getSerializableExtra(ShopNavigator.EXTRA_DATA)
            if (extra is ShopDetailActivity.ShopDetailExtra) {
                return extra
            }
            val data = intent.data
            // A link without the shop query gives an empty shop number, which
            // ShopDetailPresenter.loadShop rejects. A tab index that is missing or not a number
            // gives 0, so the query shopDetail_shopNo=123&shopDetail_tabIndex=2 opens shop "123"
            // on tab 2.
            return ShopDetailActivity.ShopDetailExtra(
                data?.getQueryParameter(QUERY_SHOP_NO).orEmpty(),
                tabIndex = data?.getQueryParameter(QUERY_TAB_INDEX)?.toIntOrNull() ?: 0
            )
        }
    }
}
