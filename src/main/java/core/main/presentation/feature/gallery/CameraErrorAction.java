/*
 * Runnable that shows a toast with the gallery_camera_unavailable string; the string is read
 * through the fragment, so it has to run while the fragment is attached.
 */
package core.main.presentation.feature.gallery;

import com.privalio.util.ToastUtils;
import com.renrinex.R;
import com.privalio.presentation.ui.grallery.GalleryFragment;

/** No camera app to take the photo: the member is told. */
public class CameraErrorAction implements Runnable {

    private final GalleryFragment fragment;

    public CameraErrorAction(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.show(fragment.getContext(), fragment.getString(R.string.gallery_camera_unavailable));
    }
}
