/*
 * Tells the media viewer which of these three screens opened it.
 */
package app.core.presentation.ui.shop.detail.contents.viewer

/** The screen that opened the media viewer. */
enum class MediaReferrer {
    CONTENT_BOARD,
    SHOP_REVIEW,
    MY_REVIEW_BMART
}
