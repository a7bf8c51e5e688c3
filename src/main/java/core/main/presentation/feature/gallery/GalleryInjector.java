/*
 * Gives a gallery fragment a new GalleryPresenter bound to it; a gallery activity is accepted with
 * nothing set, and any other target gets false.
 */
package core.main.presentation.feature.gallery;

import app.di.android.support.PlainInjector;

import com.privalio.presentation.ui.grallery.GalleryActivity;
import com.privalio.presentation.ui.grallery.GalleryFragment;

/** The gallery's objects, made in plain code: the fragment's presenter (the activity needs none). */
public class GalleryInjector implements PlainInjector {

    @Override
    public boolean inject(Object target) {
        if (target instanceof GalleryFragment) {
            GalleryFragment fragment = (GalleryFragment) target;
            // requireContext throws unless the fragment is attached, so injection has to come
            // after attach.
            fragment.presenter = new GalleryPresenter(fragment.requireContext(), fragment);
            return true;
        }
        return target instanceof GalleryActivity;
    }
}
