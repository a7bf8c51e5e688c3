/*
 * Declares the one direct message the shop page's parts can show: a toast with the given text.
 */
package com.app.presentation.ui.shop;

/** What the shop page's parts (its activity, its header) show to the user directly. */
public interface ShopDetailDisplayView {
    void showToast(String message);
}
