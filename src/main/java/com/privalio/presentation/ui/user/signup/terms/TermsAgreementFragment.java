/*
 * Shows the signup terms list and relays agreement results to the host activity, with the fragment
 * as a passive view for TermsPresenter. After injection, onViewCreated uses the injected view
 * model as the RecyclerView adapter, attaches row and header listeners built around this fragment,
 * hides the next button and calls presenter.init. The presenter then drives visibility, item
 * refreshes and navigation to the terms screen, a detail page or identification. An identification
 * result comes back through onActivityResult to the presenter, and the loaded terms reach the host
 * through TermsListener.
 */
package com.privalio.presentation.ui.user.signup.terms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privalio.presentation.ui.web.IdentificationWebActivity;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.ui.terms.TermsActivity;
import com.renrinex.R;

import core.app.model.ScreenData;
import core.app.navigation.TermsNavigator;
import app.core.presentation.base.BaseArgs;
import com.privalio.presentation.base.BaseFragment;
import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.ui.common.view.util.ViewUtils;
import core.app.presentation.ui.user.signup.terms.TermsAllCheckListener;
import core.app.presentation.ui.user.signup.terms.TermsDetailListener;
import core.app.presentation.ui.user.signup.terms.TermsPresenter;
import core.app.presentation.ui.user.signup.terms.TermsSelectListener;
import core.app.presentation.ui.user.signup.terms.TermsToggleListener;
import core.app.presentation.ui.user.signup.terms.TermsView;
import core.app.presentation.ui.user.signup.terms.adapter.TermsAdapter;
import core.app.presentation.ui.user.signup.terms.adapter.TermsViewModel;
import core.app.presentation.ui.user.signup.terms.model.TermsDetail;
import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;
import core.app.type.ScreenType;
import app.di.android.support.InjectionHelper;

import java.util.List;
import java.util.Objects;

public class TermsAgreementFragment extends BaseFragment implements TermsView {

    public static final String TAG = TermsAgreementFragment.class.getName();

    public enum TermsType {
        SIGN_UP_TERMS, ADDITIONAL_TERMS
    }

    /**
     * Defaults to SIGN_UP_TERMS when built with no arguments.
     */
    public static class TermsArgs extends BaseArgs {
        public TermsType termsType;

        public TermsArgs() {
            termsType = TermsType.SIGN_UP_TERMS;
        }
    }

    /**
     * Implemented by the host activity; onAttach casts the context to this type and fails if it
     * does not implement it.
     */
    public interface TermsListener {
        void onTermsLoaded(List<TermsItem> terms);
        void onTermsDetailLoaded(List<TermsItem> termsItems, String identificationSessionId, String birthday);
    }

    @BindView(R.id.termsRecyclerview) public RecyclerView recyclerView;
    @BindView(R.id.termsNextButton) public ViewGroup nextButtonLayout;
    @BindView(R.id.error_snackbar) public ErrorSnackBar errorSnackBar;

    public TermsAgreementFragment.TermsListener listener;

    /**
     * Injected; onViewCreated casts it to TermsAdapter, so termsViewModel and adapter hold the
     * same object.
     */
    public TermsViewModel termsViewModel;
    public TermsPresenter presenter;

    public TermsAdapter adapter;

    @Override
    public void onAttach(Context context) {
        InjectionHelper.inject(this);
        super.onAttach(context);
        listener = (TermsAgreementFragment.TermsListener) context;
        Objects.requireNonNull(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_terms, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the injected view model is not a TermsAdapter; refreshTerms
        // goes through the view model and notifyItemChanged through the adapter.
        adapter = (TermsAdapter) termsViewModel;
        adapter.toggleListener = new TermsToggleListener(this);
        adapter.detailListener = new TermsDetailListener(this);
        adapter.allCheckListener = new TermsAllCheckListener(this);
        // The header must already exist on the adapter, or this assignment throws
        // NullPointerException.
        adapter.header.selectListener = new TermsSelectListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The button is hidden before init, so it stays invisible until the presenter calls
        // showNextButton.
        hideNextButton();
        presenter.init();
    }

    @Override
    public void openTermsActivity() {
        // getActivity is null once the fragment is detached, so this check keeps the Intent from
        // being built without a context.
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent(getActivity(), TermsActivity.class);
        // The target screen is identified by the TERMS screen type value under the extraData key.
        ScreenData screenData = new ScreenData(ScreenType.TERMS.getValue());
        intent.putExtra("extraData", screenData);
        startActivity(intent);
    }

    @Override
    public void openTermsDetail(TermsDetail detail) {
        // Opens the detail with an arrow-only toolbar and passes title, url and content with both
        // trailing flags false.
        TermsNavigator.open(getActivity(), ToolbarStyle.ONLY_ARROW, detail.title,
                detail.url, detail.content, false, false);
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showNextButton() {
        ViewUtils.setVisible(nextButtonLayout, true);
    }

    @Override
    public void hideNextButton() {
        ViewUtils.setVisible(nextButtonLayout, false);
    }

    @Override
    public void refreshTerms() {
        termsViewModel.refresh();
    }

    @Override
    public void startIdentification() {
        // Requests UNDER_14 identification with the other three extra fields null; the 10001
        // request code must match the one checked in onActivityResult.
        IdentificationWebActivity.IdentificationExtra identificationExtra =
                new IdentificationWebActivity.IdentificationExtra(IdentificationWebActivity.IdentifyType.UNDER_14,
                        null, null, null);
        Intent intent = IdentificationWebActivity.createIntent(getContext(), identificationExtra);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void showError(String errMsg) {
        errorSnackBar.setText(errMsg);
        errorSnackBar.showWithDelay(1100L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply with data reaches the presenter; a cancelled or empty result is
        // ignored and the presenter is not told.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK &&
                data != null) {
            // Both extras go through nullToEmpty before reaching the presenter.
            String sessionId = ViewUtils.nullToEmpty(data.getStringExtra("KEY_SESSION_ID"));
            String birthday = ViewUtils.nullToEmpty(data.getStringExtra("KEY_BIRTHDAY"));
            presenter.onIdentificationResult(sessionId, birthday);
        }
    }

    /**
     * Passes the terms straight to the host; the fragment keeps no copy.
     */
    @Override
    public void showTerms(List<TermsItem> terms) {
        listener.onTermsLoaded(terms);
    }

    @Override
    public void showTermsWithIds(List<TermsItem> termsItems, String identificationSessionId, String birthday) {
        listener.onTermsDetailLoaded(termsItems, identificationSessionId, birthday);
    }
}
