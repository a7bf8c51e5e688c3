/*
 * Fills and clears CartView's count TextView for ButterKnife; findRequiredViewAsType fails when
 * the id is absent or has another type, and unbind works once, throwing on a second call.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class CartView_ViewBinding implements Unbinder {
    private CartView target;

    public CartView_ViewBinding(CartView target, View source) {
        this.target = target;

        target.mCartFoodCountTextView = Utils.findRequiredViewAsType(source, R.id.cart_food_count_textview, "field 'mCartFoodCountTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CartView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCartFoodCountTextView = null;
    }
}
