/*
 * Fills the agree-all row holder's title text and checkbox from the row view. Each view is looked
 * up by id as a required view and cast to its field's type, so a missing or mistyped view fails in
 * this constructor. unbind does nothing, so the fields keep their views.
 */
package com.privalio.presentation.ui.user.signup.terms.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;
import com.dalberio.library.design.widget.MintCheckBox;

public class AgreeAllTermsAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
   public AgreeAllTermsAdapterDelegate$ViewHolder_ViewBinding(AgreeAllTermsAdapterDelegate.ViewHolder holder, View view) {
      holder.termsTitleTextView = Utils.castView(Utils.findRequiredView(view, R.id.termsTitleTextView, "field 'termsTitleTextView'"), R.id.termsTitleTextView, "field 'termsTitleTextView'", TextView.class);
      holder.agreeAllTermsCheckbox = Utils.castView(Utils.findRequiredView(view, R.id.agreeAllTermsCheckbox, "field 'agreeAllTermsCheckbox'"), R.id.agreeAllTermsCheckbox, "field 'agreeAllTermsCheckbox'", MintCheckBox.class);
   }

   @Override
   public void unbind() {
   }
}
