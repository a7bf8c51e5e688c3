/*
 * Binds TutorialFragment's views and click handlers from its layout. The start button forwards
 * taps to the presenter's onCompleteButtonClicked, and the location link image opens TermsActivity
 * for the location terms. The snackbar and the three check boxes are cast into the fragment's
 * fields. Each lookup throws if the layout lacks its id.
 */
package com.privalio.presentation.ui.tutorial;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.ui.terms.TermsActivity;
import com.renrinex.R;
import com.dalberio.library.design.widget.MintCheckBox;
import com.dalberio.library.design.widget.SquareMintTextButton;

import core.app.model.ScreenData;
import core.app.type.ScreenType;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TutorialFragment_ViewBinding implements Unbinder {
  public View startButtonView;
  public View locationLinkView;

  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tutorialStartButton, "field 'startButton' and method 'onCompleteButtonClicked'");
    target.startButton = Utils.castView(view, R.id.tutorialStartButton, "field 'startButton'", SquareMintTextButton.class);
    startButtonView = view;
    // The debouncing listener drops a second tap that arrives right after the first, so a double
    // tap does not report completion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presenter.onCompleteButtonClicked();
      }
    });
    target.errorSnackBar = Utils.castView(Utils.findRequiredView(source, R.id.error_snackbar, "field 'errorSnackBar'"), R.id.error_snackbar,
        "field 'errorSnackBar'", ErrorSnackBar.class);
    target.allAgreeCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.tutorialAllAgreeCheckBox, "field 'allAgreeCheckBox'"),
        R.id.tutorialAllAgreeCheckBox, "field 'allAgreeCheckBox'", MintCheckBox.class);
    target.locationCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.tutorialLocationCheckBox, "field 'locationCheckBox'"),
        R.id.tutorialLocationCheckBox, "field 'locationCheckBox'", MintCheckBox.class);
    target.marketingCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.tutorialMarketingCheckBox, "field 'marketingCheckBox'"),
        R.id.tutorialMarketingCheckBox, "field 'marketingCheckBox'", MintCheckBox.class);
    // The link image is looked up only for its click and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tutorialLocationLinkImageView, "method 'onLocationDetailLinkClicked'");
    locationLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the location terms screen.
        Fragment fragment = target;
        Intent intent = new Intent(fragment.getActivity(), TermsActivity.class);
        // ScreenData carries the LOCATION type's value under the extraData key for TermsActivity
        // to read.
        intent.putExtra("extraData", new ScreenData(ScreenType.LOCATION.getValue()));
        // The activity is started from the fragment with startActivity, so no result comes back.
        fragment.startActivity(intent);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
