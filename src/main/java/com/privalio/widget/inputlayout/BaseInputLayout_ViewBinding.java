/*
 * Sets BaseInputLayout's view fields to the children of the inflated layout by id, as its
 * @BindView annotations declare. Each lookup uses findRequiredView, which fails at bind time when
 * the id is absent, and castView, which fails when the view is not the declared type. A layout
 * that lacks or retypes any of these thirteen views therefore breaks construction of every input
 * layout. unbind does nothing, so the fields keep their references.
 */
package com.privalio.widget.inputlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class BaseInputLayout_ViewBinding implements Unbinder {
    /**
     * source is the inflated child passed from applyAttributes, so ids are looked up under that
     * child rather than under the layout itself.
     */
    public BaseInputLayout_ViewBinding(BaseInputLayout target, View source) {
        target.labelLayout = Utils.castView(Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayout'"), R.id.label_layout, "field 'labelLayout'", ViewGroup.class);
        target.labelTextView = Utils.castView(Utils.findRequiredView(source, R.id.label_TextView, "field 'labelTextView'"), R.id.label_TextView, "field 'labelTextView'", TextView.class);
        target.topPasswordMaskingToggleButton = Utils.castView(Utils.findRequiredView(source, R.id.top_password_masking_toggle_button, "field 'topPasswordMaskingToggleButton'"), R.id.top_password_masking_toggle_button, "field 'topPasswordMaskingToggleButton'", Button.class);
        target.bottomPasswordMaskingToggleButton = Utils.castView(Utils.findRequiredView(source, R.id.bottom_password_masking_toggle_button, "field 'bottomPasswordMaskingToggleButton'"), R.id.bottom_password_masking_toggle_button, "field 'bottomPasswordMaskingToggleButton'", Button.class);
        target.hintTextView = Utils.castView(Utils.findRequiredView(source, R.id.hint_textview, "field 'hintTextView'"), R.id.hint_textview, "field 'hintTextView'", TextView.class);
        // The rest of BaseInputLayout reads inputEditText, so this view must be an
        // AppCompatEditText or the cast fails.
        target.inputEditText = Utils.castView(Utils.findRequiredView(source, R.id.input_edittext, "field 'inputEditText'"), R.id.input_edittext, "field 'inputEditText'", AppCompatEditText.class);
        // No cast is needed because the field is a plain View. BaseInputLayout later casts its
        // background to LevelListDrawable instead.
        target.inputEdittextContainer = Utils.findRequiredView(source, R.id.input_edittext_container, "field 'inputEdittextContainer'");
        target.inputClearTextImageView = Utils.castView(Utils.findRequiredView(source, R.id.clear_text_imageview, "field 'inputClearTextImageView'"), R.id.clear_text_imageview, "field 'inputClearTextImageView'", ImageView.class);
        target.timerTextView = Utils.castView(Utils.findRequiredView(source, R.id.timer_textview, "field 'timerTextView'"), R.id.timer_textview, "field 'timerTextView'", TextView.class);
        target.validateIconImageView = Utils.castView(Utils.findRequiredView(source, R.id.validate_icon_imageview, "field 'validateIconImageView'"), R.id.validate_icon_imageview, "field 'validateIconImageView'", ImageView.class);
        target.errorTextView = Utils.castView(Utils.findRequiredView(source, R.id.error_textview, "field 'errorTextView'"), R.id.error_textview, "field 'errorTextView'", TextView.class);
        target.retryGetAuthNumber = Utils.castView(Utils.findRequiredView(source, R.id.retry_get_auth_number, "field 'retryGetAuthNumber'"), R.id.retry_get_auth_number, "field 'retryGetAuthNumber'", Button.class);
        target.resetAuthMobile = Utils.castView(Utils.findRequiredView(source, R.id.reset_auth_mobile, "field 'resetAuthMobile'"), R.id.reset_auth_mobile, "field 'resetAuthMobile'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
