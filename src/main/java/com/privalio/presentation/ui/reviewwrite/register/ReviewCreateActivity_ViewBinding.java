/*
 * Assigns the activity's toolbar field from its layout when constructed and nulls it on unbind,
 * failing if the toolbar id is missing or has another view type.
 */
package com.privalio.presentation.ui.reviewwrite.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class ReviewCreateActivity_ViewBinding implements Unbinder {
  private ReviewCreateActivity target;

  public ReviewCreateActivity_ViewBinding(ReviewCreateActivity target, View source) {
    this.target = target;

    target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
  }

  @Override
  public void unbind() {
    ReviewCreateActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privalioToolbar = null;
  }
}
