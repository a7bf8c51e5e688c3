/*
 * Runnable whose run calls the fragment's requestGalleryPermission; it holds only the fragment and
 * can run any number of times.
 */
package core.main.presentation.feature.gallery;


import com.privalio.presentation.ui.grallery.GalleryFragment;

/** Opens the camera once its permission is there. */
public class CameraRequestAction implements Runnable {

    private final GalleryFragment fragment;

    public CameraRequestAction(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestGalleryPermission();
    }
}
