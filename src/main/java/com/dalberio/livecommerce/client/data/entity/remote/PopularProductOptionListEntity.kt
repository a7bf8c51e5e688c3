/*
 * A titled section of product options, with an optional description, read from the server.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class PopularProductOptionListEntity(
    val title: String,
    val description: String?,
    val items: List<ProductOptionRemoteEntity>,
)
