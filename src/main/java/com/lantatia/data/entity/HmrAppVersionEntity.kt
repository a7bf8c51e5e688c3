/*
 * Immutable record of app version and update-prompt settings; each field defaults to null, so any
 * subset can be supplied.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class HmrAppVersionEntity(
    val requiredUpdateMessage: String? = null,
    val latestVersionCode: String? = null,
    val latestVersionName: String? = null,
    val minimumVersionCode: String? = null,
    val minimumVersionName: String? = null,
    val optionalUpdateMessage: String? = null,
    val skipVersion: String? = null,
    val backgroundImageUrl: String? = null,
    val mainButtonImageUrl: String? = null,
    val subButtonText: String? = null
)
