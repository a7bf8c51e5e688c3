/*
 * Mutable holder passed between the steps of the add-to-cart flight; the scale step's listener
 * reads startView, targetView, moveDuration, listener and animationView from it.
 */
package app.zenneria.presentation.shopdetail.animation;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.lang.ref.WeakReference;

/** Everything the add-to-cart flight needs: where it starts and ends, its picture and timings. */
public class ButtonAnimationParam {
    /**
     * Held weakly so that a pending flight does not keep a finished activity in memory.
     */
    public WeakReference<Activity> activityRef;
    public View startView;
    public int startWidth;
    public int startHeight;
    public int drawableRes;
    public long scaleDuration;
    public long moveDuration;
    public View targetView;
    public int targetWidth;
    public int targetHeight;
    public int containerTop;
    public int containerHeight;
    public Animator.AnimatorListener listener;
    public Bitmap bitmap;
    public AnimationImageView animationView;
}
