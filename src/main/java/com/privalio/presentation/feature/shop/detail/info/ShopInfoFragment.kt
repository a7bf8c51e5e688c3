/*
 * Loads one shop's information when its view is created and fills the page's text views from the
 * JSON reply. The request is subscribed in onViewCreated, delivered on the main thread and
 * disposed in onDestroyView, so no reply reaches a view that is gone. A reply without Shop_Nm, or
 * with Err_Cd, puts the error text in the name field instead.
 */
package com.privalio.presentation.feature.shop.detail.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.google.gson.JsonObject
import com.privalio.data.network.ApiClient
import com.privalio.presentation.base.BaseFragment
import com.renrinex.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The shop's information page: name, address, phone, delivery hours, delivery areas and its
 * introduction, read from the API host's shop/info. With ARGS_SCROLL_TO_DELIVERY_TIP_POSITION the
 * page opens scrolled to the delivery part.
 */
class ShopInfoFragment : BaseFragment() {

    /**
     * The request in flight; each onViewCreated starts a new one.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no number in them, the value is 0 and the request is still sent
        // with "0".
        val shopNumber = arguments?.getLong(ARGS_SHOP_NUMBER) ?: 0L
        disposable = ApiClient.create(ShopInfoApi::class.java)
            .getShopInfo(shopNumber.toString(), "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { showError() })
    }

    private fun show(info: JsonObject) {
        // Returns early if the view is gone by the time the reply arrives.
        val view = view ?: return
        // A refusal (no such shop) comes with an error code and no shop fields.
        if (info.has("Err_Cd") || !info.has("Shop_Nm")) {
            showError()
            return
        }
        view.findViewById<TextView>(R.id.shopInfoName).text = text(info, "Shop_Nm")
        view.findViewById<TextView>(R.id.shopInfoAddress).text = text(info, "Addr")
        // Vel_No is shown when it has text; an empty or null Vel_No falls back to Tel_No.
        view.findViewById<TextView>(R.id.shopInfoTel).text = text(info, "Vel_No").ifEmpty { text(info, "Tel_No") }
        view.findViewById<TextView>(R.id.shopInfoIntro).text = text(info, "Shop_Intro")
        // Each area is read as a string and the areas are joined, so ["A","B"] becomes "A, B"; a
        // missing array gives empty text.
        val areas = info.getAsJsonArray("List_Shop_Dlvry_Rgn3")?.joinToString(", ") { it.asString } ?: ""
        view.findViewById<TextView>(R.id.shopInfoDelivery).text =
            getString(R.string.shop_info_delivery, text(info, "Dlvry_Tm"), text(info, "Min_Ord_Price"), areas)
        if (arguments?.getBoolean(ARGS_SCROLL_TO_DELIVERY_TIP_POSITION) == true) {
            val scroll = view.findViewById<ScrollView>(R.id.shopInfoScroll)
            val delivery = view.findViewById<View>(R.id.shopInfoDelivery)
            // The scroll is posted so it runs after layout; before layout delivery.top is still 0.
            scroll.post { scroll.scrollTo(0, delivery.top) }
        }
    }

    private fun showError() {
        // Only the name field changes, so the other fields keep whatever they showed.
        view?.findViewById<TextView>(R.id.shopInfoName)?.setText(R.string.shop_info_error)
    }

    /**
     * An absent key and a JSON null both give empty text, so no field ever shows "null".
     */
    private fun text(info: JsonObject, key: String): String =
        info[key]?.takeIf { !it.isJsonNull }?.asString ?: ""

    override fun onDestroyView() {
        // Disposed before the view goes, so neither show nor showError runs for a dead view.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val ARGS_SHOP_NUMBER = "ARGS_SHOP_NUMBER"
        const val ARGS_SCROLL_TO_DELIVERY_TIP_POSITION = "ARGS_SCROLL_TO_DELIVERY_TIP_POSITION"
    }
}
