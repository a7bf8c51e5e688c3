/*
 * Looks up the three views of an event row inside the row's view and stores them on the holder;
 * unbind clears them again. Each lookup throws an exception that names the field if the id is
 * missing or the view has another type.
 */
package com.privalio.presentation.ui.event.list.adapter.delegate;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class EventAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private EventAdapterDelegate.ViewHolder target;

  public EventAdapterDelegate$ViewHolder_ViewBinding(EventAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.event_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.termsTextView = Utils.findRequiredViewAsType(source, R.id.event_terms_textview, "field 'termsTextView'", TextView.class);
    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.event_banner_imageview, "field 'bannerImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventAdapterDelegate.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.termsTextView = null;
    target.bannerImageView = null;
  }
}
