/*
 * Click handler for an input field's clear icon; it only passes an empty string to the layout's
 * setText, which handles everything else.
 */
package app.base.widget.input;

import android.view.View;

import com.privalio.widget.inputlayout.BaseInputLayout;

/** The clear (x) icon of an input field: empties the field. */
public class ClearTextClickListener implements View.OnClickListener {

    private final BaseInputLayout layout;

    public ClearTextClickListener(BaseInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setText("");
    }
}
