/*
 * A Runnable that shrinks and fades the field's validate icon from full size to nothing in 200 ms,
 * then sets it GONE. The running AnimatorSet is stored in the icon's tag, the same slot
 * ShowValidateIconTask uses, so whatever reads the tag sees the latest animation.
 */
package app.base.widget.input;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.privalio.widget.inputlayout.BaseInputLayout;

/** Shrinks the validate (check) icon away, then hides it. */
public class HideValidateIconTask implements Runnable {

    private final BaseInputLayout layout;

    public HideValidateIconTask(BaseInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        final View icon = layout.validateIconImageView;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(icon, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0f),
                ObjectAnimator.ofFloat(icon, "alpha", 1f, 0f));
        set.setDuration(200L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon goes GONE only after the end, so the shrink stays visible; its scale
                // and alpha are left at zero, and the show task starts again from zero.
                icon.setVisibility(View.GONE);
            }
        });
        icon.setTag(set);
        set.start();
    }
}
