package com.app.presentation.ui.search.home

/** One shop found for a keyword (a row of "shop/list_normal"). */
data class SearchShop(val shopNo: String, val name: String, val intro: String, val rating: Double, val reviewCount: Int)
