/*
 * EditText that shows its right compound drawable as a clear button only while it has focus and
 * text. Otherwise it puts a transparent placeholder of the same size in that slot, so the text
 * area keeps its width. clearDrawable always holds the last right drawable passed to
 * setCompoundDrawables, while setClearDrawableVisible swaps the visible slot through the
 * superclass so it never overwrites that field. onTouchEvent tracks a press on the button across
 * DOWN, MOVE and UP and clears the text only when both the DOWN and the UP land on it.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearableEditText extends AppCompatEditText implements TextWatcher {
    public Drawable blankDrawable;
    public boolean clearPressed = false;
    public OnClearClickListener clearClickListener;
    public Drawable clearDrawable;
    /**
     * statePressed is applied while a press on the button is tracked, stateEnabled otherwise, and
     * stateNotCheckable when the view is disabled.
     */
    public final int[] stateEnabled = {16842910};
    public final int[] statePressed = {16842910, 16842919};
    public final int[] stateNotCheckable = {-16842911};

    public interface OnClearClickListener {
        void onClear();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initClearDrawable();
    }

    public final boolean hasFocusedText() {
        return isFocused() && getText().length() > 0;
    }

    /**
     * setCompoundDrawables also creates blankDrawable when it is null, so whichever of the two
     * runs first creates it.
     */
    public final void initClearDrawable() {
        addTextChangedListener(this);
        if (this.blankDrawable == null) {
            this.blankDrawable = new ShapeDrawable(new RectShape());
            this.blankDrawable.setAlpha(0);
        }
        // In the layout editor the drawables stay as they were set.
        if (!isInEditMode()) {
            setClearDrawableVisible(false);
        }
    }

    /**
     * Counts only while the clear drawable is actually shown. Example: width 400, right padding
     * 16, icon 48 and drawable padding 8 make x from 328 to 400 count, over the full height.
     */
    public final boolean isInClearArea(MotionEvent event) {
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null || drawable != this.clearDrawable) {
            return false;
        }
        int startTouchX = (getWidth() - getPaddingRight()) - drawable.getIntrinsicWidth() - getCompoundDrawablePadding();
        return event.getX() >= ((float) startTouchX) && event.getX() <= ((float) getWidth()) && event.getY() >= 0.0f && event.getY() <= ((float) getHeight());
    }

    @Override // androidx.appcompat.widget.AppCompatEditText, android.view.View
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.clearDrawable != null) {
            int[] stateSet = this.stateNotCheckable;
            if (isEnabled()) {
                stateSet = this.stateEnabled;
                if (this.clearPressed) {
                    stateSet = this.statePressed;
                }
            }
            this.clearDrawable.setState(stateSet);
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // androidx.appcompat.widget.AppCompatEditText, android.view.View
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Visibility is recomputed on every focus change and every text change.
        setClearDrawableVisible(focused && getText().length() > 0);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        setClearDrawableVisible(hasFocusedText());
    }

    @Override // androidx.appcompat.widget.AppCompatEditText, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isInClearArea(event)) {
                    this.clearPressed = true;
                    if (this.clearDrawable != null) {
                        this.clearDrawable.setState(this.statePressed);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The flag is read before it is reset, so clearing needs a press that began in the
                // area and an UP that is still in it.
                boolean doReset = this.clearPressed;
                this.clearPressed = false;
                if (this.clearDrawable != null) {
                    this.clearDrawable.setState(this.stateEnabled);
                }
                if (doReset && isInClearArea(event)) {
                    setText("");
                    setClearDrawableVisible(false);
                    if (this.clearClickListener != null) {
                        this.clearClickListener.onClear();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging out of the area cancels the press, so lifting back inside it later does
                // not clear the text.
                if (this.clearPressed && !isInClearArea(event)) {
                    this.clearPressed = false;
                    if (this.clearDrawable != null) {
                        this.clearDrawable.setState(this.stateEnabled);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.clearPressed = false;
                if (this.clearDrawable != null) {
                    this.clearDrawable.setState(this.stateEnabled);
                    break;
                }
                break;
        }
        // The event still goes to the superclass, so cursor placement and focus work as usual even
        // on the button.
        return super.onTouchEvent(event);
    }

    public void setClearDrawableVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Calls the superclass so clearDrawable keeps pointing at the real button while the slot
        // shows the placeholder.
        super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? this.clearDrawable : this.blankDrawable, compoundDrawables[3]);
    }

    @Override // android.widget.TextView
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Any right drawable, including null, becomes the clear button. With null the placeholder
        // keeps its previous bounds.
        this.clearDrawable = right;
        if (isInEditMode()) {
            super.setCompoundDrawables(left, top, right, bottom);
            return;
        }
        if (this.blankDrawable == null) {
            this.blankDrawable = new ShapeDrawable(new RectShape());
            this.blankDrawable.setAlpha(0);
        }
        if (right != null) {
            this.blankDrawable.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        // The button is shown only when the view is focused and has text.
        super.setCompoundDrawables(left, top, hasFocusedText() ? right : this.blankDrawable, bottom);
    }

    public void setOnClearClickListener(OnClearClickListener clearListener) {
        this.clearClickListener = clearListener;
    }
}
