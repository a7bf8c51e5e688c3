/*
 * Connects EatoutShopImagesFragment to its view: the constructor finds the recycler view and close
 * wrapper by id, stores them in the fragment and sends clicks on the close wrapper to
 * onCloseClicked; unbind undoes each of these and may be called only once.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout.images;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class EatoutShopImagesFragment_ViewBinding implements Unbinder {
  private EatoutShopImagesFragment target;

  private View closeWrapperView;

  public EatoutShopImagesFragment_ViewBinding(final EatoutShopImagesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The close wrapper is kept as a plain View, so no cast is needed here.
    view = Utils.findRequiredView(source, R.id.close_wrapper, "field 'mCloseWrapper' and method 'onCloseClicked'");
    target.mCloseWrapper = view;
    closeWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EatoutShopImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCloseWrapper = null;

    // Clearing the listener drops the view's reference to the fragment captured by the click
    // handler.
    closeWrapperView.setOnClickListener(null);
    closeWrapperView = null;
  }
}
