/*
 * Runnable that shows a toast with the gallery's camera-permission-denied text, using the fragment
 * given at construction for both its context and the string.
 */
package core.main.presentation.feature.gallery;

import com.privalio.util.ToastUtils;
import com.renrinex.R;
import com.privalio.presentation.ui.grallery.GalleryFragment;

/** The camera permission was refused: the member is told. */
public class PermissionDeniedAction implements Runnable {

    private final GalleryFragment fragment;

    public PermissionDeniedAction(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.show(fragment.getContext(), fragment.getString(R.string.gallery_camera_permission_denied));
    }
}
