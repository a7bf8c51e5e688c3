package app.core.presentation.ui.tracking.model

import app.core.type.OrderType

/** The order's detail under the map: number, addresses, memos, shop and what was ordered. */
data class OrderDetailModel(
    val orderNumber: String,
    val orderType: OrderType,
    val jibunAddress: String,
    val doroAddress: String,
    val shopAddress: String,
    val memoToShop: String,
    val memoToRider: String,
    val shopName: String,
    val menuSummary: String
)
