/*
 * Pairs a nullable result string with a nullable section order; neither has a default.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class HomeSearchAreaEntity(
   val result:String?,
   val sectionOrder:Int?
)
