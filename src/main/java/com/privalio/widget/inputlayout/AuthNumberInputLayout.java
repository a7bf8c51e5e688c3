/*
 * Verification-code field on top of BaseInputLayout that starts with the retry and reset-mobile
 * buttons and the validate icon hidden, and with validate-icon logic off. Callers attach click
 * handlers and show those buttons through the setters. Enabling or disabling input also shows or
 * hides the timer and clear button, and disabling drops focus.
 */
package com.privalio.widget.inputlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.renrinex.R;

/**
 * 인증번호용 InputField
 * <p>
 * reset auth mobile button 적용
 */

public class AuthNumberInputLayout extends BaseInputLayout {

    public AuthNumberInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRetryGetAuthButtonVisibility(GONE);
        setResetAuthMobileButtonVisibility(GONE);
        validateIconImageView.setVisibility(GONE);
        // With the flag off, updateValidateIcon returns early, so later refreshes keep the icon
        // hidden.
        setEnableValidateIconImage(false);
    }

    //편집가능여부에 따라 입력 글자삭제이미지도 제어한다.
    @Override
    public void setInputEditTextEnabled(boolean enabled) {
        super.setInputEditTextEnabled(enabled);
        setTimerTextViewVisibility((enabled)?VISIBLE:GONE);
        setClearTextImageVisibility((enabled)?VISIBLE:GONE);
        if (!enabled) {
            clearFocus();
        }
    }

    public void setResetAuthMobileButtonClickListener(OnClickListener onClickListener) {
        resetAuthMobile.setOnClickListener(onClickListener);
    }

    public void setResetAuthMobileButtonVisibility(int visibility) {
        resetAuthMobile.setVisibility(visibility);
    }

    public void setRetryGetAuthButtonClickListener(OnClickListener onClickListener) {
        retryGetAuthNumber.setOnClickListener(onClickListener);
    }

    public void setRetryGetAuthButtonVisibility(int visibility) {
        retryGetAuthNumber.setVisibility(visibility);
    }

    public void setTimerText(String value) {
        timerTextView.setText(value);
        // The value is appended to the resource prefix, e.g. "02:59" gives the prefix followed
        // directly by "02:59".
        timerTextView.setContentDescription(getContext().getString(R.string.cd_remain_time_phone_auth) + value);
    }

    public void setTimerTextViewVisibility(int visibility) {
        timerTextView.setVisibility(visibility);
    }
}
