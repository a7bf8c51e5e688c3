/*
 * Fills the three public fields of the menu group header ViewHolder from its inflated row. It
 * throws if an id is missing, or if the title view is not a TextView.
 */
package com.zenneria.presentation.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaMenuGroupHeaderAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaMenuGroupHeaderAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaMenuGroupHeaderAdapterDelegate.ViewHolder viewHolder, View view) {
        // The divider and padding stay plain Views with no cast, so any widget type at these ids
        // is accepted.
        viewHolder.viewDivider = Utils.findRequiredView(view, R.id.viewDivider, "field 'viewDivider'");
        viewHolder.textViewMenuGroupName = Utils.castView(Utils.findRequiredView(view, R.id.textViewMenuGroupName, "field 'textViewMenuGroupName'"), R.id.textViewMenuGroupName, "field 'textViewMenuGroupName'", TextView.class);
        viewHolder.viewTopPadding2 = Utils.findRequiredView(view, R.id.viewTopPadding2, "field 'viewTopPadding2'");
    }

    @Override
    public void unbind() {
    }
}
