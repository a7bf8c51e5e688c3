/*
 * Turns a remove tap on the preview strip into a call on the gallery fragment; only the position
 * is passed on, and the item argument is not read.
 */
package core.main.presentation.feature.gallery;

import app.core.presentation.ui.gallery.model.PreviewImageItem;

import com.privalio.presentation.ui.grallery.GalleryFragment;

/** The preview strip's remove buttons. */
public class PreviewListener {

    private final GalleryFragment fragment;

    public PreviewListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    public void onRemove(int position, PreviewImageItem item) {
        fragment.onPreviewRemoveRequested(position);
    }
}
