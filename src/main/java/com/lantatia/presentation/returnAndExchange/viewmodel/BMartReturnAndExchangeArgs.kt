/*
 * Serializable argument that holds the ref, which the return-and-exchange view model reads on
 * resume.
 */
package com.lantatia.presentation.returnAndExchange.viewmodel

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartReturnAndExchangeArgs(
    val ref: String
) : Serializable
