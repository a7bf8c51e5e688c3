/*
 * Binds the filter row's nested RecyclerView into the holder. It finds the view with id
 * recyclerView in the inflated row and casts it to RecyclerView, and throws if the layout lacks
 * that id.
 */
package com.privalio.presentation.ui.takeout.trigger;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class BaeminorderTriggerFilterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public BaeminorderTriggerFilterDelegate$ViewHolder_ViewBinding(
      BaeminorderTriggerFilterDelegate.ViewHolder target, View source) {
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView,
        "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
