/*
 * Binds an image tile holder's order number text, image view and selection overlay by id, throwing
 * on a missing id or wrong type; unbind does nothing.
 */
package com.privalio.presentation.ui.grallery.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class GalleryImageAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public GalleryImageAdapterDelegate$ViewHolder_ViewBinding(GalleryImageAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.orderNumberTextView = Utils.castView(Utils.findRequiredView(view,
                R.id.orderNumberTextView, "field 'orderNumberTextView'"), R.id.orderNumberTextView, "field 'orderNumberTextView'", TextView.class);
        viewHolder.imageView = Utils.castView(Utils.findRequiredView(view, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", ImageView.class);
        // The overlay is kept as a plain View; the delegate only toggles its visibility.
        viewHolder.selectedView = Utils.findRequiredView(view, R.id.selectedView, "field 'selectedView'");
    }

    @Override
    public void unbind() {
    }
}
