/*
 * Static helpers callable from Java through @JvmStatic: one turns null into zero, the other
 * formats prices with Korean locale grouping.
 */
package com.lantatia.presentation.store.core.util.ext.number

import java.text.NumberFormat
import java.util.Locale

/** Number helpers of the mart screens. */
object NumberExt {
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    /** "12,300원"; [minFraction]/[maxFraction]: the fraction digits shown. */
    @JvmStatic
    fun toPriceText(value: Int, minFraction: Int, maxFraction: Int): String {
        // A new formatter on each call. For example, 12300 with 0 and 0 gives 12,300원, and with 2
        // and 2 gives 12,300.00원.
        val format = NumberFormat.getNumberInstance(Locale.KOREA)
        format.minimumFractionDigits = minFraction
        format.maximumFractionDigits = maxFraction
        return format.format(value) + "원"
    }
}
