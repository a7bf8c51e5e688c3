/*
 * Fills the ViewHolder's player view, description and loading image by id from the item view,
 * using the same required-view lookup and cast as the activity binding; a missing id throws at
 * bind time, and unbind leaves the fields set.
 */
package com.zenneria.presentation.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renrinex.R;

import butterknife.internal.Utils;

public class ZenneRiaShopLivePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ZenneRiaShopLivePhotoAdapter$ViewHolder_ViewBinding(ZenneRiaShopLivePhotoAdapter.ViewHolder target, View source) {
        target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.playerView, "field 'playerView'"), R.id.playerView, "field 'playerView'", PlayerView.class);
        target.textViewDescription = Utils.castView(Utils.findRequiredView(source, R.id.textViewDescription, "field 'textViewDescription'"), R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
        target.imageViewLoading = Utils.castView(Utils.findRequiredView(source, R.id.imageViewLoading, "field 'imageViewLoading'"), R.id.imageViewLoading, "field 'imageViewLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
