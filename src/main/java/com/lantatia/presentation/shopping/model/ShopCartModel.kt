package com.lantatia.presentation.shopping.model

/** The shop's cart as the mart screens show it. */
class ShopCartModel(val cartCount: Int)
