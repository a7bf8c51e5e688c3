/*
 * Holds the strip position and the picked item from bind time and passes both to the preview
 * delegate's eventListener when the remove button is tapped.
 */
package app.core.presentation.ui.gallery.adapter.listener;

import android.view.View;

import app.core.presentation.ui.gallery.model.PreviewImageItem;

import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryPreviewImageAdapterDelegate;

/** The remove button of a picked photo in the preview strip. */
public class PreviewRemoveListener implements View.OnClickListener {

    private final GalleryPreviewImageAdapterDelegate delegate;
    /**
     * The position as bound; it is not read again at tap time.
     */
    private final int position;
    private final PreviewImageItem item;

    public PreviewRemoveListener(GalleryPreviewImageAdapterDelegate delegate, int position, PreviewImageItem item) {
        this.delegate = delegate;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up at tap time; when none is set, nothing is removed.
        if (delegate.eventListener != null) {
            delegate.eventListener.onRemove(position, item);
        }
    }
}
