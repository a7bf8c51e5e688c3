/*
 * Serializable screen argument carrying only the ref string, marked @Keep.
 */
package com.lantatia.presentation.exhibition.list.viewmodel

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartExhibitionListArgs(
    val ref: String
) : Serializable
