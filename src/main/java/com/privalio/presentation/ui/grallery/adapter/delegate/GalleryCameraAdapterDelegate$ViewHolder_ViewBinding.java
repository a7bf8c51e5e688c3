/*
 * Binds a camera row holder's image view and FrameLayout root by id, throwing if either is missing
 * or of another type; unbind does nothing.
 */
package com.privalio.presentation.ui.grallery.adapter.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class GalleryCameraAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public GalleryCameraAdapterDelegate$ViewHolder_ViewBinding(GalleryCameraAdapterDelegate.ViewHolder viewHolder, View view) {
        viewHolder.cameraImageView = Utils.castView(Utils.findRequiredView(view,
                R.id.cameraImageView, "field 'cameraImageView'"), R.id.cameraImageView, "field 'cameraImageView'", ImageView.class);
        // The root must be a FrameLayout, since the delegate attaches its touch listener there.
        viewHolder.rootLayout = Utils.castView(Utils.findRequiredView(view, R.id.rootLayout, "field 'rootLayout'"), R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
