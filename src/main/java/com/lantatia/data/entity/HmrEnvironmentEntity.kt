/*
 * Groups optional home, search-home and menu-home-top settings; each part defaults to null when
 * absent.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
data class HmrEnvironmentEntity(
    val menuHomeTopV2: BMartMenuHomeTopV2Entity? = null,
    val searchHome: HmrEnvironmentSearchHomeEntity? = null,
    val home: HmrEnvironmentHomeEntity? = null
)
