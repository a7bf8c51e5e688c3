/*
 * Serializable argument holder carrying one ref string, annotated @Keep against shrinking.
 */
package com.lantatia.presentation.catalog.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartMenuHomeArgs(val ref: String) : Serializable
