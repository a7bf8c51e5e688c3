/*
 * Holds link, URL and type strings for three numbered icons.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

/**
 * Every field defaults to null, so the class can be built with no arguments or with only some
 * icons set.
 */
@Keep
data class BMartMenuHomeTopV2Entity(
    val icon1Link: String? = null,
    val icon1Url: String? = null,
    val icon1Type: String? = null,
    val icon2Link: String? = null,
    val icon2Url: String? = null,
    val icon2Type: String? = null,
    val icon3Link: String? = null,
    val icon3Url: String? = null,
    val icon3Type: String? = null
)
