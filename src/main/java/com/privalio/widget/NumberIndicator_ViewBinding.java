/*
 * Sets NumberIndicator's textView field to the view with id number_textview inside source, and
 * clears it on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.privalio.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class NumberIndicator_ViewBinding implements Unbinder {
  private NumberIndicator target;

  public NumberIndicator_ViewBinding(NumberIndicator target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.number_textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    NumberIndicator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
