/*
 * Runnable that asks the gallery fragment's presenter to reload its images each time it runs; it
 * holds only the fragment.
 */
package core.main.presentation.feature.gallery;


import com.privalio.presentation.ui.grallery.GalleryFragment;

/** Loads the photos again (after the storage permission was granted). */
public class ReloadAction implements Runnable {

    private final GalleryFragment fragment;

    public ReloadAction(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.reloadImages();
    }
}
