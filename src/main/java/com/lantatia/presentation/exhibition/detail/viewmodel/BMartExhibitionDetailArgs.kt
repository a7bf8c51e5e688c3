/*
 * Serializable, @Keep argument holder with a numeric exhibition id and ref string.
 */
package com.lantatia.presentation.exhibition.detail.viewmodel

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BMartExhibitionDetailArgs(val exhibitionId: Long, val ref: String) : Serializable
