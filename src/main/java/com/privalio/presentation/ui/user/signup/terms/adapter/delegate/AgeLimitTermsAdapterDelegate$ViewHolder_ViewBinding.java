/*
 * Binds the two text views of the age-limit terms row to its ViewHolder, and unbind nulls them
 * again. Each lookup throws if the view is missing or of the wrong type. Calling unbind a second
 * time throws an IllegalStateException.
 */
package com.privalio.presentation.ui.user.signup.terms.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class AgeLimitTermsAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private AgeLimitTermsAdapterDelegate.ViewHolder target;

  public AgeLimitTermsAdapterDelegate$ViewHolder_ViewBinding(AgeLimitTermsAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.termTitleTextView = Utils.findRequiredViewAsType(source, R.id.terms_title_textview, "field 'termTitleTextView'", TextView.class);
    target.termLinkTextView = Utils.findRequiredViewAsType(source, R.id.terms_link_textview, "field 'termLinkTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AgeLimitTermsAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termTitleTextView = null;
    target.termLinkTextView = null;
  }
}
