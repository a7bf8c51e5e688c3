/*
 * Wraps an inflated layout holding a CheckBox and a title TextView and exposes them as one
 * Checkable view. The inner CheckBox holds the checked state, and every method reaches it or the
 * title through findViewById on each call, with no cached references. Whenever the state is set,
 * by the android:checked attribute or by setChecked, toggle or setCheckedAnnounced, the
 * container's contentDescription is rebuilt from the title text plus a checked or unchecked string
 * resource. The setters, but not the attribute, also build an announcement string and pass it to
 * announce.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renrinex.R


class MintCheckBox(ctx: Context, attrs: AttributeSet?)
    : ConstraintLayout(ctx, attrs, 0), Checkable {

    init {
        // Attaches the layout to this view (attachToRoot true), so the findViewById lookups below
        // find the inner CheckBox and title.
        LayoutInflater.from(ctx).inflate(R.layout.view_mint_check_box, this, true)

        val a = ctx.theme.obtainStyledAttributes(attrs, R.styleable.MintCheckBox, 0, 0)
        // Defaults to unchecked when the attribute is absent.
        val checked = a.getBoolean(R.styleable.MintCheckBox_android_checked, false)
        findViewById<CheckBox>(R.id.checkBox).apply {
            isChecked = checked
        }
        // Without android:text the title stays as inflated and no contentDescription is set here.
        a.getString(R.styleable.MintCheckBox_android_text)?.let {
            findViewById<TextView>(R.id.checkBoxTitle).setText(it)
            contentDescription = describe(it, ctx, if (checked) {
                R.string.checkbox_checked_content_description
            } else {
                R.string.checkbox_unchecked_content_description
            })
        }

        // Keeps the current typeface and only changes its style, so a font set in the layout is
        // kept.
        if (a.getBoolean(R.styleable.MintCheckBox_mintCheckBoxTitleBold, false)) {
            findViewById<TextView>(R.id.checkBoxTitle).setTypeface(
                findViewById<TextView>(R.id.checkBoxTitle).typeface, Typeface.BOLD)
        } else {
            findViewById<TextView>(R.id.checkBoxTitle).setTypeface(
                findViewById<TextView>(R.id.checkBoxTitle).typeface, Typeface.NORMAL)
        }

        // Must stay after the last read from a; the TypedArray cannot be read after recycling.
        a.recycle()
    }

    /**
     * The state lives only in the inner CheckBox; this view keeps no copy.
     */
    override fun isChecked(): Boolean = findViewById<CheckBox>(R.id.checkBox).isChecked

    override fun setChecked(checked: Boolean) {
        findViewById<CheckBox>(R.id.checkBox).isChecked = checked
        // The ?. chain skips the description and the announcement when the title view or its text
        // is null, but the check state still changes.
        findViewById<TextView>(R.id.checkBoxTitle)?.text?.toString()?.let {
            contentDescription = describe(it, context, if (checked) {
                R.string.checkbox_checked_content_description
            } else {
                R.string.checkbox_unchecked_content_description
            })

            announce(context, describe(it, context, if (checked) {
                R.string.checkbox_checked_announcement
            } else {
                R.string.checkbox_unchecked_announcement
            }))
        }
    }

    override fun toggle() {
        // Goes through setChecked, so toggling also refreshes the description and announces.
        isChecked = !isChecked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // ViewGroup.setEnabled does not reach children, so the inner CheckBox is updated
        // explicitly.
        findViewById<CheckBox>(R.id.checkBox).isEnabled = enabled
    }

    fun setMaxLines(lines: Int) {
        // A value of 1 also turns on single-line mode; any other value turns it off and only caps
        // the line count.
        findViewById<TextView>(R.id.checkBoxTitle).isSingleLine = lines == 1
        findViewById<TextView>(R.id.checkBoxTitle).maxLines = lines
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // Fires on changes of the inner CheckBox, including those made by setChecked and
        // setCheckedAnnounced as well as user taps; null removes the listener.
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(listener)
    }

    fun setText(textResId: Int) {
        setText(resources.getString(textResId))
    }

    /**
     * Changes only the title; contentDescription keeps the old text until the check state is set
     * again.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.checkBoxTitle).apply {
            setText(text)
        }
    }

    /**
     * Same as setChecked except that the announcement runs only when isAnnounced is true;
     * contentDescription is updated either way.
     */
    fun setCheckedAnnounced(checked: Boolean, isAnnounced: Boolean) {
        findViewById<CheckBox>(R.id.checkBox).apply {
            isChecked = checked
        }
        findViewById<TextView>(R.id.checkBoxTitle)?.text?.toString()?.let {
            contentDescription = describe(it, context, if (checked) {
                R.string.checkbox_checked_content_description
            } else {
                R.string.checkbox_unchecked_content_description
            })
            if(isAnnounced) {
                announce(context, describe(it, context, if (checked) {
                    R.string.checkbox_checked_announcement
                } else {
                    R.string.checkbox_unchecked_announcement
                }))
            }
        }
    }

    fun setTitleSize(size: Float) {
        // The size is in raw pixels, so 42f means 42 px on any screen density.
        findViewById<TextView>(R.id.checkBoxTitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
