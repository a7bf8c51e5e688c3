/*
 * Binds the single nested RecyclerView of an option-group row into its ViewHolder by id.
 */
package com.zenneria.presentation.menu.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaMenuEssentialOptionGroupAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaMenuEssentialOptionGroupAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaMenuEssentialOptionGroupAdapterDelegate.ViewHolder viewHolder, View view) {
        // Throws if the inflated group layout lacks this id or the view is not a RecyclerView, so
        // the field is never null after construction.
        viewHolder.recyclerViewOption = Utils.castView(Utils.findRequiredView(view, R.id.recyclerViewOption, "field 'recyclerViewOption'"), R.id.recyclerViewOption, "field 'recyclerViewOption'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to release.
    }
}
