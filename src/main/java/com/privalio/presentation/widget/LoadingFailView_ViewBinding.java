/*
 * Wires the refresh button in a LoadingFailView layout to the view's onRetryClick and unhooks it
 * on unbind. The button is kept in a field because unbind must still reach it after the target is
 * cleared.
 */
package com.privalio.presentation.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class LoadingFailView_ViewBinding implements Unbinder {
  private LoadingFailView target;

  private View refreshButton;

  public LoadingFailView_ViewBinding(final LoadingFailView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_data_refresh_btn, "method 'onRetryClick'");
    refreshButton = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap triggers only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    refreshButton.setOnClickListener(null);
    refreshButton = null;
  }
}
