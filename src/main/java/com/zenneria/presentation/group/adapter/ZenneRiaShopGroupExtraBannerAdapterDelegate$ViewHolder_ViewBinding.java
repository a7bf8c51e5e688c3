/*
 * Stores the extra-banner row's top spacer, image and bottom spacer views, found by id in the
 * inflated layout, into the holder. A missing id fails the lookup, and so does an image view that
 * is not an ImageView.
 */
package com.zenneria.presentation.group.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaShopGroupExtraBannerAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaShopGroupExtraBannerAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaShopGroupExtraBannerAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.viewTopPadding = Utils.findRequiredView(view, R.id.viewTopPadding, "field 'viewTopPadding'");
        viewHolder.imageViewUrl = Utils.castView(Utils.findRequiredView(view, R.id.imageViewUrl, "field 'imageViewUrl'"), R.id.imageViewUrl, "field 'imageViewUrl'", ImageView.class);
        viewHolder.viewBottomPadding = Utils.findRequiredView(view, R.id.viewBottomPadding, "field 'viewBottomPadding'");
    }

    /**
     * Clears nothing, so the fields stay set.
     */
    @Override
    public void unbind() {
    }
}
