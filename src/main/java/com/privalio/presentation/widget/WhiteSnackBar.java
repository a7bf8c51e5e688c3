/*
 * Snack bar that starts GONE and is revealed by show(). show() marks it shown, cancels any running
 * view animation and makes it INVISIBLE, which unlike GONE takes part in layout and so gives a
 * measured height. It then posts a SnackBarRunnable that carries an end listener. If that listener
 * fires while shown is still true, it queues a slide down by the view's measured height after a
 * delay and hands completion to SnackBarHideListener.
 */
package com.privalio.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.AccessibilityUtil;
import com.renrinex.R;

import app.base.core.widget.SnackBarHideListener;
import app.base.core.widget.SnackBarRunnable;
import app.main.util.HtmlUtil;

public class WhiteSnackBar extends FrameLayout {
  public boolean shown;
  public DismissListener dismissListener;

  @BindView(com.renrinex.R.id.title_textview) public TextView titleTextView;

  public WhiteSnackBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_white_snackbar, this, true));
    setVisibility(GONE);
  }

  // 3초간 보여지는 스낵바
  // 하단에서 위로 Animation 되며 3초후 사라진다.
  public void show() {
    // shown is only set to true in this class, and while it is true, calls here do nothing.
    if (shown) {
      return;
    }
    shown = true; // 보여지는 중이 아닐때만 다시 보여줌.

    animate().cancel();

    // The hide slide is queued only if shown is still true when the animation ends.
    final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        WhiteSnackBar bar = WhiteSnackBar.this;
        if (bar.shown) {
          bar.animate().translationY(bar.getMeasuredHeight()).setDuration(400).setStartDelay(3000)
              .setListener(new SnackBarHideListener(bar));
        }
      }
    };

    setVisibility(INVISIBLE);
    post(new SnackBarRunnable(this, listener));
    // The announcement reads the title already set, so setTitle must be called before show().
    AccessibilityUtil.announce(titleTextView.getText().toString());
  }

  public void setTitle(String title) {
    HtmlUtil.setHtmlText(titleTextView, title);
  }

  public interface DismissListener {
    void onDismiss();
  }
}
