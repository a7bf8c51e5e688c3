/*
 * Callback object for the camera tile, with no state of its own; the tap goes straight to the
 * fragment's requestCamera.
 */
package core.main.presentation.feature.gallery;

import com.privalio.presentation.ui.grallery.GalleryFragment;

/** The camera tile's tap: asks for the camera (its permission first). */
public class CameraListener {

    private final GalleryFragment fragment;

    public CameraListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    public void onCameraClick() {
        fragment.requestCamera();
    }
}
