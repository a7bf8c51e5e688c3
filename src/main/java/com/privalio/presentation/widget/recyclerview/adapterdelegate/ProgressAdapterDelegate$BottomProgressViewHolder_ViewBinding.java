/*
 * Wires the progress row's view holder to its layout: the constructor looks up the required
 * progressView, casts it and assigns it, and unbind has nothing to release because no listeners
 * are set.
 */
package com.privalio.presentation.widget.recyclerview.adapterdelegate;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.R;

import butterknife.internal.Utils;

public class ProgressAdapterDelegate$BottomProgressViewHolder_ViewBinding implements Unbinder {
  public ProgressAdapterDelegate$BottomProgressViewHolder_ViewBinding(
      ProgressAdapterDelegate.BottomProgressViewHolder target, View source) {
    target.progressView = Utils.castView(Utils.findRequiredView(source, R.id.progressView, "field 'progressView'"), R.id.progressView, "field 'progressView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
  }
}
