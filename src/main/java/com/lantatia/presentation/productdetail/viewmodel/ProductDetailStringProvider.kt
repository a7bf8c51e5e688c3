/*
 * Reads product detail strings by key. It holds the application context when one exists, so a
 * provider that outlives an activity does not keep that activity.
 */
package com.lantatia.presentation.productdetail.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import com.renrinex.R

/** The product detail's texts, read from the app's resources. */
open class ProductDetailStringProvider(context: Context) {
    private val context: Context = context.applicationContext ?: context

    enum class Key(@StringRes val resId: Int) {
        MARKET_PURCHASE(R.string.bmart_market_purchase),
        ALREADY_SOLD_OUT(R.string.bmart_already_sold_out),
        SHOP_READY_FOR_NOW(R.string.bmart_shop_ready_for_now)
    }

    /**
     * Open, so a subclass can supply texts without reading resources.
     */
    open fun getString(key: Key): String = context.getString(key.resId)
}
