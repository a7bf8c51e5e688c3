/*
 * A callback that a host implements to handle the two bottom-bar buttons of the shop page.
 */
package com.privalio.presentation.ui.shop.detail;

/** The shop page's bottom bar (ShopDetailBottomView): its call and cart buttons. */
public interface OnBottomButtonClickListener {
    void onCallClick();

    void onCartClick();
}
