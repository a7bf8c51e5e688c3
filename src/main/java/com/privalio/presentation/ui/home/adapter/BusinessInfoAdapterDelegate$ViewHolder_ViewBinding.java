/*
 * Connects a BusinessInfoAdapterDelegate.ViewHolder to its row layout. The constructor finds six
 * views under the source view by id, checks that each has the expected class, and stores them in
 * the holder's fields. unbind sets those fields back to null. Each lookup goes through
 * Utils.findRequiredViewAsType, so a view that is missing or has the wrong type fails at
 * construction with a message that names the field. The holder stays referenced in target until
 * unbind runs.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.renrinex.R;

public class BusinessInfoAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private BusinessInfoAdapterDelegate.ViewHolder target;

  public BusinessInfoAdapterDelegate$ViewHolder_ViewBinding(
      BusinessInfoAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.useTerms = Utils.findRequiredViewAsType(source, R.id.use_terms, "field 'useTerms'", TextView.class);
    target.financeUseTerms = Utils.findRequiredViewAsType(source, R.id.e_finance_transaction_use_terms, "field 'financeUseTerms'", TextView.class);
    target.privacyTerms = Utils.findRequiredViewAsType(source, R.id.privacy_terms, "field 'privacyTerms'", TextView.class);
    target.showCompanyInfo = Utils.findRequiredViewAsType(source, R.id.show_company_info_textview, "field 'showCompanyInfo'", TextView.class);
    target.companyInfoExpansionTextView = Utils.findRequiredViewAsType(source, R.id.company_info_expansion_textview, "field 'companyInfoExpansionTextView'", TextView.class);
    target.companyInfoLayout = Utils.findRequiredViewAsType(source, R.id.company_info_expandable_layout, "field 'companyInfoLayout'", ExpandableLinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessInfoAdapterDelegate.ViewHolder target = this.target;
    // target is null after a first unbind, so a second call throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useTerms = null;
    target.financeUseTerms = null;
    target.privacyTerms = null;
    target.showCompanyInfo = null;
    target.companyInfoExpansionTextView = null;
    target.companyInfoLayout = null;
  }
}
