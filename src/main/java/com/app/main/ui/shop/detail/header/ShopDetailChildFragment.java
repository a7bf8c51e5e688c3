/*
 * Base for pages hosted in the shop header; its public callback lets a page report taps back to
 * the header's view, and it stays null until something sets it.
 */
package com.app.main.ui.shop.detail.header;

import androidx.fragment.app.Fragment;

/** A fragment inside the shop page's header (a photo page); the header hands itself over as [callback] when it attaches. */
public abstract class ShopDetailChildFragment extends Fragment {
    public ShopDetailHeaderView callback;
}
