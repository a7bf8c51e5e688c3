/*
 * Phone number field that replaces the base text watcher with MobileNumberTextWatcher. getText
 * reports the number without dashes, and getOriginText returns the text as displayed. The base
 * class uses getText for clear-icon and validate-icon decisions, so those decisions use the
 * stripped number. Disabling input drops focus, hides the clear button and forces the DEACTIVATED
 * background.
 */
package com.privalio.widget.inputlayout;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.text.InputType;
import android.util.AttributeSet;

import app.base.widget.input.MobileNumberTextWatcher;

public class MobileNumberInputLayout extends BaseInputLayout {

    public MobileNumberInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the base watcher removed, its hint, error and validation resets no longer run from
        // it on edits.
        inputEditText.removeTextChangedListener(textWatcher);
        inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        inputEditText.addTextChangedListener(new MobileNumberTextWatcher(this));
    }

    private String getRealNumber() {
        String originText = inputEditText.getText().toString();
        // Example: "010-1234-5678" becomes "01012345678". Other separators such as spaces are
        // kept.
        return (originText.length() > 0) ? originText.replace("-", "") : "";
    }

    public String getOriginText() {
        return super.getText();
    }

    @Override
    public String getText() {
        return getRealNumber();
    }

    public void setInputEditTextEnabled(boolean enabled) {
        super.setInputEditTextEnabled(enabled);

        if (!enabled) {
            clearFocus();
            inputEditText.clearFocus();
            inputClearTextImageView.setVisibility(GONE);
            ((LevelListDrawable) inputEdittextContainer.getBackground()).setLevel(FieldState.DEACTIVATED.getLevel());
        }
        // The label is activated while the field is enabled, whatever the focus.
        labelTextView.setActivated(enabled);
    }

    @Override
    public void setValidation(boolean value) {
        if(value) {
            // Once turned on here, the icon stays enabled, because a false validation does not
            // turn it off.
            setEnableValidateIconImage(true);
        }
        super.setValidation(value);
    }
}
