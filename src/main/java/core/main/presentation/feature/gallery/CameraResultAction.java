/*
 * Runnable that passes the fragment's cameraImageUri to the presenter; a null uri adds nothing and
 * only resets the resume flag there.
 */
package core.main.presentation.feature.gallery;


import com.privalio.presentation.ui.grallery.GalleryFragment;

/** The camera's photo is added to the gallery and picked. */
public class CameraResultAction implements Runnable {

    private final GalleryFragment fragment;

    public CameraResultAction(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.addCameraImage(fragment.cameraImageUri);
    }
}
