/*
 * Pairs of Android platform animation resources, one enter and one exit, for each of the two web
 * screen styles.
 */
package app.main.ui.web;

/**
 * How a web screen slides in and out: a back-arrow screen slides from the side, a close (X)
 * screen fades.
 */
public enum TransitionAnimation {
    /**
     * Slides in from the left and out to the right.
     */
    BACK_STYLE(android.R.anim.slide_in_left, android.R.anim.slide_out_right),
    CLOSE_STYLE(android.R.anim.fade_in, android.R.anim.fade_out);

    public final int enterAnim;
    public final int exitAnim;

    TransitionAnimation(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }
}
