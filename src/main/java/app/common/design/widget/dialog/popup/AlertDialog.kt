/*
 * Builds its layout in code during construction from the Params held in param; Builder only
 * re-exposes the same two constructors. The text views stack in a white column above an
 * end-aligned button row, all using the gravity that the Params give, with sizes in dp converted
 * by dp(). The message view and any buttons created are kept in public read-only properties, so a
 * caller can change them after construction. A button that is left out stays null.
 */
package app.common.design.widget.dialog.popup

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
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's alert popup: a message (text or string resource), an optional description and
 * sub-description, a positive button and an optional negative one (a string resource; 0 leaves
 * it out). A button calls its listener, then closes the popup.
 */
class AlertDialog(context: Context, val param: Params) : Dialog(context) {

    /** What the popup shows. [Builder] is the same under another name. */
    open class Params {
        /**
         * Exactly one of message and messageRes carries the text. Params("Hi", ok) has message
         * "Hi" and messageRes 0, while Params(R.string.x, ok) has a null message, and messageText
         * reads x from resources. With neither set, the message is empty.
         */
        val message: CharSequence?
        val messageRes: Int
        val positiveBtnText: Int
        val negativeBtnText: Int
        val description: CharSequence?
        val subDescription: CharSequence?
        val positiveListener: DialogInterface.OnClickListener?
        val negativeListener: DialogInterface.OnClickListener?
        val gravity: Int

        @JvmOverloads
        constructor(
            message: Int,
            positiveBtnText: Int,
            description: CharSequence? = null,
            subDescription: CharSequence? = null,
            negativeBtnText: Int = 0,
            positiveListener: DialogInterface.OnClickListener? = null,
            negativeListener: DialogInterface.OnClickListener? = null,
            gravity: Int = Gravity.CENTER
        ) {
            this.message = null
            this.messageRes = message
            this.positiveBtnText = positiveBtnText
            this.negativeBtnText = negativeBtnText
            this.description = description
            this.subDescription = subDescription
            this.positiveListener = positiveListener
            this.negativeListener = negativeListener
            this.gravity = gravity
        }

        /**
         * Takes the message text. Here negativeBtnText comes right after positiveBtnText, so the
         * same positional arguments mean different things in the two constructors.
         */
        @JvmOverloads
        constructor(
            message: CharSequence?,
            positiveBtnText: Int,
            negativeBtnText: Int = 0,
            description: CharSequence? = null,
            subDescription: CharSequence? = null,
            positiveListener: DialogInterface.OnClickListener? = null,
            negativeListener: DialogInterface.OnClickListener? = null,
            gravity: Int = Gravity.CENTER
        ) {
            this.message = message
            this.messageRes = 0
            this.positiveBtnText = positiveBtnText
            this.negativeBtnText = negativeBtnText
            this.description = description
            this.subDescription = subDescription
            this.positiveListener = positiveListener
            this.negativeListener = negativeListener
            this.gravity = gravity
        }

        /** The message text, from [message] or [messageRes]. */
        fun messageText(context: Context): CharSequence =
            message ?: if (messageRes != 0) context.getText(messageRes) else ""
    }

    /**
     * Passes each argument to Params in the same order, so its two constructors keep the differing
     * argument orders of Params.
     */
    class Builder : Params {
        @JvmOverloads
        constructor(
            message: Int,
            positiveBtnText: Int,
            description: CharSequence? = null,
            subDescription: CharSequence? = null,
            negativeBtnText: Int = 0,
            positiveListener: DialogInterface.OnClickListener? = null,
            negativeListener: DialogInterface.OnClickListener? = null,
            gravity: Int = Gravity.CENTER
        ) : super(message, positiveBtnText, description, subDescription, negativeBtnText, positiveListener, negativeListener, gravity)

        @JvmOverloads
        constructor(
            message: CharSequence?,
            positiveBtnText: Int,
            negativeBtnText: Int = 0,
            description: CharSequence? = null,
            subDescription: CharSequence? = null,
            positiveListener: DialogInterface.OnClickListener? = null,
            negativeListener: DialogInterface.OnClickListener? = null,
            gravity: Int = Gravity.CENTER
        ) : super(message, positiveBtnText, negativeBtnText, description, subDescription, positiveListener, negativeListener, gravity)
    }

    lateinit var messageTextView: TextView
        private set
    /**
     * Null until init adds the button, and stays null when its text resource is 0.
     */
    var positiveButton: Button? = null
        private set
    var negativeButton: Button? = null
        private set

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val pad = dp(20)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, dp(8))
            setBackgroundColor(Color.WHITE)
        }
        // The message view is always added, even when messageText is empty.
        messageTextView = text(param.messageText(context), 16f)
        root.addView(messageTextView)
        // Unlike the image popup, the description and sub-description are added whenever they are
        // non-null, including when the text is empty.
        param.description?.let { root.addView(text(it, 14f)) }
        param.subDescription?.let { root.addView(text(it, 12f)) }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        // The negative button goes first, so it sits to the left of the positive button in the
        // end-aligned row.
        if (param.negativeBtnText != 0) {
            negativeButton = button(param.negativeBtnText, param.negativeListener, DialogInterface.BUTTON_NEGATIVE)
            buttons.addView(negativeButton)
        }
        if (param.positiveBtnText != 0) {
            positiveButton = button(param.positiveBtnText, param.positiveListener, DialogInterface.BUTTON_POSITIVE)
            buttons.addView(positiveButton)
        }
        root.addView(buttons)
        // A fixed 300 dp width, with the height wrapping the content.
        setContentView(root, ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Truncates: at density 2.625, dp(12) is 31.5, which becomes 31.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    private fun text(value: CharSequence, sizeSp: Float) = TextView(context).apply {
        text = value
        textSize = sizeSp
        // Every text view, the message and the descriptions alike, takes its gravity from Params,
        // which defaults to Gravity.CENTER.
        gravity = param.gravity
        setTextColor(Color.DKGRAY)
        setPadding(0, 0, 0, dp(12))
    }

    private fun button(textRes: Int, listener: DialogInterface.OnClickListener?, which: Int) = Button(context).apply {
        setText(textRes)
        setOnClickListener {
            // The listener runs before dismiss, and a null listener just closes the popup.
            listener?.onClick(this@AlertDialog, which)
            dismiss()
        }
    }
}
