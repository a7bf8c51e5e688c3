/*
 * Fills MenuPriceAdapter.ViewHolder's price text and dot views from the item view; a missing id,
 * or a price view that is not a TextView, makes binding throw.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class MenuPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MenuPriceAdapter$ViewHolder_ViewBinding(MenuPriceAdapter.ViewHolder viewHolder, View view) {
        viewHolder.priceTextView = Utils.castView(Utils.findRequiredView(view, R.id.menu_price_textview, "field 'priceTextView'"), R.id.menu_price_textview, "field 'priceTextView'", TextView.class);
        // The dot is bound as a plain View, so any view class is accepted.
        viewHolder.dotView = Utils.findRequiredView(view, R.id.dot_view, "field 'dotView'");
    }

    @Override
    public void unbind() {
    }
}
