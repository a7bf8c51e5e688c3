/*
 * Plain body classes for the return or exchange post; @Keep keeps their classes and members from
 * being removed or renamed by shrinking.
 */
package com.lantatia.domain.usecase.request

import androidx.annotation.Keep

/** A return or exchange request: the orders, the photos, and what of them (option, reason code, quantity). */
@Keep
class ReturnAndExchangeRequest(
    val orderNos: List<String>,
    val imageUrls: List<String>,
    val items: List<ReturnAndExchangeRequestItem>
)

@Keep
class ReturnAndExchangeRequestItem(val optionId: Long, val reasonCode: Int, val quantity: Int)
