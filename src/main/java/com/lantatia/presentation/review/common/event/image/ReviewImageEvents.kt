package com.lantatia.presentation.review.common.event.image

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** A tap on the review's photo at [index]. */
class ReviewImageClickEvent(val index: Int) : ClickEvent

/** Open the photo viewer on the review's photos, at [selectedImageIndex]. */
class ReviewImageOpenEvent(
    val reviewId: Long,
    val selectedImageIndex: Int,
    val imageUrlList: List<String>
) : ClickEvent
