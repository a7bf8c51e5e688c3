/*
 * Wires the title and subtitle text views of a title row holder to the views with matching ids in
 * the inflated row, and nulls them on unbind. Both lookups are required, so a layout missing
 * either id, or holding another view type there, fails when the holder is created.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class TitleInfoAdapterDelegate$TitleInfoViewHolder_ViewBinding implements Unbinder {
  private TitleInfoAdapterDelegate.TitleInfoViewHolder target;

  public TitleInfoAdapterDelegate$TitleInfoViewHolder_ViewBinding(
      TitleInfoAdapterDelegate.TitleInfoViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_textview, "field 'subTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleInfoAdapterDelegate.TitleInfoViewHolder target = this.target;
    // Clearing the target before the fields means a repeated unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
  }
}
