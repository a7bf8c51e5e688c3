/*
 * Holds one calendar day with its timestamp and a schedule flag.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class CalenderEntity(
    val dayOfWeek: String,
    val date: String,
    val timestamp: Long,
    val hasSchedule: Boolean
)
