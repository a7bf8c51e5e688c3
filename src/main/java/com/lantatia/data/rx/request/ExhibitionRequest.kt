package com.lantatia.data.rx.request

/** The exhibitions of the shop [privalioShopNo]. */
class ExhibitionRequest(val privalioShopNo: String)
