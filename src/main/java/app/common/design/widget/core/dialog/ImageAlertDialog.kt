/*
 * Lays out its views in code during construction from the Builder held in param, with every size
 * given in dp and converted by dp(). The title and message views are kept in titleTextView and
 * messageTextView, so callers can reach them after construction. The image, descriptions and
 * buttons are not kept.
 */
package app.common.design.widget.core.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's popup with a picture: the image, a title, the message and an optional description, a
 * positive button and an optional negative one (a string resource; 0 leaves it out). A button
 * calls its listener, then closes the popup.
 */
class ImageAlertDialog(context: Context, val param: Builder) : Dialog(context) {

    /**
     * A plain value holder rather than a step-by-step builder. Every setting comes through the
     * constructor, and the optional ones default to 0 or null.
     */
    class Builder(
        val message: CharSequence?,
        val title: CharSequence?,
        val imageResId: Int,
        val description: CharSequence?,
        val positiveBtnText: Int,
        val negativeBtnText: Int = 0,
        val subDescription: CharSequence? = null,
        val imageUrl: String? = null,
        val positiveListener: DialogInterface.OnClickListener? = null,
        val negativeListener: DialogInterface.OnClickListener? = null
    )

    /**
     * Assigned in init, so it is always initialised once the constructor returns.
     */
    lateinit var titleTextView: TextView
        private set
    lateinit var messageTextView: TextView
        private set

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val pad = dp(20)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, dp(8))
            setBackgroundColor(Color.WHITE)
        }
        if (param.imageResId != 0) {
            // The image is forced to 80 by 80 dp, whatever the resource's own size.
            root.addView(ImageView(context).apply { setImageResource(param.imageResId) }, ViewGroup.LayoutParams(dp(80), dp(80)))
        }
        // The title and message are always added. A null one becomes an empty TextView that still
        // takes its 12 dp bottom padding.
        titleTextView = text(param.title ?: "", 18f)
        root.addView(titleTextView)
        messageTextView = text(param.message ?: "", 15f)
        root.addView(messageTextView)
        // The description and sub-description are left out when they are null or empty.
        param.description?.takeIf { it.isNotEmpty() }?.let { root.addView(text(it, 13f)) }
        param.subDescription?.takeIf { it.isNotEmpty() }?.let { root.addView(text(it, 12f)) }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        if (param.negativeBtnText != 0) {
            buttons.addView(button(param.negativeBtnText, param.negativeListener, DialogInterface.BUTTON_NEGATIVE))
        }
        // A positive text of 0 leaves that button out as well, so with both texts at 0 the popup
        // has no buttons.
        if (param.positiveBtnText != 0) {
            buttons.addView(button(param.positiveBtnText, param.positiveListener, DialogInterface.BUTTON_POSITIVE))
        }
        root.addView(buttons)
        // The content is 300 dp wide, and its height follows the views.
        setContentView(root, ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Converts dp to pixels and truncates: at density 2.625, dp(20) is 52.5, which becomes 52.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    private fun text(value: CharSequence, sizeSp: Float) = TextView(context).apply {
        text = value
        textSize = sizeSp
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setPadding(0, 0, 0, dp(12))
    }

    private fun button(textRes: Int, listener: DialogInterface.OnClickListener?, which: Int) = Button(context).apply {
        setText(textRes)
        setOnClickListener {
            listener?.onClick(this@ImageAlertDialog, which)
            dismiss()
        }
    }
}
