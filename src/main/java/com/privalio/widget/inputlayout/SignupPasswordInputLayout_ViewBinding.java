/*
 * Extends the base view binding. After the base fields are set, it adds one more TextWatcher to
 * the input edit text that forwards each onTextChanged call to onInputTextChanged. The view and
 * the watcher are kept in fields.
 */
package com.privalio.widget.inputlayout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renrinex.R;

public class SignupPasswordInputLayout_ViewBinding extends BaseInputLayout_ViewBinding {

    public SignupPasswordInputLayout_ViewBinding(SignupPasswordInputLayout target, View source) {
        super(target, source);

        View view;
        // Looked up as required, so binding fails if the input edit text id is missing.
        view = Utils.findRequiredView(source, R.id.input_edittext, "method 'onInputTextChanged'");
        textChangedView = view;
        textChangedWatch = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(textChangedWatch);
    }

    public View textChangedView;
    public TextWatcher textChangedWatch;
}
