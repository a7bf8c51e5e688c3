/*
 * Fills the four views of a checkable-term row into its holder: the divider, checkbox, detail icon
 * and description text. Each is looked up by id as a required view, and all but the divider are
 * cast to their field types. A missing view or a wrong type fails here. unbind does nothing.
 */
package com.privalio.presentation.ui.user.signup.terms.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;
import com.dalberio.library.design.widget.MintCheckBox;

public class CheckableTermsAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
   public CheckableTermsAdapterDelegate$ViewHolder_ViewBinding(CheckableTermsAdapterDelegate.ViewHolder holder, View view) {
      holder.dividerView = Utils.findRequiredView(view, R.id.dividerView, "field 'dividerView'");
      // The field is named termAgreementCheckbox but the id is termsAgreementCheckbox. Both
      // strings here must keep matching the real field and id names.
      holder.termAgreementCheckbox = Utils.castView(Utils.findRequiredView(view, R.id.termsAgreementCheckbox, "field 'termAgreementCheckbox'"), R.id.termsAgreementCheckbox, "field 'termAgreementCheckbox'", MintCheckBox.class);
      holder.termsDetailImageView = Utils.castView(Utils.findRequiredView(view, R.id.termsDetailImageView, "field 'termsDetailImageView'"), R.id.termsDetailImageView, "field 'termsDetailImageView'", ImageView.class);
      holder.termsDescriptionTextView = Utils.castView(Utils.findRequiredView(view, R.id.termsDescriptionTextView, "field 'termsDescriptionTextView'"), R.id.termsDescriptionTextView, "field 'termsDescriptionTextView'", TextView.class);
   }

   @Override
   public void unbind() {
   }
}
