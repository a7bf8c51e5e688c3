/*
 * Holds one album row's item from bind time and, on a tap, hands that item to the eventListener of
 * the album delegate.
 */
package app.core.presentation.ui.gallery.adapter.listener;

import android.view.View;

import app.core.presentation.ui.gallery.model.AlbumItem;

import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryAlbumAdapterDelegate;

/** A tap on an album of the album list: the grid shows its photos. */
public class AlbumClickListener implements View.OnClickListener {

    private final GalleryAlbumAdapterDelegate delegate;
    private final AlbumItem item;

    public AlbumClickListener(GalleryAlbumAdapterDelegate delegate, AlbumItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the tap happens, so one set after binding still gets it; with
        // none set, the tap is dropped.
        if (delegate.eventListener != null) {
            delegate.eventListener.onAlbumClick(item);
        }
    }
}
