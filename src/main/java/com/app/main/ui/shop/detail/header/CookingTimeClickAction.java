/*
 * Forwards a tap on the cooking time's help mark to the header fragment's tab listener. When no
 * listener is set, the tap does nothing.
 */
package com.app.main.ui.shop.detail.header;

import android.view.View;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** A tap on the cooking time's question mark: the page shows the cooking time tooltip. */
public class CookingTimeClickAction implements View.OnClickListener {
    private final ShopDetailHeaderFragment fragment;

    public CookingTimeClickAction(ShopDetailHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.tabListener != null) {
            fragment.tabListener.showCookingTimeQuestionMark();
        }
    }
}
