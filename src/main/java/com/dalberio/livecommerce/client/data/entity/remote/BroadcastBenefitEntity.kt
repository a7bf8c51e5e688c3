/*
 * Holds one benefit's id and title; content may be null.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class BroadcastBenefitEntity(
    val id: String,
    val title: String,
    val content: String?
)
