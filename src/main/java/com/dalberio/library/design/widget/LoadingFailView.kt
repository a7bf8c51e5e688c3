/*
 * An overlay that starts hidden and, when show() is called, inflates the failure layout into
 * itself and applies the configured icon, icon alignment, message, text color and retry button.
 * The attributes are read in init, with the loadingFail theme attribute as the default style and
 * string and color resources as fallbacks. The layout is built only while contentView is null, so
 * property changes made after a show take effect only after hide() and then show(). hide() removes
 * the inflated views and sets the view back to GONE.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renrinex.R

class LoadingFailView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, R.attr.loadingFail) {
    // inflate with a root returns that root, so this points at the view itself; a non-null value
    // means the failure layout is already attached.
    var contentView: View? = null
    // This field and the icon, message, button text and text color are read only while show()
    // builds the layout; onRetryClick, by contrast, is read at each click.
    var buttonVisibility = View.VISIBLE
    var onRetryClick: View.OnClickListener? = null
    var errorIconResId = R.drawable.load_fail_error
    // Always assigned in init, from the attribute or else from a string resource.
    lateinit var errorMessage: String
    lateinit var buttonText: String
    var errorTextColor: ColorStateList? = null
    private var errorIconAlignment: Int? = null

    init {
        visibility = View.GONE
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingFailView,
            R.attr.loadingFail,
            0
        ).run {
            errorMessage = getString(R.styleable.LoadingFailView_errorMessage) ?: context.getString(
                R.string.api_load_fail
            )
            buttonText =
                getString(R.styleable.LoadingFailView_errorButtonText) ?: context.getString(R.string.retry_api_request)
            errorIconResId = getResourceId(R.styleable.LoadingFailView_errorIconResId, R.drawable.load_fail_error)
            errorTextColor = getColorStateList(R.styleable.LoadingFailView_errorTextColor) ?: run {
                // The overload of getColorStateList that takes a theme exists from API 23; older
                // versions use the form without a theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this@LoadingFailView.resources.getColorStateList(R.color.gray1, context.theme)
                } else {
                    this@LoadingFailView.resources.getColorStateList(R.color.gray1)
                }
            }
            // Defaults to 0; a value outside 0 to 2 leaves the icon's constraints as the layout
            // defines them.
            errorIconAlignment = getInt(R.styleable.LoadingFailView_errorIconAlignment, 0)
            recycle()
        }
    }

    fun hide() {
        // Removes every child, including the inflated layout, and clears contentView so the next
        // show() inflates again with the current property values.
        contentView?.run {
            contentView = null
            removeAllViews()
        }
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(
                R.layout.view_common_data_load_fail,
                this
            ).apply {
                ConstraintSet().apply {
                    // The icon's parent must be a ConstraintLayout, or the cast throws; its
                    // constraints are cloned, edited and then applied back.
                    this.clone(findViewById<ImageView>(R.id.loadFailImageView).parent as ConstraintLayout)
                    // Alignments 0 and 1 each tie the icon to one side of its parent and clear the
                    // opposite side, while 2 ties both sides.
                    when (errorIconAlignment) {
                        0 -> {
                            connect(findViewById<ImageView>(R.id.loadFailImageView).id, 7, 0, 7, 0)
                            clear(findViewById<ImageView>(R.id.loadFailImageView).id, 6)
                        }
                        1 -> {
                            connect(findViewById<ImageView>(R.id.loadFailImageView).id, 6, 0, 6, 0)
                            clear(findViewById<ImageView>(R.id.loadFailImageView).id, 7)
                        }
                        2 -> {
                            connect(findViewById<ImageView>(R.id.loadFailImageView).id, 6, 0, 6, 0)
                            connect(findViewById<ImageView>(R.id.loadFailImageView).id, 7, 0, 7, 0)
                        }
                    }
                    this.applyTo(
                        findViewById<ImageView>(R.id.loadFailImageView).parent as ConstraintLayout
                    )
                }
                findViewById<ImageView>(R.id.loadFailImageView).run {
                    setImageResource(errorIconResId)
                }
                findViewById<TextView>(R.id.loadFailTextView).apply {
                    text = errorMessage
                    setTextColor(errorTextColor)
                }
                findViewById<TextView>(R.id.dataRefreshButton).apply {
                    text = buttonText
                    visibility = buttonVisibility
                    setOnClickListener {
                        onRetryClick?.onClick(it)
                    }
                }
                // A click listener makes the overlay clickable, so taps on it are consumed and do
                // not reach the views underneath.
                setOnClickListener {
                    // 클릭무시
                }
            }
        }
    }
}
