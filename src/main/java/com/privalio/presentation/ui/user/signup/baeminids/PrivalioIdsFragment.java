/*
 * Shows the IDs found for a phone number during sign-up and lets the user either go to login or
 * keep signing up. onCreate reads an Extra from the fragment arguments, builds the use case and
 * presenter, and loads the Extra's ID list and phone number into the presenter. Button clicks go
 * straight to the presenter. The presenter answers through the show methods, which fill the text
 * view, raise the error snackbar or hand navigation to the host through Callback. The fragment
 * must be created with newInstance, and its host must implement Callback.
 */
package com.privalio.presentation.ui.user.signup.baeminids;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.domain.usecase.PrivalioIdsUseCase;
import com.privalio.domain.session.UserSession;
import com.privalio.data.provider.DataProvider;
import com.privalio.presentation.base.BaseExtra;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.user.signup.baeminids.model.PrivalioIdList;
import com.privalio.presentation.ui.user.signup.contract.PrivalioIdsPresenter;
import com.privalio.presentation.ui.user.signup.contract.PrivalioIdsView;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.google.common.base.Preconditions;
import com.renrinex.R;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public class PrivalioIdsFragment extends BaseFragment implements PrivalioIdsView {
    public static final String TAG = PrivalioIdsFragment.class.getSimpleName();

    @BindView(R.id.privalio_ids_textview) TextView privalioIdsTextView;
    @BindView(R.id.error_snackbar) ErrorSnackBar errorSnackBar;

    private PrivalioIdsFragment.Callback callback;
    private PrivalioIdsPresenter presenter;

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement Callback, or this cast throws a ClassCastException when
        // the fragment attaches.
        callback = (PrivalioIdsFragment.Callback) context;
        Preconditions.checkNotNull(callback);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one newInstance writes. A fragment built without newInstance has
        // no arguments, and this line then fails with a NullPointerException.
        final PrivalioIdsFragment.Extra extra = (PrivalioIdsFragment.Extra) getArguments().getSerializable("com.privalio.EXTRA");
        Preconditions.checkNotNull(extra);

        final PrivalioIdsUseCase useCase = new PrivalioIdsUseCase(
                UserSession.getInstance(), DataProvider.getUserRepository(), DataProvider.getAuthRepository());
        // The presenter is built in onCreate, so it already exists before onViewCreated, onStart
        // and any click reach it.
        presenter = new PrivalioIdsPresenterImpl(this, useCase, new PrivalioIdsModel());

        // The presenter gets its data before the view exists, so it can draw the IDs as soon as
        // onViewCreated is called.
        presenter.setPrivalioIdList(extra.privalioIdList);
        presenter.setPhoneNumber(extra.phoneNumber);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privalio_ids, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated();
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @OnClick(R.id.go_login_button) public void onGoLoginButtonClicked() {
        presenter.onGoLoginClicked();
    }

    @OnClick(R.id.continue_sign_up_button) public void onContinueSignUpButtonClicked() {
        presenter.onContinueSignUpClicked();
    }

    /**
     * The presenter calls this with the IDs already joined into one string.
     */
    @Override public void showPrivalioIds(String privalioIds) {
        privalioIdsTextView.setText(privalioIds);
    }

    /**
     * Navigation is the host's job, so both outcomes go through the Callback taken in onAttach.
     */
    @Override public void showLoginRequired() {
        callback.onLoginRequired();
    }

    @Override public void showSignUpContinue() {
        callback.onSignUpContinue();
    }

    @Override public void showError(String error) {
        errorSnackBar.setText(error);
        errorSnackBar.show();
    }

    /**
     * Lombok adds getters, toString, and equals/hashCode that ignore the superclass state. The
     * setters return this so calls can be chained.
     */
    @Getter
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class Extra extends BaseExtra {

        private PrivalioIdList privalioIdList;

        private String phoneNumber;

        public PrivalioIdsFragment.Extra setPrivalioIdList(PrivalioIdList privalioIdList) {
            this.privalioIdList = privalioIdList;
            return this;
        }

        public PrivalioIdsFragment.Extra setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }
    }

    /**
     * The Extra goes into the arguments bundle as a Serializable, so it is still there when the
     * system recreates the fragment.
     */
    public static PrivalioIdsFragment newInstance(PrivalioIdsFragment.Extra extra) {
        final Bundle args = new Bundle();
        args.putSerializable("com.privalio.EXTRA", extra);

        final PrivalioIdsFragment fragment = new PrivalioIdsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public interface Callback {
        void onLoginRequired();
        void onSignUpContinue();
    }
}
