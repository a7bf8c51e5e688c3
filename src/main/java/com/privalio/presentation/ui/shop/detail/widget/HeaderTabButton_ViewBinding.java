/*
 * Assigns HeaderTabButton's text field from its layout by id with a type check. unbind clears that
 * field and the target, and throws if it is called a second time.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class HeaderTabButton_ViewBinding implements Unbinder {
    private HeaderTabButton target;

    public HeaderTabButton_ViewBinding(HeaderTabButton target, View view) {
        this.target = target;
        // Throws if the id is missing or the view found is not a TextView.
        target.headerTabTextView = Utils.findRequiredViewAsType(view, R.id.headerTabTextView, "field 'headerTabTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        HeaderTabButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerTabTextView = null;
    }
}
