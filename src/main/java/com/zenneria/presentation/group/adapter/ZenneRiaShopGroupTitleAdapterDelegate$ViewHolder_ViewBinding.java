/*
 * Stores the title row's TextView, found under textViewTitle in the inflated layout, into the
 * holder. The lookup fails if the id is missing or names another view type, and unbind releases
 * nothing.
 */
package com.zenneria.presentation.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaShopGroupTitleAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaShopGroupTitleAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaShopGroupTitleAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.textViewTitle = Utils.castView(Utils.findRequiredView(view, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
