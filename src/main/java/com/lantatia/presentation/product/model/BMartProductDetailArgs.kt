/*
 * Carries the product id, ref, parent group id and optional log parameters as one serializable
 * argument object for product detail.
 */
package com.lantatia.presentation.product.model

import androidx.annotation.Keep
import com.lantatia.presentation.home.log.ProductAppLogParams
import java.io.Serializable

@Keep
class BMartProductDetailArgs(val productId: Long,
                             val ref: String,
                             val parentGroupId: String,
                             val logParams: ProductAppLogParams?): Serializable
