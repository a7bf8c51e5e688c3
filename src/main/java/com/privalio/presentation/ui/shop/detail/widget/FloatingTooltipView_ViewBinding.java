/*
 * Binds the tooltip's arrow ImageView and body TextView from the inflated layout passed as source,
 * and clears both on unbind.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class FloatingTooltipView_ViewBinding implements Unbinder {
  private FloatingTooltipView target;

  public FloatingTooltipView_ViewBinding(FloatingTooltipView target, View source) {
    this.target = target;

    // Throws if either id is missing or has another type.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.tooltip_head_imageview, "field 'headImageView'", ImageView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.tooltip_body_textview, "field 'bodyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only the first unbind clears fields; the binding forgets its target, so any later call
    // throws.
    FloatingTooltipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImageView = null;
    target.bodyTextView = null;
  }
}
