/*
 * Renders one card in several variants (normal, rotating, thumbnail, marketing, review) inside a
 * single inflated layout. Each public show method calls the same private helpers in turn to set
 * the text fields, message photo, thumbnail, review decoration and new badge, so one view can be
 * rebound from one variant to another. The message photo is cropped with Glide to the image view's
 * size and reloaded once that size changes after layout. Marketing cards also use a separate title
 * view, a parsed background color and an optional banner image.
 */
package com.privalio.presentation.ui.baeminnow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.privalio.util.dpToPx
import com.privalio.util.setHtml
import com.privalio.util.tryOrDefault
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renrinex.R
import jp.wasabeef.glide.transformations.CropTransformation
import kotlinx.android.synthetic.main.widget_baeminnow_card.view.*

internal class LiveCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_baeminnow_card, this, true)
    }

    // An empty URL hides the whole photo container. Otherwise the photo is loaded now and loaded
    // again once its view gets a new size.
    private fun setupMessageImageView(messageImageUrl: String) {
        if (messageImageUrl.isNotEmpty()) {
            photoContainerLayout.visibility = View.VISIBLE

            // Local copy, so the listener below refers to a fixed view instead of repeating the
            // synthetic lookup.
            val photoImageView = photoImageView
            val photoImageViewLayoutChangeListener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    val newWidth = right - left
                    val newHeight = bottom - top
                    val oldWidth = oldRight - oldLeft
                    val oldHeight = oldBottom - oldTop
                    val isSizeChanged = oldWidth != newWidth || oldHeight != newHeight
                    if (isSizeChanged) {
                        // The listener removes itself on its first size change, so each
                        // registration reloads the photo at most once. Example: a card bound
                        // before layout at 0x0 and then laid out to 300x200 reloads once, at
                        // 300x200.
                        photoImageView.removeOnLayoutChangeListener(this)
                        loadPhotoImage(newWidth, newHeight, messageImageUrl)
                    }
                }
            }
            photoImageView.addOnLayoutChangeListener(photoImageViewLayoutChangeListener)
            // Width and height can still be 0 here if the view has not been laid out yet; the
            // listener above covers the later real size.
            loadPhotoImage(photoImageView.width, photoImageView.height, messageImageUrl)
        } else {
            photoContainerLayout.visibility = View.GONE
        }
    }

    private fun setupReviewDecoImageView(isReviewCard: Boolean) {
        reviewDecoImageView.visibility = if (isReviewCard) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun loadPhotoImage(width: Int, height: Int, url: String) {
        // Crops the bitmap to exactly width by height, keeping the bottom of the image when the
        // aspect ratios differ.
        val options =
            RequestOptions.bitmapTransform(CropTransformation(width, height, CropTransformation.CropType.BOTTOM))
        photoImageView.loadUrlWithOptions(url, options)
    }

    /**
     * 일반카드
     */
    fun showNormalCard(
        title: String,
        content: String,
        createdTime: String,
        textTrim: Boolean,
        exposureBullet: Boolean,
        messageImageUrl: String
    ) {
        updateTextFields(title, createdTime, content, textTrim)
        setupMessageImageView(messageImageUrl)
        // An empty URL with false hides the thumbnail view for this variant.
        loadThumbnail("", false)
        setupReviewDecoImageView(false)
        setupNewBadgeImageView(exposureBullet)
    }

    /**
     * 이미지 카드
     */
    fun showRotatingCard(
        thumbnailUrl: String,
        title: String,
        content: String,
        createdTime: String,
        textTrim: Boolean,
        exposureBullet: Boolean,
        messageImageUrl: String
    ) {
        // showThumbnailCard clears the message photo and hides the rotate button and badge. The
        // lines after it override those with this card's values, so they must run after it.
        showThumbnailCard(thumbnailUrl, title, content, createdTime, textTrim)
        setupMessageImageView(messageImageUrl)
        rotateButton.visibility = View.VISIBLE
        setupNewBadgeImageView(exposureBullet)
    }

    /**
     * 이미지 카드(썸네일)
     */
    fun showThumbnailCard(
        thumbnailUrl: String,
        title: String,
        content: String,
        createdTime: String,
        textTrim: Boolean
    ) {
        updateTextFields(title, createdTime, content, textTrim)
        // The thumbnail variant never shows a message photo, only the 42dp thumbnail.
        setupMessageImageView("")
        loadThumbnail(thumbnailUrl, true)
        setupReviewDecoImageView(false)
        setupNewBadgeImageView(false)
    }

    fun showMarketingCard(
        title: String,
        content: String,
        createdTime: String,
        backgroundColor: String,
        marketingImageUrl: String,
        textTrim: Boolean,
        exposureBullet: Boolean
    ) {
        // Passing true routes the title to marketingTitleTextView and hides the normal title view.
        updateTextFields(title, createdTime, content, textTrim, true)
        setupMessageImageView("")
        loadThumbnail("", false)
        setupReviewDecoImageView(false)
        // Anchors the badge to the marketing background instead of the normal one.
        setupMarketingNewBadgeImageView(exposureBullet)
        // Color.parseColor throws on strings it cannot parse, such as "blue-ish". gray5 is the
        // default passed for that case.
        val marketingBgColorInt =
            tryOrDefault<Int>({ Color.parseColor(backgroundColor) }, ContextCompat.getColor(context, R.color.gray5))
        marketingBackgroundView.setBackgroundColor(marketingBgColorInt)

        // An empty URL hides the banner; a non-empty one is loaded with no placeholder or error
        // image.
        if (marketingImageUrl.isNotEmpty()) {
            Glide.with(marketingImageView).load(marketingImageUrl).into(marketingImageView)
            marketingImageView.visibility = View.VISIBLE
        } else {
            marketingImageView.visibility = View.GONE
        }
    }

    /**
     * 리뷰이벤트카드
     */
    fun showReviewCard(
        title: String,
        content: String,
        createdTime: String,
        textTrim: Boolean,
        exposureBullet: Boolean,
        messageImageUrl: String
    ) {
        updateTextFields(title, createdTime, content, textTrim)
        setupMessageImageView(messageImageUrl)
        loadThumbnail("", false)
        // Only the review variant shows the decoration image.
        setupReviewDecoImageView(true)
        setupNewBadgeImageView(exposureBullet)
    }

    private fun updateTextFields(
        title: String,
        createdTime: String,
        content: String,
        textTrim: Boolean,
        isMarketing: Boolean = false
    ) {
        if (isMarketing) {
            marketingTitleTextView.text = title
            marketingTitleTextView.visibility = View.VISIBLE
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE
            marketingTitleTextView.visibility = View.GONE
        }

        createdTimeTextView.text = createdTime

        contentTextView.setHtml(content)
        contentTextView.maxLines = if (textTrim) 2 else 10

        // Every variant starts with the rotate button hidden, and only showRotatingCard turns it
        // back on afterwards.
        rotateButton.visibility = View.GONE
    }

    private fun loadThumbnail(thumbnailUrl: String, haveThumbnail: Boolean) {
        if (haveThumbnail) {
            Glide.with(thumbnailImageView)
                .load(thumbnailUrl)
                .override(42.dpToPx())
                .placeholder(R.drawable.icon_blank_background_gray4)
                .error(R.drawable.icon_blank_background_gray4)
                .into(thumbnailImageView)
            thumbnailImageView.visibility = View.VISIBLE
        } else {
            thumbnailImageView.visibility = View.GONE
        }
    }

    // Marketing cards anchor the badge's top to marketingBackgroundView, while
    // setupNewBadgeImageView anchors it to backgroundView. Each show method picks the one that
    // matches its background.
    fun setupMarketingNewBadgeImageView(exposureBullet: Boolean) {
        newBadgeImageView.visibility = if (exposureBullet) View.VISIBLE else View.GONE
        (newBadgeImageView.layoutParams as? ConstraintLayout.LayoutParams)?.topToTop = marketingBackgroundView.id
    }

    fun setupNewBadgeImageView(exposureBullet: Boolean) {
        newBadgeImageView.visibility = if (exposureBullet) View.VISIBLE else View.GONE
        (newBadgeImageView.layoutParams as? ConstraintLayout.LayoutParams)?.topToTop = backgroundView.id
    }
}
