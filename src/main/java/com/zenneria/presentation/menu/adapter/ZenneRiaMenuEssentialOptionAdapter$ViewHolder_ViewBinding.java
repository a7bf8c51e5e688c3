/*
 * Binds the four views of an essential-option row into the adapter's ViewHolder by resource id,
 * checking that each is present and of the expected widget type. Binding happens once, in the
 * constructor, so the holder's fields are set before any onBindViewHolder call.
 */
package com.zenneria.presentation.menu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaMenuEssentialOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is absent from the inflated row or the view is not the named
     * class, so a layout change shows up when the holder is created rather than during binding.
     */
    public ZenneRiaMenuEssentialOptionAdapter$ViewHolder_ViewBinding(ZenneRiaMenuEssentialOptionAdapter.ViewHolder viewHolder, View view) {
        viewHolder.imageViewCircle = Utils.castView(Utils.findRequiredView(view, R.id.imageViewCircle, "field 'imageViewCircle'"), R.id.imageViewCircle, "field 'imageViewCircle'", ImageView.class);
        viewHolder.imageViewCheck = Utils.castView(Utils.findRequiredView(view, R.id.imageViewCheck, "field 'imageViewCheck'"), R.id.imageViewCheck, "field 'imageViewCheck'", ImageView.class);
        viewHolder.textViewOptionCenter = Utils.castView(Utils.findRequiredView(view, R.id.textViewOptionCenter, "field 'textViewOptionCenter'"), R.id.textViewOptionCenter, "field 'textViewOptionCenter'", TextView.class);
        viewHolder.textViewOptionBottom = Utils.castView(Utils.findRequiredView(view, R.id.textViewOptionBottom, "field 'textViewOptionBottom'"), R.id.textViewOptionBottom, "field 'textViewOptionBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to release.
    }
}
