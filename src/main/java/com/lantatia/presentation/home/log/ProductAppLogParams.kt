/*
 * Wraps a mutable map of log parameters in a Serializable holder. put writes straight into the
 * wrapped map, and create starts with an empty one.
 */
package com.lantatia.presentation.home.log

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class ProductAppLogParams(val params: MutableMap<String, Any?>) : Serializable {

    fun put(key: String, value: Any?) {
        params[key] = value
    }

    companion object {

        private const val serialVersionUID = 5684743375295783766L

        fun create(): ProductAppLogParams = ProductAppLogParams(mutableMapOf())
    }
}
