/*
 * The contract the sign-up activity implements for SignUpPresenter. The presenter uses only this
 * interface to switch steps, set the toolbar and report errors, so it holds no activity type.
 */
package app.core.presentation.ui.user.signup;

import com.privalio.presentation.base.mvp.BaseView;

import java.util.List;

import app.core.presentation.ui.user.signup.model.SnsUserInfo;
import app.core.presentation.ui.user.signup.sns.model.SnsTerm;

/** The sign-up screen (SignUpActivity): shows each step and how the sign-up ends. */
public interface SignUpView extends BaseView {
    void showSignUpResultFragment(boolean shouldPlayAnimation, String emailId);

    void showLoginCompletedToast();

    void showAgeVerificationFragment(boolean passwordAvailable);

    void showTypedFragment(String identifiedSessionKey, long requestId);

    void showTermsAgreement(boolean animated);

    void showCloseOptions();

    void showToastResource(int strId);

    void closeScreen();

    /**
     * true when the sign-up ends with the new member logged in; SignUpPresenter passes its
     * loggedIn flag.
     */
    void finishWithLoginResult(boolean isLoggedIntoEmail);

    void showEmailIdFragment();

    void showSnsIdentityFragment(String identifiedSessionKey, String under14IdentifiedSessionKey);

    void showSnsAgreementFragment(SnsTerm.SnsProvider provider, String accessToken, List<SnsTerm> terms);

    void finishWithSnsUser(SnsUserInfo user);

    /**
     * SignUpPresenter passes the suggested nickname, whether the birthday is still unknown, and
     * the birthday formatted for display, in that order.
     */
    void showNicknameInputFragment(String emailId, boolean canJoinReservation, String name);

    void showToast(String message);

    void showErrorSnackBar(String text);

    void showDialog(String string);

    void showExitConfirm();

    /**
     * Both are string resource ids; R.string.empty_string means no text button, and
     * R.string.confirm is used on the last step.
     */
    void setToolbar(int title, int menuText);

    void setNicknameCandidates(List<String> nicknameCandidates, String donationCode);

    void setNextEnabled(boolean availability);
}
