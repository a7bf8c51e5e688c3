/*
 * Builds a ReviewModifyModel from the server result, turning nulls into defaults.
 */
package lib.bmart.presentation.feature.review.mapper

import com.lantatia.data.dto.BMartReviewModifyDto
import lib.bmart.presentation.feature.review.model.ReviewModifyModel
import lib.core.ui.widget.review.photo.model.ReviewPhotoItem

/** The review to modify, as the modify screen's model; photos the server has get their ids. */
class ModelMapper {
    fun map(data: BMartReviewModifyDto.Result): ReviewModifyModel {
        // A null image list gives no photos. Each image becomes a ReviewPhotoItem with its server
        // id and url.
        val photos = data.images.orEmpty().map { ReviewPhotoItem(it.id, it.url) }
        // Defaults: missing content gives "", a missing purchase-count flag gives false, and a
        // missing rating gives 0. With three images, the header count is 3 and ImageCount is (3,
        // 10).
        return ReviewModifyModel(
            header = ReviewModifyModel.Header(
                productId = data.productId,
                productNames = listOf(ReviewModifyModel.ProductName(data.productName.orEmpty())),
                count = photos.size,
                reviewText = data.optionText,
                dateVisible = data.displayCreatedDate
            ),
            title = data.title,
            subtitle = data.subtitle,
            status = data.status,
            reviewText = data.content.orEmpty(),
            orderCountDisplay = data.displayPurchaseCount ?: false,
            count = data.rating ?: 0,
            photoItems = photos,
            imageCount = ReviewModifyModel.ImageCount(photos.size, 10)
        )
    }
}
