/*
 * Shows a colored error bar that fades in, stays for a delay, then slides up by its own height
 * while fading out. showWithDelay makes the bar visible at alpha 0 and posts a runnable that runs
 * the show animation; that animation's end listener builds and starts the hide set. A call while
 * the bar is marked shown first cancels the running animators, so the newest message restarts the
 * cycle. Set the text before showing, since the accessibility announcement reads it.
 */
package com.privalio.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.AccessibilityUtil;
import com.renrinex.R;

import app.core.ui.widget.HideAnimationListener;
import app.core.ui.widget.ShowAnimationRunnable;

public class ErrorSnackBar
  extends FrameLayout
{
  public static final int initialOffset = 0;
  /**
   * Replaced by a new set on each hide, so cancel reaches the hide set of the latest showing.
   */
  public AnimatorSet animatorSet = new AnimatorSet();
  @BindView(com.renrinex.R.id.error_layout)
  public ViewGroup errorLayout;
  @BindView(com.renrinex.R.id.error_textview)
  public TextView errorTextView;
  /**
   * Nothing in this class clears it after the first show, so each later call cancels before
   * restarting.
   */
  public boolean shown = false;
  public ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[] { getTranslationY(), 0.0F });
  
  public ErrorSnackBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Inflated without attaching, so it can be bound and tinted before addView puts it in place.
    View view = LayoutInflater.from(context).inflate(R.layout.widget_error_snackbar, this, false);
    ButterKnife.bind(this, view);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ErrorSnackBar);
    // Index 0 of the ErrorSnackBar styleable gives the background, falling back to the black_a60
    // color when the attribute is absent.
    int color = array.getColor(0, context.getResources().getColor(R.color.black_a60));
    errorLayout.setBackgroundColor(color);
    array.recycle();
    addView(view);
    // The layout editor preview keeps the bar visible; at runtime it starts GONE.
    if (!isInEditMode()) {
      setVisibility(View.GONE);
    }
  }
  
  public void setText(int resId)
  {
    errorTextView.setText(resId);
  }
  
  public void setText(CharSequence text)
  {
    errorTextView.setText(text);
  }
  
  /** Shows the bar for the usual time (as the callers that pass no delay use it). */
  public void show()
  {
    showWithDelay(1100L);
  }

  public void showWithDelay(final long hideDelay)
  {
    if (shown)
    {
      AnimatorSet runningSet = animatorSet;
      if (runningSet != null) {
        runningSet.cancel();
      }
      ObjectAnimator runningAnimator = translationAnimator;
      if (runningAnimator != null) {
        runningAnimator.cancel();
      }
      clearAnimation();
      setVisibility(View.GONE);
    }
    shown = true;
    // Once shown, slide up and fade out after the given delay
    AnimatorListenerAdapter showListener = new AnimatorListenerAdapter()
    {
      @Override
      public void onAnimationEnd(Animator animator)
      {
        ErrorSnackBar bar = ErrorSnackBar.this;
        int offset = ErrorSnackBar.initialOffset;
        // Ends at minus the measured height, so a bar 48 px tall ends at translationY -48.
        ObjectAnimator translation = ObjectAnimator.ofFloat(bar, "translationY", new float[] { bar.getTranslationY(), -bar.getMeasuredHeight() });
        ObjectAnimator fade = ObjectAnimator.ofFloat(bar, "alpha", new float[] { 0.0F });
        bar.animatorSet = new AnimatorSet();
        bar.animatorSet.playTogether(new Animator[] { fade, translation });
        bar.animatorSet.setStartDelay(hideDelay);
        bar.animatorSet.setDuration(300L);
        bar.animatorSet.addListener(new HideAnimationListener(bar));
        bar.animatorSet.start();
      }
    };
    setAlpha(0.0F);
    setVisibility(View.VISIBLE);
    post(new ShowAnimationRunnable(this, showListener));
    AccessibilityUtil.sendAccessibilityAnnouncement(errorTextView.getText().toString());
  }
}
