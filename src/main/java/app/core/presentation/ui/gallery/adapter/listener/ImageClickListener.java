/*
 * Holds the row position and item from bind time and passes both to the image delegate's
 * eventListener when the photo is tapped.
 */
package app.core.presentation.ui.gallery.adapter.listener;

import android.view.View;

import app.core.presentation.ui.gallery.model.ImageItem;

import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryImageAdapterDelegate;

/** A tap on a photo of the grid: picks it, or drops it when picked. */
public class ImageClickListener implements View.OnClickListener {

    private final GalleryImageAdapterDelegate delegate;
    /**
     * The position as bound; it is not read again when the tap happens.
     */
    private final int position;
    private final ImageItem item;

    public ImageClickListener(GalleryImageAdapterDelegate delegate, int position, ImageItem item) {
        this.delegate = delegate;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap is ignored.
        if (delegate.eventListener != null) {
            delegate.eventListener.onImageClick(position, item);
        }
    }
}
