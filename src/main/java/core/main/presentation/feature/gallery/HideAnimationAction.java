/*
 * Runnable that sets the fragment's preview strip to VISIBLE; running it again changes nothing.
 */
package core.main.presentation.feature.gallery;

import android.view.View;
import com.privalio.presentation.ui.grallery.GalleryFragment;

/** The strip's slide into view ended: it stays shown. */
public class HideAnimationAction implements Runnable {

    private final GalleryFragment fragment;

    public HideAnimationAction(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.previewRecyclerView.setVisibility(View.VISIBLE);
    }
}
