/*
 * Binds the tag row's TextView into the holder. It finds the view with id textView in the inflated
 * row and casts it to TextView, and throws if the layout lacks that id.
 */
package com.privalio.presentation.ui.takeout.trigger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public final class BaeminorderTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BaeminorderTagAdapter$ViewHolder_ViewBinding(BaeminorderTagAdapter.ViewHolder target,
      View source) {
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'",
        TextView.class);
  }

  @Override
  public void unbind() {
  }
}
