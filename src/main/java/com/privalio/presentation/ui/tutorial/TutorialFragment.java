/*
 * Shows the tutorial consent screen, with three check boxes and a start button, and acts as the
 * passive view for TutorialPresenter. Clicks on the boxes go to listener objects that hold this
 * fragment. The presenter decides what to do and calls back into the check and button methods
 * here. Dialogs and errors are posted so they run on the UI thread. The host activity must
 * implement TutorialCallback. Views are bound in onViewCreated, before onStart starts the
 * presenter.
 */
package com.privalio.presentation.ui.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.renrinex.R;
import com.dalberio.library.design.widget.MintCheckBox;
import com.dalberio.library.design.widget.SquareMintTextButton;

import com.privalio.presentation.base.BaseFragment;
import app.core.presentation.dialog.SearchDialog;
import core.app.ui.feature.tutorial.AllAgreeCheckListener;
import core.app.ui.feature.tutorial.LocationCheckListener;
import core.app.ui.feature.tutorial.MarketingCheckListener;
import core.app.ui.feature.tutorial.ShowErrorAction;
import core.app.ui.feature.tutorial.ShowLocationDialogAction;
import core.app.ui.feature.tutorial.ShowMarketingDialogAction;
import core.app.ui.feature.tutorial.ShowTermsDialogAction;
import core.app.ui.feature.tutorial.TutorialPresenter;
import core.app.ui.feature.tutorial.TutorialView;
import app.di.android.support.InjectionHelper;

public class TutorialFragment extends BaseFragment implements
        TutorialView {

    public interface TutorialCallback {

        void finishWithAgreement();
    }

    public SearchDialog helper;

    @BindView(R.id.tutorialStartButton) public SquareMintTextButton startButton;
    @BindView(R.id.error_snackbar) public ErrorSnackBar errorSnackBar;

    @BindView(R.id.tutorialAllAgreeCheckBox) public MintCheckBox allAgreeCheckBox;
    @BindView(R.id.tutorialLocationCheckBox) public MintCheckBox locationCheckBox;
    @BindView(R.id.tutorialMarketingCheckBox) public MintCheckBox marketingCheckBox;

    public TutorialPresenter presenter;

    public TutorialCallback callback;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach and may fill presenter, which is why the null check
        // comes after it.
        InjectionHelper.injectFragment(this);
        super.onAttach(context);
        // Without an injector the presenter is built here.
        if (this.presenter == null) {
            this.presenter = TutorialPresenter.create(this, context);
        }
        // The cast throws if the host does not implement TutorialCallback; TutorialActivity does
        // implement it.
        this.callback = (TutorialCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onViewCreated runs before onStart, so the bound views exist by the time the presenter
        // can call back into them.
        this.presenter.start();
    }

    @Override
    public void checkAllCheckBoxes() {
        this.allAgreeCheckBox.setChecked(true);
        this.locationCheckBox.setChecked(true);
        this.marketingCheckBox.setChecked(true);
    }

    @Override
    public void uncheckAllCheckBoxes() {
        this.allAgreeCheckBox.setChecked(false);
        this.locationCheckBox.setChecked(false);
        this.marketingCheckBox.setChecked(false);
    }

    @Override
    public void enableStartButton() {
        this.startButton.setEnabled(true);
    }

    @Override
    public void disableStartButton() {
        this.startButton.setEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the listener calls below, because they read the box fields that
        // ButterKnife fills. Binding also wires the start button and the location link.
        ButterKnife.bind(this, view);
        this.locationCheckBox.setOnClickListener(new LocationCheckListener(this));
        this.marketingCheckBox.setOnClickListener(new MarketingCheckListener(this));
        this.allAgreeCheckBox.setOnClickListener(new AllAgreeCheckListener(this));
    }

    /**
     * Touches only the all-agree box and leaves the location and marketing boxes as they are.
     */
    @Override
    public void setAllAgreeChecked(boolean checked) {
        this.allAgreeCheckBox.setChecked(checked);
    }

    @Override
    public void showLocationDialog() {
        postViewAction(new ShowLocationDialogAction(this));
    }

    @Override
    public void showMarketingDialog() {
        postViewAction(new ShowMarketingDialogAction(this));
    }

    @Override
    public void showError(String errorMessage) {
        // Errors go through the activity rather than the view, so they still run when the view is
        // gone as long as the activity is attached.
        postUiAction(new ShowErrorAction(this, errorMessage));
    }

    @Override
    public void showTermsDialog(String termsUrl) {
        postViewAction(new ShowTermsDialogAction(this, termsUrl));
    }

    /** Runs [action] once the view is laid out; dropped when the view is gone. */
    private void postViewAction(Runnable action) {
        if (getView() != null) {
            getView().post(action);
        }
    }

    /** Runs [action] on the main thread while the fragment has its activity. */
    private void postUiAction(Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }
}
