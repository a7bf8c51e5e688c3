/*
 * Binds the terms fragment's list, next button and error bar to views in the inflated layout,
 * throwing if any required view is missing or has the wrong type. A click on the next button calls
 * presenter.onNextClicked, so the presenter must be injected before the first click.
 */
package com.privalio.presentation.ui.user.signup.terms;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.renrinex.R;

public class TermsAgreementFragment_ViewBinding implements Unbinder {
  public TermsAgreementFragment_ViewBinding(final TermsAgreementFragment target, View source) {
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.termsRecyclerview, "field 'recyclerView'"), R.id.termsRecyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.termsNextButton, "field 'nextButtonLayout' and method 'onAgreementCompletionClicked'");
    target.nextButtonLayout = Utils.castView(view, R.id.termsNextButton, "field 'nextButtonLayout'", ViewGroup.class);
    // The raw view is kept in a field and gets the click listener; nextButtonLayout holds the same
    // view cast to ViewGroup.
    nextButtonView = view;
    nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Repeated clicks are debounced, so a quick double tap calls onNextClicked once.
        target.presenter.onNextClicked();
      }
    });
    target.errorSnackBar = Utils.castView(Utils.findRequiredView(source, R.id.error_snackbar, "field 'errorSnackBar'"), R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
  }

  public View nextButtonView;

  @Override
  public void unbind() {
  }
}
