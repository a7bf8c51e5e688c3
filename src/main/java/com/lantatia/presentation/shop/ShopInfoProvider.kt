/*
 * One injected instance holds the serving shop for every mart screen. shopNumber, shopId and
 * privalioShopNo all read the same shopNo.
 */
package com.lantatia.presentation.shop

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The mart shop that serves the user's address, shared by the mart screens: its number (under
 * each caller's name), name, web address, and whether the address is outside its service area.
 */
@Singleton
open class ShopInfoProvider @Inject constructor() {

    @Volatile
    var shopNo: String = ""

    var name: String = ""
    var url: String = ""
    var isOutOfService: Boolean = false

    val shopNumber: String get() = shopNo
    val shopId: String get() = shopNo
    val privalioShopNo: String get() = shopNo

    /** The last change named the shop already serving (the user stayed with the same mart shop). */
    var isSameShop: Boolean = true
        private set

    /** The serving shop changed (the user moved, or the server named another shop). */
    fun changeShopNo(shopNo: String?) {
        // isSameShop is computed before shopNo is overwritten: going from 12 to 15 sets it false,
        // and from 12 to 12 true.
        isSameShop = this.shopNo == shopNo.orEmpty()
        this.shopNo = shopNo.orEmpty()
    }
}
