/*
 * Login field that hides the label and validate icon and can mask a password. When
 * passwordMaskingEnabled is set, refreshState shows the bottom toggle only while focused with
 * text, and re-masks when focus is lost. onReset re-masks as well. While the flag is false the
 * toggle stays hidden.
 */
package com.privalio.widget.inputlayout;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.renrinex.R;

public class LoginInputLayout extends BaseInputLayout {
    public boolean passwordMasked;
    public boolean passwordMaskingEnabled;

    public LoginInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The validate icon is hidden and its logic turned off, so later refreshState calls leave
        // it hidden.
        labelLayout.setVisibility(GONE);
        validateIconImageView.setVisibility(GONE);
        setEnableValidateIconImage(false);
    }

    @Override
    public void onReset() {
        if (passwordMaskingEnabled) {
            applyPasswordMask();
        }
    }

    @Override
    public void refreshState() {
        // This override already runs during the base constructor, while passwordMaskingEnabled is
        // still false, so the toggle starts hidden.
        super.refreshState();
        if (passwordMaskingEnabled) {
            if (hasFocus()) {
                bottomPasswordMaskingToggleButton.setVisibility((getText().length() > 0) ? VISIBLE : GONE);
            } else {
                bottomPasswordMaskingToggleButton.setVisibility(GONE);
                applyPasswordMask();
            }
        } else {
            bottomPasswordMaskingToggleButton.setVisibility(GONE);
        }
    }

    public final void applyPasswordMask() {
        inputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // After the input type switch the cursor is placed at the end of the current text.
        inputEditText.setSelection(getText().length());
        bottomPasswordMaskingToggleButton.setText(R.string.show_masking_text);
        passwordMasked = true;
    }

}
