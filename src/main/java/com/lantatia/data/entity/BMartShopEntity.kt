/*
 * Shop record with an id, key, name, link URL, alias, shop number, status text and three separate
 * active flags, all nullable.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep

@Keep
class BMartShopEntity(
    val id: Long?,
    val key: String?,
    val name: String?,
    val privalio1HomeLinkUrl: String?,
    val alias: String?,
    val privalioShopNo: String?,
    val status: String?,
    val active: Boolean?,
    val activeOperation: Boolean?,
    val activeSchedule: Boolean?,
)
