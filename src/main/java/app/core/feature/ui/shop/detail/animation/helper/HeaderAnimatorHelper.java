/*
 * Turns the header's scroll offset into a show or hide call on a HeaderAnimator.
 */
package app.core.feature.ui.shop.detail.animation.helper;

import app.core.feature.ui.shop.detail.animation.animator.HeaderAnimator;

/** Decides from the header's position whether the collapsed toolbar shows: once the header has scrolled up to the toolbar. */
public class HeaderAnimatorHelper {

    private final HeaderAnimator animator;

    public HeaderAnimatorHelper(HeaderAnimator animator) {
        this.animator = animator;
    }

    /** [headerY] is the header's (negative) offset, [collapseAt] the scroll at which only the toolbar is left. */
    public void update(float headerY, int collapseAt, boolean animation) {
        // With collapseAt 250, a headerY of -300 or -250 shows the toolbar and -200 hides it;
        // every call is forwarded, and the animator ignores repeats.
        if (-headerY >= collapseAt) {
            animator.show(animation);
        } else {
            animator.hide(animation);
        }
    }
}
