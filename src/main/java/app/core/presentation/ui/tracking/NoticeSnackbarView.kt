/*
 * A notice bar over the tracking map, built from an inflated layout and filled by callers one
 * setter at a time: title, content, action icon, its label and two click handlers. It starts
 * hidden (GONE) and is shown or hidden as a whole through ShowingFrameLayout. The title takes one
 * of two forms: plain text alone at the larger size, or text with one bold substring above the
 * content line.
 */
package app.core.presentation.ui.tracking

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.renrinex.R

/**
 * The notice over the tracking map: a title (large, or with its highlight in bold) and content,
 * and an action button on the side; the whole bar takes a tap too.
 */
class NoticeSnackbarView(context: Context, attrs: AttributeSet?) : ShowingFrameLayout(context, attrs) {
    val titleTextView: TextView
    val contentTextView: TextView
    val actionButton: ImageButton

    init {
        // The layout is inflated into this view itself, so the lookups below must come after this
        // line.
        View.inflate(context, R.layout.view_deliverytracking_notice_snackbar, this)
        titleTextView = findViewById(R.id.noticeTitleTextView)
        contentTextView = findViewById(R.id.noticeContentTextView)
        actionButton = findViewById(R.id.noticeActionButton)
        // Visibility is set directly, so showing stays false, which matches the hidden bar until
        // show is called.
        visibility = View.GONE
    }

    fun setHasBigActionButton(big: Boolean) {
        // The size is converted from dp to pixels for this screen, dropping any fraction: at a
        // density of 3.0, 48 becomes 144 px and 32 becomes 96 px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (big) 48f else 32f, resources.displayMetrics).toInt()
        // Assigning the params back is what makes the button lay out again at the new size.
        actionButton.layoutParams = actionButton.layoutParams.apply { width = size; height = size }
    }

    /** Only the title, in the large size: the content line goes. */
    fun setSingleLargeContent(single: Boolean) {
        contentTextView.visibility = if (single) View.GONE else View.VISIBLE
        // The title is 16 sp on its own and 14 sp when the content line sits below it.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (single) 16f else 14f)
    }

    fun setLargeTitleText(text: String) {
        titleTextView.text = text
    }

    /** The title with [highlight] (a part of it) in bold. */
    fun setTitle(title: String, highlight: String) {
        val text = SpannableString(title)
        // An empty highlight is ruled out because indexOf would find it at 0; a highlight not
        // found in the title gives -1, and no text is bolded.
        val start = if (highlight.isEmpty()) -1 else title.indexOf(highlight)
        if (start >= 0) {
            // Only the first match is bolded: for "Notifications are off" with "off", characters
            // 18 to 20.
            text.setSpan(StyleSpan(Typeface.BOLD), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        titleTextView.text = text
    }

    fun setContent(content: String) {
        contentTextView.text = content
    }

    fun setActionButton(drawableResId: Int) {
        actionButton.setImageResource(drawableResId)
    }

    fun setActionButtonContentDescription(stringResId: Int) {
        // A resource id of 0 means no label and clears it, the same 0-means-none rule as in
        // SnackBarType.
        actionButton.contentDescription = if (stringResId == 0) null else context.getString(stringResId)
    }

    fun setOnActionButtonClickListener(listener: (View) -> Unit) {
        actionButton.setOnClickListener(listener)
    }

    fun setOnSnackBarClickListener(listener: (View) -> Unit) {
        // Taps anywhere on the bar go here, except on the action button, which has its own
        // listener.
        setOnClickListener(listener)
    }
}
