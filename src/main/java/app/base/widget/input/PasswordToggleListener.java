/*
 * Click handler for the password's show/hide button. When the text is shown, it lets the layout
 * mask it again; when it is masked, it switches the edit text to a visible-password input type,
 * puts the cursor at the end and relabels the button.
 */
package app.base.widget.input;

import android.text.InputType;
import android.view.View;

import com.privalio.widget.inputlayout.SignupPasswordInputLayout;
import com.renrinex.R;

/** The password field's show/hide button: shows the password as typed, or masks it again. */
public class PasswordToggleListener implements View.OnClickListener {

    private final SignupPasswordInputLayout layout;

    public PasswordToggleListener(SignupPasswordInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!layout.passwordMasked) {
            layout.applyPasswordMask();
            return;
        }
        // Raised around the input-type change, so the layout's text watching ignores the text
        // events that change may fire.
        layout.ignoreTextChange = true;
        layout.inputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // The text's length is the position after the last character.
        layout.inputEditText.setSelection(layout.getText().length());
        layout.topPasswordMaskingToggleButton.setText(R.string.hide_masking_text);
        layout.passwordMasked = false;
        layout.ignoreTextChange = false;
    }
}
