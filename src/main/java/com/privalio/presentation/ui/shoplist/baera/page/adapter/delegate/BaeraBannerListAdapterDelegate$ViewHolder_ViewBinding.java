package com.privalio.presentation.ui.shoplist.baera.page.adapter.delegate;

import android.view.View;

import butterknife.Unbinder;

import com.privalio.presentation.widget.PrivalioBannerView;
import com.renrinex.R;

import butterknife.internal.Utils;

public class BaeraBannerListAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public BaeraBannerListAdapterDelegate$ViewHolder_ViewBinding(BaeraBannerListAdapterDelegate.ViewHolder holder, View view) {
        // The layout item_baera_banner_list must contain a PrivalioBannerView with id bannerView, or
        // binding fails when the holder is created.
        holder.bannerView = Utils.castView(Utils.findRequiredView(view, R.id.bannerView, "field 'bannerView'"), R.id.bannerView, "field 'bannerView'", PrivalioBannerView.class);
    }

    public void unbind() {
    }
}
