/*
 * Shows or hides the collapsed toolbar through the header animator, animated or not as given. It
 * does nothing until both header views exist.
 */
package app.core.feature.ui.shop.detail;

import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** After a scroll: the collapsed toolbar shows once the header has scrolled up to it, else hides. */
public final class HeaderVisibilityRunnable implements Runnable {

    private final ShopDetailFragment fragment;
    private final boolean animation;

    public HeaderVisibilityRunnable(ShopDetailFragment fragment, boolean animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override public void run() {
        if (fragment.headerAnimator == null || fragment.headerLayout == null) {
            return;
        }
        // getY turns negative as the header scrolls up. With a range of 200 px, a y of -200 shows
        // the toolbar and a y of -150 hides it.
        if (-fragment.headerLayout.getY() >= fragment.headerLayout.getScrollRange()) {
            fragment.headerAnimator.show(animation);
        } else {
            fragment.headerAnimator.hide(animation);
        }
    }
}
