/*
 * Callback for an ad header's info tap, passing the tapped icon view and the header's data.
 */
package com.privalio.ui.shoplist.pager;

import android.widget.ImageView;

/** The info button ([adIconView]) of an ad section's header was tapped. */
public interface AdClickListener {
    void onAdClick(ImageView adIconView, ShopHeaderInfo headerInfo);
}
