/*
 * Groups calendar days under a title, starting from a given timestamp.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class CalenderListEntity(
    val title: String,
    val startTimestamp: Long,
    val items: List<CalenderEntity>
)
