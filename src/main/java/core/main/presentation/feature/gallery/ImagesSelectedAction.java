/*
 * Returns RESULT_OK with the paths under ImagePicker.EXTRA_IMAGE_PATHS and then finishes the host
 * activity, so the result is in place before the opener resumes.
 */
package core.main.presentation.feature.gallery;

import android.app.Activity;
import android.content.Intent;

import com.privalio.presentation.ui.grallery.GalleryFragment;
import com.privalio.util.picker.ImagePicker;

import java.util.ArrayList;

/** Hands the picked photos (in the order picked) back to the screen that opened the gallery, and closes it. */
public class ImagesSelectedAction implements Runnable {

    private final GalleryFragment fragment;
    private final ArrayList<String> imageUrls;

    public ImagesSelectedAction(GalleryFragment fragment, ArrayList<String> imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }

    @Override
    public void run() {
        // requireActivity throws once the fragment is detached, so this has to run while it is
        // attached.
        Activity activity = fragment.requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATHS, imageUrls));
        activity.finish();
    }
}
