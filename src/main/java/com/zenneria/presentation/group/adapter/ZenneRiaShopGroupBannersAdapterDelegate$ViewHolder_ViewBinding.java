/*
 * Wires a banners row's holder to its layout: ButterKnife.bind in the holder's constructor reaches
 * this class by its name, and the constructor stores the PrivalioBannerView found under
 * privalioBannerView.
 */
package com.zenneria.presentation.group.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import butterknife.internal.Utils;

public final class ZenneRiaShopGroupBannersAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaShopGroupBannersAdapterDelegate$ViewHolder_ViewBinding(ZenneRiaShopGroupBannersAdapterDelegate.ViewHolder viewHolder, View view) {
        // The lookup fails if the layout lacks privalioBannerView or it is not a PrivalioBannerView.
        viewHolder.privalioBannerView = Utils.castView(Utils.findRequiredView(view, R.id.privalioBannerView, "field 'privalioBannerView'"), R.id.privalioBannerView, "field 'privalioBannerView'", PrivalioBannerView.class);
    }

    /**
     * Nothing is released, so the holder keeps its view reference after unbinding.
     */
    @Override
    public void unbind() {
    }
}
