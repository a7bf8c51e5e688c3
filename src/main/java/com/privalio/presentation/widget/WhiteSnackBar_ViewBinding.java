/*
 * Finds the required title view by id, casts it to TextView and stores it in the snack bar's
 * titleTextView field; unbind leaves it in place.
 */
package com.privalio.presentation.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class WhiteSnackBar_ViewBinding implements Unbinder {

  public WhiteSnackBar_ViewBinding(WhiteSnackBar target, View source) {
    target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.title_textview, "field 'titleTextView'"), R.id.title_textview, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
