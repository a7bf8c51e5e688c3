/*
 * Builds the review detail rows in a fixed order: header, product, content, then one image row per
 * photo. The like shown comes from the shared like store and falls back to the review's own flag,
 * and each image row sends its index when tapped.
 */
package com.lantatia.presentation.review.detail.mapper

import com.lantatia.presentation.base.UiModel
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.review.common.ReviewLikeStore
import com.lantatia.presentation.review.common.event.image.ReviewImageClickEvent
import com.lantatia.presentation.review.common.model.BMartReviewDetailDisplayDto

/** The rows of one review on the review detail screen: who wrote it and when, what was bought, the text, its photos. */
class ReviewDetailMapper(private val likeStore: ReviewLikeStore) {

    fun map(data: BMartReviewDetailDisplayDto, eventNotifier: EventDispatcher.EventNotifier): List<UiModel> {
        val rows = mutableListOf<UiModel>()
        rows += ReviewDetailItem.Header(
            data.ownerNickname, data.ownerProfileImgUrl, data.rating, data.displayCreatedDate,
            data.displayOrderStatus.takeIf { data.allowDisplayOrderStatus }
        )
        rows += ReviewDetailItem.Product(data.displayProductItemName)
        rows += ReviewDetailItem.Content(data.content, data.likeCount, likeStore.isLiked(data.id, data.liked))
        // index is captured for each row, so a tap on the second photo sends
        // ReviewImageClickEvent(1). A review with no photos gets no image rows.
        data.imageUrls.forEachIndexed { index, url ->
            rows += ReviewDetailItem.Image(url) { eventNotifier.send(ReviewImageClickEvent(index)) }
        }
        return rows
    }
}

/** A row of the review detail screen. */
sealed class ReviewDetailItem : UiModel {
    class Header(val nickname: String, val profileImageUrl: String, val rating: Float, val date: String, val orderStatus: String?) : ReviewDetailItem()
    class Product(val name: String) : ReviewDetailItem()
    class Content(val text: String, val likeCount: Int, val liked: Boolean) : ReviewDetailItem()
    class Image(val url: String, val onClick: () -> Unit) : ReviewDetailItem()
}
