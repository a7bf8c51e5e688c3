/*
 * Sign-up password field that starts masked and toggles masking from the top button through
 * PasswordToggleListener. onInputTextChanged shows that button for non-empty text on each edit.
 * refreshState shows it only while focused with text, and hides it and re-masks when focus leaves.
 * onReset re-masks too.
 */
package com.privalio.widget.inputlayout;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import butterknife.OnTextChanged;

import com.renrinex.R;

import app.base.widget.input.PasswordToggleListener;

public class SignupPasswordInputLayout extends BaseInputLayout {
    public boolean passwordMasked;

    public SignupPasswordInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // refreshState has already masked once during the base constructor. This call repeats it
        // before the toggle listener is attached.
        applyPasswordMask();
        topPasswordMaskingToggleButton.setOnClickListener(new PasswordToggleListener(this));
    }

    @Override
    public void onReset() {
        applyPasswordMask();
    }

    @Override
    public void refreshState() {
        super.refreshState();
        if (hasFocus()) {
            topPasswordMaskingToggleButton.setVisibility((getText().length() > 0) ? VISIBLE : GONE);
        } else {
            topPasswordMaskingToggleButton.setVisibility(GONE);
            applyPasswordMask();
        }
    }

    public final void applyPasswordMask() {
        // Keep the base text watcher quiet while the input type changes
        ignoreTextChange = true;
        inputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // The cursor is moved to the end of the existing text after the type change.
        inputEditText.setSelection(getText().length());
        topPasswordMaskingToggleButton.setText(R.string.show_masking_text);
        passwordMasked = true;
        ignoreTextChange = false;
    }

    /**
     * Called through the watcher that SignupPasswordInputLayout_ViewBinding attaches when
     * ButterKnife.bind runs in applyAttributes. It runs on every change, even while
     * ignoreTextChange is set.
     */
    @OnTextChanged(value = R.id.input_edittext, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onInputTextChanged(CharSequence s) {
        topPasswordMaskingToggleButton.setVisibility((s.length() == 0) ? GONE : VISIBLE);
    }

}
