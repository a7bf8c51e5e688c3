/*
 * Binds the divider line, title, price and content views of an option-header row into its
 * ViewHolder by id when the holder is constructed.
 */
package com.zenneria.presentation.menu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaMenuOptionHeaderAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaMenuOptionHeaderAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaMenuOptionHeaderAdapterDelegate.ViewHolder viewHolder, View view) {
        // The divider is only looked up, not cast, because the field is a plain View and any
        // widget type is accepted.
        viewHolder.viewLine = Utils.findRequiredView(view, R.id.viewLine, "field 'viewLine'");
        // A missing id or wrong widget type throws here, naming the field, rather than leaving a
        // null field for the bind step.
        viewHolder.textViewOptionTitle = Utils.castView(Utils.findRequiredView(view, R.id.textViewOptionTitle, "field 'textViewOptionTitle'"), R.id.textViewOptionTitle, "field 'textViewOptionTitle'", TextView.class);
        viewHolder.textViewPrice = Utils.castView(Utils.findRequiredView(view, R.id.textViewPrice, "field 'textViewPrice'"), R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        viewHolder.textViewContent = Utils.castView(Utils.findRequiredView(view, R.id.textViewContent, "field 'textViewContent'"), R.id.textViewContent, "field 'textViewContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to release.
    }
}
