/*
 * Shows a placeholder layout of seven views that sweep sideways in a repeating shimmer while
 * content loads. showLoading inflates the layout, binds the seven views into placeHolderViews and
 * starts one shared ValueAnimator. hideLoading cancels that animator, removes the layout and sets
 * the view GONE. The animator field is the only running state: attaching restarts it when the
 * layout is present and visible, and detaching cancels and drops it, so binding must happen before
 * startAnimation.
 */
package com.privalio.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.renrinex.R;

public class HomeLoadingView extends FrameLayout {
  /**
   * Filled by ButterKnife.bind in addLoadingLayout and stays null until then, so the listeners in
   * startAnimation depend on the layout having been added first.
   */
  @BindViews({
      R.id.placeholder_gradient_view1, R.id.placeholder_gradient_view2, R.id.placeholder_gradient_view3, R.id.placeholder_gradient_view4,
      R.id.placeholder_gradient_view5, R.id.placeholder_gradient_view6, R.id.placeholder_gradient_view7
  })
  View[] placeHolderViews;

  private ValueAnimator animator;

  public HomeLoadingView(Context context) {
    super(context);
  }

  public HomeLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeLoadingView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public HomeLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  private void addLoadingLayout() {
    // Inflated with attachToRoot false so this view supplies the layout params while addView does
    // the attaching; bind must follow addView so the placeholder ids are found among the children.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_home_loading, this, false);
    addView(view);
    ButterKnife.bind(this);
  }

  private void startAnimation() {
    // The null check keeps a second call from stacking another animator on the same views.
    if (null == animator) {
      animator = ValueAnimator.ofFloat(-1, 1);
      animator.setDuration(1000);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.setRepeatMode(ValueAnimator.RESTART);

      // Each frame moves every placeholder by its own width times the animated value: for a 200 px
      // view that is -200 at 0 ms, 0 at 500 ms and 200 at 1000 ms, after which RESTART jumps back
      // to -200.
      animator.addUpdateListener(animation -> {
        float translateRatio = (float) animation.getAnimatedValue();

        for (int i = 0; i < placeHolderViews.length; i++) {
          placeHolderViews[i].setTranslationX(placeHolderViews[i].getWidth() * translateRatio);
        }
      });

      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          super.onAnimationStart(animation);

          // Moves each view one width to the left before the first frame, so the sweep begins off
          // its start edge.
          for (int i = 0; i < placeHolderViews.length; i++) {
            placeHolderViews[i].setTranslationX(-placeHolderViews[i].getWidth());
          }
        }
      });

      animator.start();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Skips the start when the view is hidden or has no children, since without children
    // placeHolderViews may never have been bound.
    if (GONE != getVisibility() && getChildCount() > 0) {
      startAnimation();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Cancels and drops the animator so that a reattach builds a fresh one instead of leaving it
    // updating detached views.
    if (null != animator) {
      animator.cancel();
      animator = null;
    }
    super.onDetachedFromWindow();
  }

  public void hideLoading() {
    if (null != animator) {
      animator.cancel();
      animator = null;
    }

    removeAllViews();
    setVisibility(GONE);
  }

  public void showLoading() {
    // Acts only from GONE, so repeated calls do not inflate the layout twice.
    if (GONE == getVisibility()) {
      setVisibility(VISIBLE);
      addLoadingLayout();
      startAnimation();
    }
  }
}
