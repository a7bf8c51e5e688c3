package app.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.privalio.presentation.widget.ErrorSnackBar;

/** The end of the error bar's exit: it is hidden and put back in place for the next show. */
public class HideAnimationListener extends AnimatorListenerAdapter {

    private final ErrorSnackBar bar;

    public HideAnimationListener(ErrorSnackBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.setVisibility(View.GONE);
        bar.setTranslationY(0f);
        bar.setAlpha(1f);
        bar.shown = false;
    }
}
