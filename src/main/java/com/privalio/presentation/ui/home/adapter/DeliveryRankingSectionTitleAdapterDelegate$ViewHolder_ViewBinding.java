/*
 * Looks up the three views of a DeliveryRankingSectionTitleAdapterDelegate.ViewHolder (a text
 * view, a view group and an image view) from the row view and assigns them to its fields. unbind
 * nulls all three and drops the holder.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class DeliveryRankingSectionTitleAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryRankingSectionTitleAdapterDelegate.ViewHolder target;

  public DeliveryRankingSectionTitleAdapterDelegate$ViewHolder_ViewBinding(DeliveryRankingSectionTitleAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up when the holder is created.
    target.animateTextView1 = Utils.findRequiredViewAsType(source, R.id.animate_textview1, "field 'animateTextView1'", TextView.class);
    target.animateTextViewLayout = Utils.findRequiredViewAsType(source, R.id.animate_textview2_layout, "field 'animateTextViewLayout'", ViewGroup.class);
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.section_title_imageview, "field 'titleImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeliveryRankingSectionTitleAdapterDelegate.ViewHolder target = this.target;
    // Only one unbind per binding; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animateTextView1 = null;
    target.animateTextViewLayout = null;
    target.titleImageView = null;
  }
}
