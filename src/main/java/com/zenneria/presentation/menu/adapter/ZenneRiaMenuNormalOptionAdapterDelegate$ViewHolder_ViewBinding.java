/*
 * Binds the check mark, sold-out badge, name and price views of a normal-option row into its
 * ViewHolder by id, once, when the holder is created.
 */
package com.zenneria.presentation.menu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaMenuNormalOptionAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaMenuNormalOptionAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaMenuNormalOptionAdapterDelegate.ViewHolder viewHolder, View view) {
        // Each lookup throws when the id is missing or the view is of another type, and the
        // message names the field.
        viewHolder.imageViewCheck = Utils.castView(Utils.findRequiredView(view, R.id.imageViewCheck, "field 'imageViewCheck'"), R.id.imageViewCheck, "field 'imageViewCheck'", ImageView.class);
        // The layout id imageViewSoldOut is stored in the field imageViewSouldOut, so both
        // spellings must change together if either is renamed.
        viewHolder.imageViewSouldOut = Utils.castView(Utils.findRequiredView(view, R.id.imageViewSoldOut, "field 'imageViewSouldOut'"), R.id.imageViewSoldOut, "field 'imageViewSouldOut'", ImageView.class);
        viewHolder.textViewName = Utils.castView(Utils.findRequiredView(view, R.id.textViewName, "field 'textViewName'"), R.id.textViewName, "field 'textViewName'", TextView.class);
        viewHolder.textViewPrice = Utils.castView(Utils.findRequiredView(view, R.id.textViewPrice, "field 'textViewPrice'"), R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to release.
    }
}
