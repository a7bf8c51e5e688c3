/*
 * Runtime-retained Moshi qualifier that routes annotated values through TimestampAdapter's
 * Long–Date conversions.
 */
package com.dalberio.livecommerce.chat.data.parser.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Timestamp
