/*
 * Builds the detail rows in a fixed order: product, review, one row per image, then a modify row
 * only when the review is modifiable. Each row carries a lambda that sends its event through the
 * given notifier, so the screen only runs onClick.
 */
package com.lantatia.presentation.review.my.detail.mapper

import app.feature.review.detail.event.BlindGuideEvent
import com.lantatia.presentation.base.event.EventDispatcher
import com.lantatia.presentation.review.common.event.image.ReviewImageClickEvent
import com.lantatia.presentation.review.my.detail.event.ReviewEvent
import com.lantatia.presentation.review.my.detail.model.BMartMyReviewDetailDisplayDto
import com.privalio.presentation.model.ListItem

/** Turns a review of the member into the my-review detail screen's list items (the view model holds it). */
class ReviewDetailMapper {

    fun map(data: BMartMyReviewDetailDisplayDto, eventNotifier: EventDispatcher.EventNotifier): List<ListItem> {
        // The product row's tap sends ProductClick.Primary. A blinded review shows blindMessage in
        // place of its content and only then gets a click, which sends BlindGuideEvent. The order
        // status is passed only when allowDisplayOrderStatus is true, otherwise null.
        val items = mutableListOf<ListItem>(
            MyReviewDetailItem.Product(data.productName, data.productImgUrl, data.optionNames) {
                eventNotifier.send(ReviewEvent.ProductClick.Primary(data.productId, data.id))
            },
            MyReviewDetailItem.Review(
                data.rating, data.displayCreatedDate, if (data.isBlinded) data.blindMessage else data.content, data.likeCount,
                data.displayOrderStatus.takeIf { data.allowDisplayOrderStatus },
                if (data.isBlinded) ({ eventNotifier.send(BlindGuideEvent) }) else null
            )
        )
        // Each image's click sends its index, so three images give rows sending 0, 1 and 2.
        data.imageUrls.forEachIndexed { index, url ->
            items += MyReviewDetailItem.Image(url) { eventNotifier.send(ReviewImageClickEvent(index)) }
        }
        if (data.isModifiable) {
            items += MyReviewDetailItem.Modify { eventNotifier.send(ReviewEvent.ReviewModifyClick(data.id, data.productId)) }
        }
        return items
    }
}

/** A row of the my-review detail screen; a tap runs its click. */
sealed class MyReviewDetailItem(val onClick: (() -> Unit)?) : ListItem {
    class Product(val name: String, val imageUrl: String, val options: String, click: () -> Unit) : MyReviewDetailItem(click)
    class Review(val rating: Float, val date: String, val text: String, val likeCount: Int, val orderStatus: String?, click: (() -> Unit)?) :
        MyReviewDetailItem(click)
    class Image(val url: String, click: () -> Unit) : MyReviewDetailItem(click)
    class Modify(click: () -> Unit) : MyReviewDetailItem(click)
}
