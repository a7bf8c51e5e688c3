package com.lantatia.presentation.review.my.list.mapper

import com.lantatia.data.entity.BMartMyReviewEntity
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.review.my.list.item.ReviewListItem
import com.privalio.presentation.model.ListItem

/** A review of the member as its list row; a missing flag counts as false, a missing count as 0. */
class ReviewListMapper {
    fun map(position: Int, review: BMartMyReviewEntity, eventNotifier: EventDispatcher.EventNotifier): ListItem =
        ReviewListItem(
            position = position,
            reviewId = review.reviewId ?: -1L,
            productId = review.product?.productId ?: -1L,
            productName = review.product?.name.orEmpty(),
            productImageUrl = review.product?.imageUrl,
            options = review.targetItem?.takeIf { it.display == true }?.displayItems,
            rating = review.rating ?: 0f,
            date = review.displayCreatedDate ?: review.createdDate.orEmpty(),
            content = review.content.orEmpty(),
            imageUrls = review.imageUrls.orEmpty(),
            likeCount = review.likeCount ?: 0,
            modifiable = review.modifiable ?: false,
            deletable = review.deletable ?: false,
            blockReason = review.blockReason,
            eventNotifier = eventNotifier
        )
}
