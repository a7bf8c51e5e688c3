/*
 * A Runnable that grows and fades the validate icon from nothing to full size in 200 ms. It never
 * changes the icon's visibility, so the icon must already be visible for the pop to show; keeping
 * the set in the tag lets a later show or hide find it.
 */
package app.base.widget.input;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.privalio.widget.inputlayout.BaseInputLayout;

/** Pops the validate (check) icon in; the running animator is kept in the icon's tag. */
public class ShowValidateIconTask implements Runnable {

    private final BaseInputLayout layout;

    public ShowValidateIconTask(BaseInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        View icon = layout.validateIconImageView;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(icon, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(icon, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(icon, "alpha", 0f, 1f));
        set.setDuration(200L);
        icon.setTag(set);
        set.start();
    }
}
