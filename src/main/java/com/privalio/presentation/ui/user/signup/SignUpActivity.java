/*
 * Drives a multi-step sign-up screen. SignUpPresenter calls the SignUpView methods here, which
 * swap the matching fragment into fragment_container, show toasts, a dialog or the error snack
 * bar, or finish with a result intent. Fragment callbacks from the listener interfaces come back
 * in and are forwarded unchanged to the presenter, so the activity holds no sign-up decisions of
 * its own. Every fragment-showing method returns early once stateSaved is set, and each reuses a
 * fragment already present under its tag instead of building a new one. The toolbar title, menu
 * text and SignUpUserModel survive recreation through the saved-instance bundle.
 */
package com.privalio.presentation.ui.user.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;
import com.privalio.presentation.ui.user.signup.terms.TermsAgreementFragment;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.common.design.widget.dialog.popup.AlertDialog;
import app.di.android.support.InjectionHelper;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.BaseArgs;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.presentation.theme.ThemeColors;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.presentation.ui.user.signup.BackStackListener;
import app.core.presentation.ui.user.signup.CloseAction;
import app.core.presentation.ui.user.signup.CommitRunnable;
import app.core.presentation.ui.user.signup.ConfirmClickListener;
import app.core.presentation.ui.user.signup.DismissListener;
import app.core.presentation.ui.user.signup.ExitConfirmAction;
import app.core.presentation.ui.user.signup.MenuTextClickListener;
import com.app.widget.NavIconClickListener;
import app.core.presentation.ui.user.signup.ShowEmailIdAction;
import app.core.presentation.ui.user.signup.SignUpPresenter;
import app.core.presentation.ui.user.signup.SignUpType;
import app.core.presentation.ui.user.signup.SignUpView;
import app.core.presentation.ui.user.signup.ToolbarFadeInRunnable;
import app.core.presentation.ui.user.signup.email.EmailIdFragment;
import app.core.presentation.ui.user.signup.identity.SignUpFragment;
import app.core.presentation.ui.user.signup.model.SignUpUserModel;
import app.core.presentation.ui.user.signup.model.SnsUserInfo;
import app.core.presentation.ui.user.signup.result.SignUpResultFragment;
import app.core.presentation.ui.user.signup.sns.SnsAgreementFragment;
import app.core.presentation.ui.user.signup.sns.model.SnsTerm;
import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;
import app.core.presentation.ui.user.signup.type.SignUpStep;
import app.core.presentation.ui.user.signup.type.SignUpTypeFragment;
import com.privalio.util.FragmentUtils;
import app.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class SignUpActivity extends BaseActivity implements SignUpView, TermsAgreementFragment.TermsListener, SignUpTypeFragment.SignUpTypeListener, UserNicknameInputFragment.NicknameListener, EmailIdFragment.EmailIdListener, SignUpFragment.SignUpListener, SignUpResultFragment.SignUpResultListener, SnsAgreementFragment.Listener, HasAndroidInjector {

    /**
     * Marks toolbarTitle as never set, so onRestoreInstanceState leaves the toolbar alone while
     * the title is still NONE.
     */
    public static final int NONE = 0;
    @BindView(R.id.privalio_toolbar)
    public PrivalioToolbar toolbar;
    @BindView(R.id.error_snackbar)
    public ErrorSnackBar errorSnackBar;

    /**
     * Returned by androidInjector() for HasAndroidInjector; it is not assigned anywhere in this
     * class.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    public SignUpPresenter presenter;

    /**
     * toolbarTitle and toolbarMenuText mirror the last setToolbar call so onSaveInstanceState can
     * store them; the menu text is a string resource id.
     */
    public int toolbarTitle = NONE;
    public int toolbarMenuText;
    /**
     * Handed to the presenter in onCreate and written under RESTORE_USER_SIGN_MODEL in
     * onSaveInstanceState.
     */
    public SignUpUserModel userSignModel;
    @BindView(R.id.loadingView)
    public View loadingView;


    /**
     * Default arguments: email-id sign-up with an SnsUserInfo whose first value is null and whose
     * other values are empty strings.
     */
    public static class SignUpState extends BaseArgs {
        public SignUpType signUpType = SignUpType.SIGN_UP_EMAIL_ID;
        public SnsUserInfo signUpInfo = new SnsUserInfo(null, "", "", "", "", "", "", "");
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showSignUpResultFragment(boolean shouldPlayAnimation, String emailId) {
        // Committing a fragment transaction after the state is saved makes FragmentManager throw
        // IllegalStateException, so nothing is shown in that case.
        if (stateSaved) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignUpResultFragment.TAG);
        // A result fragment already under the tag is reused as is, so its earlier
        // shouldPlayAnimation and emailId stay in effect.
        if (fragment == null) {
            SignUpResultFragment.Args args = new SignUpResultFragment.Args(shouldPlayAnimation, emailId);
            fragment = new SignUpResultFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.privalio.EXTRA", args);
            fragment.setArguments(bundle);
            ViewUtils.initFragment(fragment);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Animations in enter, exit, pop-enter, pop-exit order: forward steps use the left_ pair
        // and back navigation plays right_in and right_out.
        transaction.setCustomAnimations(
                R.anim.left_in,
                R.anim.left_out,
                R.anim.right_in,
                R.anim.right_out
        );
        transaction.replace(R.id.fragment_container, fragment, SignUpResultFragment.TAG);
        // Adding to the back stack lets back navigation return to the previous step; onBackPressed
        // then reports the new depth to the presenter.
        transaction.addToBackStack(null);
        CommitRunnable commitRunnable = new CommitRunnable(transaction);
        // For example, showSignUpResultFragment(true, id) runs the CommitRunnable 100 ms after the
        // call on the toolbar's queue, while false runs it before this method returns.
        if (shouldPlayAnimation) {
            toolbar.postDelayed(commitRunnable, 100L);
        } else {
            commitRunnable.run();
        }
    }

    @Override
    public void showLoginCompletedToast() {
        if (isDestroyed()) {
            return;
        }

        ToastUtil.show(this, getString(R.string.member_login_completed), 3500);
    }

    @Override
    public void showAgeVerificationFragment(boolean passwordAvailable) {
        // true selects the Adult step and false the Minor step; both go through showNextFragment
        // and its stateSaved check.
        if (passwordAvailable) {
            showNextFragment(SignUpStep.Adult.INSTANCE);
        } else {
            showNextFragment(SignUpStep.Minor.INSTANCE);
        }
    }

    @Override
    public void showTypedFragment(String identifiedSessionKey, long requestId) {
        // Only requestId reaches the step; identifiedSessionKey is not passed on.
        showNextFragment(new SignUpStep.Verified(requestId));
    }

    @Override
    public void showTermsAgreement(boolean animated) {
        // The animated flag is not used here; the fragment is shown either way.
        if (stateSaved) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TermsAgreementFragment.TAG);
        if (fragment == null) {
            TermsAgreementFragment.TermsArgs args = new TermsAgreementFragment.TermsArgs();
            args.termsType = TermsAgreementFragment.TermsType.SIGN_UP_TERMS;
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.privalio.EXTRA", args);
            fragment = new TermsAgreementFragment();
            fragment.setArguments(bundle);
            ViewUtils.initFragment(fragment);
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.fragment_container, TermsAgreementFragment.TAG);
    }

    @Override
    public void showCloseOptions() {
        runWhenReady(new CloseAction(this));
    }

    @Override
    public void showToastResource(final int strId) {
        ToastUtil.show(this, getString(strId), 2000);
    }

    @Override
    public void closeScreen() {
        // Routed through onBackPressed so the presenter also receives the back-stack depth after
        // the pop.
        onBackPressed();
    }

    @Override
    public void finishWithLoginResult(boolean isLoggedIntoEmail) {
        // The login flag goes back to the caller as a boolean extra, alongside RESULT_OK.
        Intent data = new Intent();
        data.putExtra("com.privalio.presentation.ui.user.signup.IS_LOGGED_IN", isLoggedIntoEmail);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * When a SignUpTypeFragment is already under its tag it is reused and the given step is not
     * written into it. The passed step therefore only takes effect when the fragment is first
     * created.
     */
    public final void showNextFragment(SignUpStep signUpStep) {
        if (stateSaved) {
            return;
        }

        Fragment f = getSupportFragmentManager().findFragmentByTag(SignUpTypeFragment.TAG);
        if (f == null) {
            SignUpTypeFragment.SignUpTypeArgs args = new SignUpTypeFragment.SignUpTypeArgs();
            args.step = signUpStep;
            // This activity always opens the type fragment in SIGN_UP mode.
            args.mode = SignUpTypeFragment.SignUpTypeMode.SIGN_UP;
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.privalio.EXTRA", args);
            f = new SignUpTypeFragment();
            f.setArguments(bundle);
            ViewUtils.initFragment(f);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.left_in,
                R.anim.left_out,
                R.anim.right_in,
                R.anim.right_out
        );
        transaction.replace(R.id.fragment_container, f, SignUpTypeFragment.TAG);
        transaction.addToBackStack(null);
        // commit applies the change asynchronously; the stateSaved check above is what keeps it
        // from throwing.
        transaction.commit();
    }

    @Override
    public void showEmailIdFragment() {
        if (stateSaved) {
            return;
        }
        runWhenReady(new ShowEmailIdAction(this));
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(EmailIdFragment.TAG);
        if (fragment == null) {
            // Unlike the other steps, EmailIdFragment is created without an arguments bundle.
            fragment = new EmailIdFragment();
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.left_in,
                R.anim.left_out,
                R.anim.right_in,
                R.anim.right_out
        );
        transaction.replace(R.id.fragment_container, fragment, EmailIdFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void showSnsIdentityFragment(String identifiedSessionKey, String under14IdentifiedSessionKey) {
        if (stateSaved) {
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignUpFragment.TAG);
        if (fragment == null) {
            fragment = new SignUpFragment();
            Bundle bundle = new Bundle();
            // Both session keys are packed into Args only when the fragment is new; a reused
            // SignUpFragment keeps the keys it was created with.
            bundle.putSerializable("com.privalio.EXTRA", new SignUpFragment.Args(identifiedSessionKey, under14IdentifiedSessionKey));
            fragment.setArguments(bundle);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.left_in,
                R.anim.left_out,
                R.anim.right_in,
                R.anim.right_out
        );
        transaction.replace(R.id.fragment_container, fragment, SignUpFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void showSnsAgreementFragment(SnsTerm.SnsProvider provider, String accessToken, List<SnsTerm> terms) {
        if (stateSaved) {
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SnsAgreementFragment.TAG);
        if (fragment == null) {
            // terms is copied into a new ArrayList for the args, so later changes to the caller's
            // list do not reach them. A null terms list throws NullPointerException here.
            SnsAgreementFragment.Args args = new SnsAgreementFragment.Args(provider, accessToken, new ArrayList<>(terms));
            fragment = new SnsAgreementFragment();
            // bundleOf with one Pair stores the args under the same key the other steps use.
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("com.privalio.EXTRA", args)));
            ViewUtils.initFragment(fragment);
        }

        FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.fragment_container, SnsAgreementFragment.TAG);
    }

    @Override
    public void finishWithSnsUser(SnsUserInfo user) {
        Intent data = new Intent();
        // putExtra has no plain Object overload, so SnsUserInfo must be Serializable or Parcelable
        // for this call to compile.
        data.putExtra("com.privalio.presentation.ui.user.signup.SNS_USER", user);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showNicknameInputFragment(String emailId, boolean canJoinReservation, String name) {
        if (stateSaved) {
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(UserNicknameInputFragment.TAG);
        if (fragment == null) {
            UserNicknameInputFragment.NicknameInputArgs args = new UserNicknameInputFragment.NicknameInputArgs(emailId, canJoinReservation, name);
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.privalio.EXTRA", args);
            fragment = new UserNicknameInputFragment();
            fragment.setArguments(bundle);
            ViewUtils.initFragment(fragment);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.left_in,
                R.anim.left_out,
                R.anim.right_in,
                R.anim.right_out
        );
        transaction.replace(R.id.fragment_container, fragment, UserNicknameInputFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message, 2000);
    }

    @Override
    public void showErrorSnackBar(String text) {
        errorSnackBar.setText(text);
        errorSnackBar.showWithDelay(1100L);
    }

    @Override
    public void showDialog(String message) {
        // The confirm button runs ConfirmClickListener and cancelling the dialog runs
        // DismissListener; both are given this activity.
        AlertDialog.Params params = new AlertDialog.Params(message, R.string.confirm, 0, null, null, new ConfirmClickListener(this), null, Gravity.CENTER);
        AlertDialog alertDialog = new AlertDialog(this, params);
        alertDialog.setOnCancelListener(new DismissListener(this));
        alertDialog.show();
    }

    @Override
    public void showExitConfirm() {
        runWhenReady(new ExitConfirmAction(this));
    }

    @Override
    public void setToolbar(int title, int menuText) {
        // Stored first so onSaveInstanceState saves the latest values, including when this is
        // called again from onRestoreInstanceState.
        this.toolbarTitle = title;
        this.toolbarMenuText = menuText;
        toolbar.setTitle(title);
        toolbar.setBackgroundColor(ThemeColors.TOOLBAR_BACKGROUND);

        Button menuTextButton = toolbar.getMenuTextButton();
        // R.string.empty_string serves as the no-menu marker: passing it hides the menu button,
        // and any other id sets its text and shows it.
        if (menuText == R.string.empty_string) {
            menuTextButton.setVisibility(View.GONE);
        } else {
            menuTextButton.setText(menuText);
            menuTextButton.setVisibility(View.VISIBLE);
        }

        // The toolbar is made fully transparent and ToolbarFadeInRunnable is posted 300 ms later,
        // so every title change starts invisible.
        toolbar.setAlpha(0F);
        toolbar.postDelayed(new ToolbarFadeInRunnable(this), 300L);
    }

    @Override
    public void setNicknameCandidates(List<String> nicknameCandidates, String donationCode) {
        // Candidates arriving through the view interface are passed straight to the presenter.
        presenter.setNicknameCandidates(nicknameCandidates, donationCode);
    }

    @Override
    public void setNextEnabled(boolean availability) {
        // Turns the toolbar's menu-text button on or off without changing its visibility.
        toolbar.getMenuTextButton().setEnabled(availability);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void finish() {
        super.finish();

        ViewUtils.releaseViews(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The count is read after super.onBackPressed has handled the press; a null fragment
        // manager counts as depth 0.
        int depth = getSupportFragmentManager() != null ? getSupportFragmentManager().getBackStackEntryCount() : 0;
        presenter.onBackStackDepthChanged(depth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before any use of the presenter below.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // toolbar is used right after setContentView, so it must already be bound at this point.
        toolbar.setOnNavIconClickListener(new NavIconClickListener(this));
        toolbar.setOnMenuTextClickListener(new MenuTextClickListener(this));
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));

        // Set a user sign model
        if (savedInstanceState != null) {
            // A bundle without this key, or with null under it, leaves userSignModel null, and the
            // check below then builds a new model.
            userSignModel = (SignUpUserModel) savedInstanceState.getSerializable(RESTORE_USER_SIGN_MODEL);
        }
        // Builds an empty model when nothing was restored.
        if (userSignModel == null)
            userSignModel = new SignUpUserModel();
        presenter.setUserSignModel(userSignModel);
        // true only on recreation, so the presenter can tell a restored flow from a fresh one.
        presenter.setRestoring(savedInstanceState != null);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Title and menu text are restored and, when a title was set, reapplied through
        // setToolbar, which stores them again.
        toolbarTitle = savedInstanceState.getInt(RESTORE_TOOLBAR_TITLE);
        toolbarMenuText = savedInstanceState.getInt(RESTORE_TOOLBAR_MENU_TEXT);
        if (toolbarTitle != NONE) {
            setToolbar(toolbarTitle, toolbarMenuText);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super.onSaveInstanceState; the menu text is saved even when no title was
        // ever set.
        outState.putInt(RESTORE_TOOLBAR_TITLE, toolbarTitle);
        outState.putInt(RESTORE_TOOLBAR_MENU_TEXT, toolbarMenuText);
        // putSerializable and the cast in onCreate both require SignUpUserModel to be
        // Serializable.
        outState.putSerializable(RESTORE_USER_SIGN_MODEL, userSignModel);
        super.onSaveInstanceState(outState);
    }

    // set callbacks of fragments
    @Override
    public void onTermsLoaded(List<TermsItem> items) {
        // This and each callback below hand their arguments to the presenter without change.
        presenter.onTermsLoaded(items);
    }

    @Override
    public void handleVerification(String automaticRequestId, long timeMillis) {
        presenter.handleVerification(automaticRequestId, timeMillis);
    }

    @Override
    public void saveUserInfo(String nickname, String phone, Long donationCode) {
        presenter.saveUserInfo(nickname, phone, donationCode);
    }

    @Override
    public void submitSignUpInfo(String id, String nickName, String password, String pwConfirm, boolean isAccessUser) {
        presenter.submitSignUpInfo(id, nickName, password, pwConfirm, isAccessUser);
    }

    @Override
    public void onNicknameSubmitted(String emailId, String nickname, boolean emailMarketingTermsAgreed) {
        presenter.onNicknameSubmitted(emailId, nickname, emailMarketingTermsAgreed);
    }

    @Override
    public void onTermsDetailLoaded(List<TermsItem> terms, String provider, String identityAccessToken) {
        presenter.onTermsDetailLoaded(terms, provider, identityAccessToken);
    }

    @Override
    public void onInputChanged(String phoneNumber) {
        presenter.onInputChanged(phoneNumber);
    }

    /**
     * Bundle keys shared by onSaveInstanceState, onCreate and onRestoreInstanceState.
     */
    private static final String RESTORE_TOOLBAR_TITLE = "RESTORE_TOOLBAR_TITLE";
    private static final String RESTORE_TOOLBAR_MENU_TEXT = "RESTORE_TOOLBAR_MENU_TEXT";
    private static final String RESTORE_USER_SIGN_MODEL = "RESTORE_USER_SIGN_MODEL";
}
