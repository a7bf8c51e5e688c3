/*
 * Grid tap callback: the position is ignored and only the item counts, and the presenter decides
 * whether to pick it, drop it, or refuse at the limit.
 */
package core.main.presentation.feature.gallery;

import app.core.presentation.ui.gallery.model.ImageItem;

import com.privalio.presentation.ui.grallery.GalleryFragment;

/** The grid's photo taps: the presenter picks or drops the photo. */
public class ImageListener {

    private final GalleryFragment fragment;

    public ImageListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    public void onImageClick(int position, ImageItem item) {
        fragment.presenter.toggleImage(item);
    }
}
