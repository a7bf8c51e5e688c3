/*
 * Fills the four @BindView fields of ZenneRiaShopLivePhotoActivity by looking up each id in the
 * given root view and casting the result to the field's type. Utils.findRequiredView throws if an
 * id is absent, so a layout that lacks any of these views fails at bind time.
 */
package com.zenneria.presentation.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;
import com.dalberio.library.design.widget.LoadingFailView;

import im.ene.toro.widget.Container;

import butterknife.internal.Utils;

public class ZenneRiaShopLivePhotoActivity_ViewBinding implements Unbinder {
    public ZenneRiaShopLivePhotoActivity_ViewBinding(ZenneRiaShopLivePhotoActivity target, View source) {
        target.recyclerViewContainer = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewContainer, "field 'recyclerViewContainer'"), R.id.recyclerViewContainer, "field 'recyclerViewContainer'", Container.class);
        target.textViewNumberIndicator = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumberIndicator, "field 'textViewNumberIndicator'"), R.id.textViewNumberIndicator, "field 'textViewNumberIndicator'", TextView.class);
        target.textViewDetail = Utils.castView(Utils.findRequiredView(source, R.id.textViewDetail, "field 'textViewDetail'"), R.id.textViewDetail, "field 'textViewDetail'", TextView.class);
        target.loadingFailView = Utils.castView(Utils.findRequiredView(source, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'", LoadingFailView.class);
    }

    /**
     * Nothing is cleared here, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
