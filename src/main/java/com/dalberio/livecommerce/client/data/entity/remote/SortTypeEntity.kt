/*
 * Holds a sort option as a key string and a title string.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class SortTypeEntity(
    val key: String,
    val title: String,
)
