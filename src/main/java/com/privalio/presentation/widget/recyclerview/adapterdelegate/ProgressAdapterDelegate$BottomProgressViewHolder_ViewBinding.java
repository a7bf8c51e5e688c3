package com.privalio.presentation.widget.recyclerview.adapterdelegate;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.R;

import q6.b.c;

public class ProgressAdapterDelegate$BottomProgressViewHolder_ViewBinding implements Unbinder {
  public ProgressAdapterDelegate$BottomProgressViewHolder_ViewBinding(
      ProgressAdapterDelegate.BottomProgressViewHolder target, View source) {
    // The binder looks up progressView in the inflated row and checks that it is a
    // LottieAnimationView.
    target.progressView = c.a(c.b(source, R.id.progressView, "field 'progressView'"), R.id.progressView, "field 'progressView'", LottieAnimationView.class);
  }
}
