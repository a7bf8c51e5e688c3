/*
 * An EditText that shows its right compound drawable as a clear button only while it holds text,
 * and puts a transparent placeholder of the same size in that slot otherwise. The view registers
 * itself as its own touch, focus and text listener. The public touch and focus listener setters
 * only store a host listener, which is called after the view's own handling. Icon visibility is
 * decided in setCompoundDrawables, onFocusChange and onTextChanged. A tap counts when a press
 * starts on the icon and lifts over it; it empties the text and calls the clear listener.
 */
package com.privalio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearableEditText extends AppCompatEditText
        implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    public interface OnClearClickListener {
        void onClear();
    }

    public final int[] stateNormal = {-android.R.attr.state_checkable};
    public final int[] stateEnabled = {android.R.attr.state_enabled};
    public final int[] statePressed = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /** cross icon */
    public Drawable clearDrawable;
    public Drawable blankDrawable;
    public boolean touchPressed = false;

    public OnClearClickListener clearListener;
    public View.OnTouchListener touchListener;
    public View.OnFocusChangeListener focusListener;

    public ClearableEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // super is called because the overridden setters below only store a host listener instead
        // of registering it.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // setCompoundDrawables may already have created it during super construction
        if (blankDrawable == null) {
            // A fully transparent rectangle takes the icon's slot, so the text area can keep the
            // same width whether or not the icon shows.
            blankDrawable = new ShapeDrawable(new RectShape());
            blankDrawable.setAlpha(0);
        }

        if (!isInEditMode()) {
            // The icon starts hidden; onFocusChange and onTextChanged reveal it later.
            setClearDrawableVisible(false);
        }
    }

    private void setClearDrawableVisible(boolean visible) {
        // This goes through super so clearDrawable is not overwritten; the overridden
        // setCompoundDrawables would store the placeholder as the clear icon. The left, top and
        // bottom slots are kept as they are.
        final Drawable[] drawables = getCompoundDrawables();
        super.setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : blankDrawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final boolean isClearIconTouched(MotionEvent event) {
        Drawable drawable = getCompoundDrawables()[2];
        // Only the visible clear icon counts, so touches over the placeholder are ignored.
        if (drawable == null || drawable != clearDrawable) return false;
        // The hit zone starts one icon width left of the right padding and runs to the view's
        // right edge over the full height; e.g. width 300, right padding 16 and a 24 px icon
        // accept x from 260 to 300.
        int clearIconLocationRightBound = getWidth() - getPaddingRight() - drawable.getIntrinsicWidth();

        return event.getX() >= clearIconLocationRightBound && event.getX() <= getWidth() && event.getY() >= 0
                && event.getY() <= getHeight();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        if (clearDrawable != null) {
            // A disabled view gets stateNormal; an enabled one shows statePressed only while a
            // press on the icon is under way.
            clearDrawable.setState(isEnabled() ? (touchPressed ? statePressed : stateEnabled) : stateNormal);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The icon shows only when the field is focused and non-empty, and the host focus listener
        // is called afterwards.
        boolean showClearIcon = hasFocus && (getText().length() > 0);
        setClearDrawableVisible(showClearIcon);

        if (focusListener != null) {
            focusListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike onFocusChange, this ignores focus: any non-empty text shows the icon.
        setClearDrawableVisible(s.toString().length() > 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press that starts on the icon arms a clear.
                if (isClearIconTouched(motionEvent)) {
                    touchPressed = true;
                    if (clearDrawable != null) clearDrawable.setState(statePressed);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding off the icon disarms the press, so lifting later does nothing.
                if (touchPressed && !isClearIconTouched(motionEvent)) {
                    touchPressed = false;
                    if (clearDrawable != null) clearDrawable.setState(stateEnabled);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The armed flag is read before it is reset, so the pressed state clears on every
                // lift while a clear still needs the press to start and end on the icon.
                boolean downState = touchPressed;
                touchPressed = false;
                if (clearDrawable != null) clearDrawable.setState(stateEnabled);
                if (downState && isClearIconTouched(motionEvent)) {
                    // setText("") also fires onTextChanged, which hides the icon; the explicit
                    // call keeps it hidden.
                    setText("");
                    setClearDrawableVisible(false);

                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchPressed = false;
                if (clearDrawable != null) clearDrawable.setState(stateEnabled);
                break;
        }
        if (touchListener != null) {
            touchListener.onTouch(view, motionEvent);
        }
        // Returning false lets EditText go on with its usual touch handling such as cursor
        // placement; the host listener's result is ignored.
        return false;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The right slot is always kept as the clear icon; what actually goes to super is chosen
        // below.
        clearDrawable = right;
        if (!isInEditMode()) {
            if (blankDrawable == null) {
                blankDrawable = new ShapeDrawable(new RectShape());
                blankDrawable.setAlpha(0);
            }

            if (clearDrawable != null) {
                // The placeholder takes the icon's intrinsic size, so switching between them does
                // not shift the text.
                blankDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            }

            // The icon shows only when the field is focused and has text, the same rule
            // onFocusChange uses.
            right = (!isFocused() || getText().length() <= 0) ? blankDrawable : clearDrawable;
            super.setCompoundDrawables(left, top, right, bottom);
        } else {
            // In the layout editor the drawables pass through unchanged.
            super.setCompoundDrawables(left, top, right, bottom);
        }
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        clearListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // The listener is stored, not registered: the view stays its own focus listener and
        // forwards to this one.
        focusListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }
}
