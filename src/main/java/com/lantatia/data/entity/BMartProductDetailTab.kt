/*
 * Holds one nullable URL for a product detail tab.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartProductDetailTab(
    val url: String?
)
