/*
 * Runnable that sets the fragment's preview RecyclerView to GONE, so the strip no longer takes
 * layout space; it only changes visibility and starts no animation.
 */
package core.main.presentation.feature.gallery;

import android.view.View;
import com.privalio.presentation.ui.grallery.GalleryFragment;

/** The strip's slide out of view ended: it is hidden. */
public class ShowAnimationAction implements Runnable {

    private final GalleryFragment fragment;

    public ShowAnimationAction(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.previewRecyclerView.setVisibility(View.GONE);
    }
}
