/*
 * Wires the five text views of a basic-info row holder to views found by id in the inflated row,
 * and clears them again. The constructor looks each id up under the source view and assigns the
 * typed result straight into the holder's public fields. unbind nulls those same fields and drops
 * the stored target, so the pair is meant to be used once: bind, then unbind.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class BasicInfoAdapterDelegate$BasicInfoViewHolder_ViewBinding implements Unbinder {
  private BasicInfoAdapterDelegate.BasicInfoViewHolder target;

  public BasicInfoAdapterDelegate$BasicInfoViewHolder_ViewBinding(
      BasicInfoAdapterDelegate.BasicInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids, or with a different view type
    // there, fails here rather than leaving a null field; the quoted field name goes into that
    // error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textview, "field 'contentTextView'", TextView.class);
    target.description1TextView = Utils.findRequiredViewAsType(source, R.id.description1_textview, "field 'description1TextView'", TextView.class);
    target.description2TextView = Utils.findRequiredViewAsType(source, R.id.description2_textview, "field 'description2TextView'", TextView.class);
    target.remarkTextView = Utils.findRequiredViewAsType(source, R.id.remark_textview, "field 'remarkTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BasicInfoAdapterDelegate.BasicInfoViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentTextView = null;
    target.description1TextView = null;
    target.description2TextView = null;
    target.remarkTextView = null;
  }
}
