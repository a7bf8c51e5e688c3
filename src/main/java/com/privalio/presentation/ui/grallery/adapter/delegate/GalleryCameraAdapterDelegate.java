/*
 * Renders the CameraItem entry of a mixed list as a camera tile. isForViewType claims positions
 * holding a CameraItem, onCreateViewHolder inflates the camera row, and onBindViewHolder attaches
 * a touch listener to the root and a click listener to the icon. The bind step reads neither the
 * item nor its position, so every camera tile behaves the same.
 */
package com.privalio.presentation.ui.grallery.adapter.delegate;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import core.main.presentation.feature.gallery.CameraListener;
import app.core.presentation.ui.gallery.model.CameraItem;
import app.core.presentation.ui.gallery.adapter.listener.CameraClickListener;
import app.core.presentation.ui.gallery.adapter.listener.CameraTouchListener;
import app.helper.view.layout.GlideLayoutInflater;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class GalleryCameraAdapterDelegate extends AdapterDelegate {
    /**
     * Public and set from outside; nothing in this class reads it.
     */
    public CameraListener eventListener;


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(Object list, int i, RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The touch listener gets both the delegate and the holder, so it can act on this row's
        // views; it is replaced on every bind.
        viewHolder.rootLayout.setOnTouchListener(new CameraTouchListener(this, viewHolder));
        // Taps on the camera icon go to a listener that receives only the delegate.
        viewHolder.cameraImageView.setOnClickListener(new CameraClickListener(this));
    }

    @Override
    public boolean isForViewType(Object list, int i) {
        return ((List) list).get(i) instanceof CameraItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(GlideLayoutInflater.inflate(viewGroup, R.layout.item_gallery_camera, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cameraImageView)
        public ImageView cameraImageView;
        @BindView(R.id.rootLayout)
        public FrameLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
