/*
 * Animation listener that reacts only to the end, handing the action to the fragment's runSafely
 * instead of running it directly; start and repeat do nothing.
 */
package core.main.presentation.feature.gallery;

import android.view.animation.Animation;

import com.privalio.presentation.ui.grallery.GalleryFragment;

/** Runs [action] when the animation ends, while the fragment is still there. */
public class AnimationEndListener implements Animation.AnimationListener {

    private final GalleryFragment fragment;
    private final Runnable action;

    public AnimationEndListener(GalleryFragment fragment, Runnable action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.runSafely(action);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
