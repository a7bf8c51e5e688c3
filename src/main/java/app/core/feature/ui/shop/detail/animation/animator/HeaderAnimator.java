/*
 * Contract for the collapsed toolbar; the boolean chooses between an animated and an immediate
 * change.
 */
package app.core.feature.ui.shop.detail.animation.animator;

/** Shows or hides the shop page's collapsed toolbar (the one with the shop's name) as the header scrolls away. */
public interface HeaderAnimator {

    void show(boolean animation);

    void hide(boolean animation);

    boolean isShown();
}
