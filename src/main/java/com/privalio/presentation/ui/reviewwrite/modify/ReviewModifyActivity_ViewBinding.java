/*
 * Assigns the activity's toolbar field from its layout when constructed and clears that field on
 * unbind; the binding keeps a reference to the activity until unbind runs.
 */
package com.privalio.presentation.ui.reviewwrite.modify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

public class ReviewModifyActivity_ViewBinding implements Unbinder {
  private ReviewModifyActivity target;

  public ReviewModifyActivity_ViewBinding(ReviewModifyActivity target, View source) {
    this.target = target;

    target.privalioToolbar = Utils.findRequiredViewAsType(source, R.id.privalio_toolbar, "field 'privalioToolbar'", PrivalioToolbar.class);
  }

  @Override
  public void unbind() {
    ReviewModifyActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privalioToolbar = null;
  }
}
