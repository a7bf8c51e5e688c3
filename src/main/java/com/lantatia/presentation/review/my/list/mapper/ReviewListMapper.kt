/*
 * Turns a nullable server entity into a list row (map) or the detail screen's data (toDetail).
 * Both fill gaps with the same defaults, so a row and its detail agree.
 */
package com.lantatia.presentation.review.my.list.mapper

import app.bmart.core.domain.review.OrderProductStatus
import com.lantatia.data.entity.BMartMyReviewEntity
import com.lantatia.presentation.review.my.detail.model.BMartMyReviewDetailDisplayDto
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.review.my.list.item.ReviewListItem
import com.privalio.presentation.model.ListItem

/** A review of the member as its list row; a missing flag counts as false, a missing count as 0. */
class ReviewListMapper {
    /**
     * A missing review or product id becomes -1. A missing name, content or image list becomes
     * empty, and a missing rating 0. Options show only when targetItem.display is true. The date
     * prefers displayCreatedDate and falls back to createdDate.
     */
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

    /** A review of the member as its detail screen shows it (the row at [position] opens it). */
    fun toDetail(position: Int, review: BMartMyReviewEntity, canceledText: String): BMartMyReviewDetailDisplayDto {
        // The canceled status decides three fields: a canceled order shows canceledText as its
        // status and allows showing it, any other shows nothing. For example, a null reviewId with
        // CANCELED gives id -1 and canceledText.
        val canceled = review.orderProductStatus == OrderProductStatus.CANCELED
        // A review counts as blinded whenever displayBlockType is non-null, whatever its value.
        // blockReason fills both the blind cause and the blind message, and the image urls go into
        // a new ArrayList.
        return BMartMyReviewDetailDisplayDto(
            index = position,
            id = review.reviewId ?: -1L,
            productId = review.product?.productId ?: -1L,
            productImgUrl = review.product?.imageUrl.orEmpty(),
            productName = review.product?.name.orEmpty(),
            optionNames = review.targetItem?.takeIf { it.display == true }?.displayItems.orEmpty(),
            rating = review.rating ?: 0f,
            displayCreatedDate = review.displayCreatedDate ?: review.createdDate.orEmpty(),
            content = review.content.orEmpty(),
            likeCount = review.likeCount ?: 0,
            imageUrls = ArrayList(review.imageUrls.orEmpty()),
            isBlinded = review.displayBlockType != null,
            blindCause = review.blockReason.orEmpty(),
            blindMessage = review.blockReason.orEmpty(),
            isModifiable = review.modifiable ?: false,
            isDeletable = review.deletable ?: false,
            displayOrderStatus = if (canceled) canceledText else "",
            allowDisplayOrderStatus = canceled,
            isOrderCanceled = canceled
        )
    }
}
