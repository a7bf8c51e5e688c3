package com.lantatia.presentation.common.reviewwrite.model

import com.privalio.presentation.model.ListItem

/** An ordered product to review (hasReview: the member reviewed it before). */
data class ReviewProduct(
    val id: Long,
    val name: String?,
    val imageUrl: String?,
    val hasReview: Boolean,
    val options: List<ProductOption>
) : ListItem
