/*
 * Sets the alpha of the holder's thumbnail from each touch event, dimming it while a finger rests
 * or moves on it and restoring it on any other action.
 */
package app.core.presentation.ui.gallery.adapter.listener;

import android.view.MotionEvent;
import android.view.View;

import app.core.presentation.ui.gallery.model.PreviewImageItem;

import com.privalio.presentation.ui.grallery.adapter.delegate.GalleryPreviewImageAdapterDelegate;

/** Dims a picked photo of the preview strip while it is touched. */
public class PreviewTouchListener implements View.OnTouchListener {

    private final GalleryPreviewImageAdapterDelegate delegate;
    private final GalleryPreviewImageAdapterDelegate.ViewHolder holder;
    private final int position;
    private final PreviewImageItem item;

    public PreviewTouchListener(GalleryPreviewImageAdapterDelegate delegate, GalleryPreviewImageAdapterDelegate.ViewHolder holder,
                                int position, PreviewImageItem item) {
        this.delegate = delegate;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // DOWN or MOVE gives 0.6; UP, CANCEL or any other action gives full alpha 1, so a finished
        // touch always leaves the thumbnail undimmed.
        holder.thumbnailImageView.setAlpha(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ? 0.6f : 1f);
        // False leaves the event unconsumed, so the view's own click handling still sees it.
        return false;
    }
}
