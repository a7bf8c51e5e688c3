/*
 * Shows a remote or resource image through Glide inside an inflated layout that also holds a
 * placeholder slot and a border view. Construction reads XML attributes to build the image and
 * placeholder views, as CustomImageView or plain ImageView, and to set corner radius, border, dim
 * tint, circle crop and scale type. Loads started through loadUrlWithOptions and the companion
 * helpers use apiGlideListener. That listener hides the placeholder and clears the grey rounded
 * background when a drawable is ready, and shows the placeholder again on failure. The corner
 * radius and circle-crop settings feed defaultRequestOptions, which callers get unless they pass
 * their own options.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renrinex.R

class PrivalioImageView constructor(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs, 0) {

    private lateinit var privalioImageView: ImageView
    private lateinit var placeHolderImageView: ImageView
    private var isCircleCrop: Boolean = false
    private var cornerRadius: Float = 0f
    /**
     * Copied from the attribute so onMeasure can tell whether the placeholder needs side padding.
     */
    private var useCustomView = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_privalio_image_view, this, true)

        val typedArr = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PrivalioImageView,
            0,
            0
        )
        // All child setup runs only when attrs is non-null; otherwise the lateinit views stay
        // unset and later methods that touch them throw.
        attrs?.let {
            // Reads layout_width and layout_height from the attribute set.
            layoutParams = ViewGroup.LayoutParams(context, attrs)
            val hasDefaultPlaceHolder =
                typedArr.getBoolean(R.styleable.PrivalioImageView_privalioImageDefaultPlaceHolder, true)
            // This local shadows the field of the same name, and the next line copies it into the
            // field.
            val useCustomView =
                typedArr.getBoolean(R.styleable.PrivalioImageView_privalioImageCustomView, false)
            this.useCustomView = useCustomView

            privalioImageView = if (useCustomView) CustomImageView(context) else ImageView(context)
            privalioImageView.layoutParams =
                FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            val privalioImageViewLayout =
                findViewById<FrameLayout>(R.id.privalioImageViewLayout)
            privalioImageViewLayout.addView(privalioImageView)

            placeHolderImageView = if (useCustomView) CustomImageView(context) else ImageView(context)
            placeHolderImageView.layoutParams =
                ConstraintLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            placeHolderImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // With privalioImageDefaultPlaceHolder false, the placeholder view is still added but
            // holds no drawable.
            val placeHolderDrawable =
                if (hasDefaultPlaceHolder) ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_logo_default
                ) else null
            placeHolderImageView.setImageDrawable(placeHolderDrawable)

            val privalioImagePlaceHolderLayout =
                findViewById<FrameLayout>(R.id.privalioImageViewPlaceHolderLayout)
            privalioImagePlaceHolderLayout.addView(placeHolderImageView)

            cornerRadius = typedArr.getDimension(R.styleable.PrivalioImageView_privalioImageCornerRadius, 0f)
            // Grey rounded fill that shows behind the image until a load succeeds.
            privalioImageView.background = createRoundedBackground(cornerRadius)

            val hasBorder = typedArr.getBoolean(R.styleable.PrivalioImageView_privalioImageBorder, false)
            if (hasBorder) {
                val privalioBorderImageView = findViewById<ImageView>(R.id.privalioImageViewBorder)
                val borderBackground = GradientDrawable()
                borderBackground.shape = GradientDrawable.RECTANGLE
                borderBackground.cornerRadius = cornerRadius
                borderBackground.setColor(ContextCompat.getColor(context, R.color.transparent))
                // Transparent fill with a thin gray5 stroke and the same corner radius, so only an
                // outline is drawn.
                borderBackground.setStroke(
                    0.5f.px,
                    ContextCompat.getColor(context, R.color.gray5)
                )
                privalioBorderImageView.background = borderBackground
                findViewById<ImageView>(R.id.privalioImageViewBorder)
                    .visibility = View.VISIBLE
            }
            val dimmed = typedArr.getBoolean(R.styleable.PrivalioImageView_privalioImageDimmed, false)
            if (dimmed) {
                val dimmedBackgroundColor = ContextCompat.getColorStateList(
                    context,
                    R.color.transparent_pressed_black_a15
                )
                // The color state list tints the image in OVERLAY mode.
                privalioImageView.imageTintList = dimmedBackgroundColor
                privalioImageView.imageTintMode = PorterDuff.Mode.OVERLAY
            }
            isCircleCrop = typedArr.getBoolean(R.styleable.PrivalioImageView_privalioImageCircleCrop, false)
            // An unset attribute falls back to FIT_CENTER's code.
            val imageScaleTypeCode =
                typedArr.getInt(
                    R.styleable.PrivalioImageView_privalioImageScaleMode,
                    ScaleMode.FIT_CENTER.getCode()
                )
            // toScaleMode returns null for unknown codes: 2 maps to CENTER_CROP, while 7 gives
            // null and lands in the else branch as FIT_CENTER.
            when (ScaleMode.toScaleMode(imageScaleTypeCode)) {
                ScaleMode.FIT_XY -> {
                    privalioImageView.scaleType = ImageView.ScaleType.FIT_XY
                }
                ScaleMode.FIT_CENTER -> {
                    privalioImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                ScaleMode.CENTER_CROP -> {
                    privalioImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                else -> {
                    privalioImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
        }
        typedArr.recycle()
    }

    /**
     * Built anew on each read. With a positive cornerRadius, the crop (circle or center) is
     * followed by RoundedCorners using the truncated radius, so 12.7 becomes 12; otherwise the
     * crop alone is used.
     */
    val defaultRequestOptions: RequestOptions
        get() {
            return RequestOptions.bitmapTransform(
                if (cornerRadius > 0) {
                    MultiTransformation(
                        if (isCircleCrop) CircleCrop() else CenterCrop(),
                        RoundedCorners(cornerRadius.toInt())
                    )
                } else {
                    if (isCircleCrop) CircleCrop() else CenterCrop()
                }
            )
        }

    fun createRoundedBackground(cornerRound: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = cornerRound

        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.gray7))
        return gradientDrawable
    }

    fun loadUrl(url: String) {
        loadUrlWithOptions(url, defaultRequestOptions)
    }

    /**
     * Resets first so the previous image and background are cleared; an empty url stops after the
     * reset, leaving the placeholder showing and starting no request.
     */
    fun loadUrlWithOptions(url: String, requestOptions: RequestOptions) {
        resetImage()
        if (url.isNotEmpty()) {
            Glide.with(this)
                .load(url)
                .listener(this.apiGlideListener)
                .apply(requestOptions)
                .into(privalioImageView)
        }
    }

    /**
     * Restores the loading look: no image, the grey rounded background and a visible placeholder.
     */
    fun resetImage() {
        privalioImageView.setImageDrawable(null)
        privalioImageView.background = createRoundedBackground(cornerRadius)
        placeHolderImageView.visibility = View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Compares the spec width with half the screen width. A 600 px spec on a 1080 px screen
        // exceeds 540, so the placeholder gets the smaller 0.4 height share and, for custom views,
        // 10.px side padding instead of 5.px.
        val bigPlaceholder = viewWidth > context.resources.displayMetrics.widthPixels / 2
        val placeHolder = findViewById<FrameLayout>(R.id.privalioImageViewPlaceHolderLayout)
        // matchConstraintPercentHeight sizes the placeholder as a fraction of its constraint
        // parent; the cast requires ConstraintLayout params.
        val params = placeHolder.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight = if (bigPlaceholder) 0.4f else 0.5f
        placeHolder.layoutParams = params

        if (useCustomView) {
            val padding: Int = if (bigPlaceholder) 10 else 5
            placeHolderImageView.setPadding(padding.px, 0, padding.px, 0)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The getter builds a new listener object on each access. Both callbacks return false, so
     * Glide still handles the target itself.
     */
    private val apiGlideListener: RequestListener<Drawable>
        @Suppress("deprecation")
        get() = object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Swaps the grey loading background for a transparent one so it does not show
                // around the loaded drawable.
                ContextCompat.getDrawable(context, android.R.color.transparent)
                    ?.let { privalioImageView.background = it }
                placeHolderImageView.visibility = View.GONE
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Brings the placeholder back on failure; the background is left as it is.
                placeHolderImageView.visibility = View.VISIBLE
                return false
            }
        }

    enum class ScaleMode(private val code: Int) {
        FIT_CENTER(0),
        FIT_XY(1),
        CENTER_CROP(2);

        fun getCode() = this.code

        companion object {
            /**
             * Linear search over the three values; returns null when no code matches.
             */
            fun toScaleMode(code: Int): ScaleMode? {
                return values().find { it.getCode() == code }
            }
        }
    }

    companion object {
        const val DEFAULT_SCALE_TYPE = 0

        /**
         * Static helpers for Java callers; the default options are taken from the passed view.
         */
        @JvmStatic
        fun loadUrlDefault(
            view: PrivalioImageView,
            loadUrl: String,
            requestOptions: RequestOptions = view.defaultRequestOptions
        ) {
            view.loadUrlWithOptions(loadUrl, requestOptions)
        }

        /**
         * Unlike loadUrlWithOptions, this skips resetImage, so the prior image, background and
         * placeholder state remain until the listener fires.
         */
        @JvmStatic
        fun loadResource(
            view: PrivalioImageView,
            @DrawableRes loadResource: Int,
            requestOptions: RequestOptions = view.defaultRequestOptions
        ) {
            Glide.with(view)
                .load(loadResource)
                .listener(view.apiGlideListener)
                .apply(requestOptions)
                .into(view.privalioImageView)
        }
    }
}
