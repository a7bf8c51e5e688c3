/*
 * Groups tab URLs for the description, detail information and return and exchange pages.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartProductDetailTabPages(
    val productDescription: BMartProductDetailTab?,
    val detailInformation: BMartProductDetailTab?,
    val returnAndExchange: BMartProductDetailTab?
)
