/*
 * Runnable that fixes a preview position when built and hands that same position to the
 * presenter's removePreview each time it runs; the position is not checked here.
 */
package core.main.presentation.feature.gallery;

import com.privalio.presentation.ui.grallery.GalleryFragment;

/** Drops the picked photo at [position] of the preview strip. */
public class RemovePreviewAction implements Runnable {

    private final GalleryFragment fragment;
    private final int position;

    public RemovePreviewAction(GalleryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.presenter.removePreview(position);
    }
}
