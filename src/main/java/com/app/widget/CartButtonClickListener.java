package com.app.widget;

import android.view.View;

import com.lantatia.widget.BMartToolbarCartView;
import com.privalio.util.DebouncedClickListener;

/** The toolbar cart button: a debounced tap runs the cart view's click callback. */
public class CartButtonClickListener extends DebouncedClickListener {
    private final BMartToolbarCartView cartView;

    public CartButtonClickListener(int disabledWhenClickTimeInterval, int clickTimeout, int repeatClickWaitTime,
                                   int forceClickInterval, BMartToolbarCartView cartView) {
        super(repeatClickWaitTime, forceClickInterval);
        this.cartView = cartView;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (cartView.onClickListener != null) {
            cartView.onClickListener.invoke();
        }
    }
}
