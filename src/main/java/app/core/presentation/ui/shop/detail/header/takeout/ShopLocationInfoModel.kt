package app.core.presentation.ui.shop.detail.header.takeout

import app.core.data.location.Coordinate

/** The shop on the takeout map: its name, where it is, and how to find it. */
data class ShopLocationInfoModel(
    val shopNo: String,
    val name: String,
    val location: Coordinate,
    val wayToFind: String
)
