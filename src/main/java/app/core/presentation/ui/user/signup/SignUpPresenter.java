/*
 * Drives the sign-up from the view's events. Each step's answer is checked and stored in the
 * shared SignUpUserModel, then the next step's toolbar and fragment are shown. Server calls go
 * through SignUpRepository and are kept in one CompositeDisposable, which destroy clears while
 * also dropping the view. The callbacks that answer a call check the view for null first.
 * setUserSignModel must be called before any step method, because they all read or write the
 * model.
 */
package app.core.presentation.ui.user.signup;

import android.content.Context;

import com.privalio.data.model.user.EmailIdCheck;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.ui.user.login.LoginRequest;
import com.privalio.presentation.ui.user.login.LoginSession;
import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.presentation.ui.user.signup.model.SignUpUserModel;
import core.app.presentation.ui.user.signup.terms.TermsPresenter;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import shared.app.presentation.ui.user.signup.terms.model.CheckableTerm;

/**
 * The sign-up's steps, in order: the terms, the e-mail id and password (the id free on the server,
 * the password rule met), the mobile certification, the nickname and birthday; then the sign-up
 * itself (mem2/reg) and the new member's login. What the steps gathered stays in the
 * {@link SignUpUserModel}.
 */
public class SignUpPresenter implements BasePresenter<SignUpView> {

    /** An e-mail id: name@host.tld. */
    public static final String EMAIL_ID = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";
    /** A password: 8 to 20 characters with a letter and a digit, no spaces. */
    public static final String PASSWORD = "(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}";

    /** The steps' titles, by the depth of the back stack (the terms at 0). */
    private static final int[] TITLES = {R.string.signup_title_terms, R.string.signup_title_email_id,
            R.string.signup_title_phone, R.string.signup_title_profile, R.string.signup_title_done};

    /**
     * Null after destroy; the asynchronous callbacks test it so that a closed screen is not
     * touched.
     */
    private SignUpView view;
    private final Context context;
    private final SignUpRepository repository;
    /**
     * Holds every server call still running, so destroy can dispose them in one step.
     */
    private final CompositeDisposable calls = new CompositeDisposable();
    private SignUpUserModel model;
    /**
     * Set only once the server has returned a member number; until then onMenuTextClicked does
     * nothing.
     */
    private boolean signedUp;
    /**
     * True only when the login after the sign-up succeeded and its session was saved; it is the
     * result the screen closes with.
     */
    private boolean loggedIn;

    public SignUpPresenter(SignUpView view, Context context, SignUpRepository repository) {
        this.view = view;
        // Only the application context is kept; LoginSession.save uses it later, after the
        // asynchronous login.
        this.context = context.getApplicationContext();
        this.repository = repository;
    }

    public void setUserSignModel(SignUpUserModel model) {
        this.model = model;
    }

    /** A fresh start shows the terms; a re-created screen keeps the step it had. */
    public void setRestoring(boolean restoring) {
        if (!restoring) {
            view.setToolbar(R.string.signup_title_terms, R.string.empty_string);
            // false: the terms step on a fresh start is shown without animation.
            view.showTermsAgreement(false);
        }
    }

    public void onTermsLoaded(List<TermsItem> items) {
        keepAgreements(items);
        view.showEmailIdFragment();
    }

    /** Terms agreed to by a member under 14 whose guardian was identified (session, birthday). */
    public void onTermsDetailLoaded(List<TermsItem> terms, String identificationSessionId, String birthday) {
        keepAgreements(terms);
        model.setIdentifiedSessionKey(identificationSessionId);
        // An empty birthday is stored as null, so saveUserInfo later passes true and the nickname
        // step asks for the birthday.
        model.setBirthday(ViewUtils.isEmpty(birthday) ? null : birthday);
        view.setToolbar(R.string.signup_title_email_id, R.string.empty_string);
        view.showSnsIdentityFragment(identificationSessionId, identificationSessionId);
    }

    private void keepAgreements(List<TermsItem> items) {
        // Only CheckableTerm items add a code, in list order; other TermsItem kinds are skipped.
        // An empty list gives no agreements and marketing false.
        ArrayList<String> codes = new ArrayList<>();
        for (TermsItem item : items) {
            if (item instanceof CheckableTerm) {
                codes.add(((CheckableTerm) item).code);
            }
        }
        model.setAgreements(codes);
        // Marketing consent is true exactly when TermsPresenter.MARKETING is among the kept codes.
        model.setMarketingAgreed(codes.contains(TermsPresenter.MARKETING));
    }

    /** The e-mail id and password: checked here, then the id on the server. */
    public void submitSignUpInfo(final String id, String nickName, final String password, String pwConfirm, boolean isAccessUser) {
        // The local checks run first, so a form that fails them never reaches the server.
        Integer error = signUpInfoError(id, password, pwConfirm);
        if (error != null) {
            view.showErrorSnackBar(ViewUtils.getString(error));
            return;
        }
        calls.add(repository.checkEmailId(id).subscribe(check -> {
            if (view == null) {
                return;
            }
            // Both must hold: result code 1 and usable "Y". Code 1 with usable "N", for example,
            // shows the server's message or the taken-id text.
            if (check.getResultCode() != 1 || !"Y".equals(check.getUsable())) {
                view.showErrorSnackBar(refusal(check));
                return;
            }
            // The id and password enter the model only after the server has accepted the id.
            model.setId(id);
            model.setPassword(password);
            view.setToolbar(R.string.signup_title_phone, R.string.empty_string);
            // true unless onTermsDetailLoaded stored a session key, which is the plain terms path.
            view.showAgeVerificationFragment(model.getIdentifiedSessionKey() == null);
        }, this::onCallFailed));
    }

    /** Null when the id and password may be sent, else the message (a string resource). */
    public static Integer signUpInfoError(String id, String password, String pwConfirm) {
        // The checks run in this order and report the first failure: the id format, the password
        // rule, a password like the id, then the confirmation.
        if (id == null || !id.matches(EMAIL_ID)) {
            return R.string.signup_email_id_format;
        }
        if (password == null || !password.matches(PASSWORD)) {
            return R.string.signup_password_rule;
        }
        if (password.equalsIgnoreCase(id) || id.toLowerCase().startsWith(password.toLowerCase() + "@")) {
            return R.string.signup_password_same_as_id;
        }
        // This comparison is case-sensitive, unlike the id comparison above.
        if (!password.equals(pwConfirm)) {
            return R.string.signup_password_mismatch;
        }
        return null;
    }

    private static String refusal(EmailIdCheck check) {
        // A server message that ViewUtils.isEmpty rejects falls back to the taken-id text.
        return ViewUtils.isEmpty(check.getErrorMessage()) ? ViewUtils.getString(R.string.signup_email_id_taken) : check.getErrorMessage();
    }

    /** The mobile number typed changed: a certification of another number no longer counts. */
    public void onInputChanged(String phoneNumber) {
        // A null stored number means nothing is saved yet, so nothing is cleared. Typing the saved
        // number again keeps the certification; any other number drops both the number and the
        // certification.
        if (model.getMobileNo() != null && !model.getMobileNo().equals(phoneNumber)) {
            model.setMobileNo(null);
            model.setCertNo(null);
        }
    }

    public void handleVerification(String automaticRequestId, long timeMillis) {
        // The id is stored without a check; saveUserInfo only needs certNo to be non-null.
        model.setCertNo(automaticRequestId);
        model.setCertifiedAt(timeMillis);
    }

    /** The certified mobile: on to the nickname and birthday. */
    public void saveUserInfo(String nickname, String phone, Long donationCode) {
        // certNo is the proof that the mobile step was finished; without it the step stays on
        // screen.
        if (model.getCertNo() == null) {
            view.showErrorSnackBar(ViewUtils.getString(R.string.signup_phone_certify_first));
            return;
        }
        // mobileNo is stored only here; before this, onInputChanged finds null and leaves certNo
        // alone.
        model.setMobileNo(phone);
        // A null nickname keeps any nickname set earlier.
        if (nickname != null) {
            model.setNickname(nickname);
        }
        view.setToolbar(R.string.signup_title_profile, R.string.empty_string);
        // The arguments are the suggested nickname, whether the birthday is still unknown, and the
        // birthday formatted for display.
        view.showNicknameInputFragment(suggestedNickname(), model.getBirthday() == null, birthdayShown());
    }

    public void setNicknameCandidates(List<String> nicknameCandidates, String donationCode) {
        model.setNicknameCandidates(nicknameCandidates == null ? null : new ArrayList<>(nicknameCandidates));
    }

    /**
     * The order is the nickname already set, else the first server candidate, else an empty
     * string.
     */
    private String suggestedNickname() {
        if (model.getNickname() != null) {
            return model.getNickname();
        }
        if (model.getNicknameCandidates() != null && !model.getNicknameCandidates().isEmpty()) {
            return model.getNicknameCandidates().get(0);
        }
        return "";
    }

    private String birthdayShown() {
        String birthday = model.getBirthday();
        // Example: "20100305" becomes "2010.03.05"; null, or any length other than 8, is returned
        // unchanged.
        return birthday != null && birthday.length() == 8 ? birthday.substring(0, 4) + "." + birthday.substring(4, 6) + "." + birthday.substring(6) : birthday;
    }

    /** The last step's answers: the sign-up is sent, then the new member logs in. */
    public void onNicknameSubmitted(String nickname, String birthday, boolean fromSignUp) {
        model.setNickname(nickname);
        if (!ViewUtils.isEmpty(birthday)) {
            model.setBirthday(birthday);
        }
        // The id and password are read into finals for the login callable, which runs later on an
        // io thread.
        final String id = model.getId();
        final String password = model.getPassword();
        calls.add(repository.signUp(id, password, nickname, model.getMobileNo(), model.getCertNo(), model.getAgreements())
                .flatMap(result -> {
                    // Any code other than 1 skips the login and carries the server's message. On
                    // success, a login that throws becomes an Answer with no login, so the sign-up
                    // still counts as done.
                    if (result.getResultCode() != 1) {
                        return Single.just(new Answer(result.getErrorMessage(), null));
                    }
                    // Must be set before onSignUpAnswered runs, because a null memberNo there
                    // counts as failure even after code 1.
                    model.setMemberNo(result.getMemberNo());
                    // The member exists: log in at once (the member host), off the main thread.
                    return Single.fromCallable(() -> new Answer(null, new LoginRequest().login(id, password)))
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn(e -> new Answer(null, null))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                })
                .subscribe(this::onSignUpAnswered, this::onCallFailed));
    }

    private void onSignUpAnswered(Answer answer) {
        if (view == null) {
            return;
        }
        // Example: code 1 with a null member number and no refusal shows the common error dialog.
        if (answer.refusal != null || model.getMemberNo() == null) {
            view.showDialog(ViewUtils.isEmpty(answer.refusal) ? ViewUtils.getString(R.string.error_message_common_exception) : answer.refusal);
            return;
        }
        // Set even when the login failed; loggedIn then stays false and the screen closes
        // reporting no login.
        signedUp = true;
        if (answer.login != null && answer.login.success) {
            LoginSession.save(context, answer.login);
            loggedIn = true;
            view.showLoginCompletedToast();
        }
        // The done step's toolbar gets the Confirm text button, which onMenuTextClicked answers.
        view.setToolbar(R.string.signup_title_done, R.string.confirm);
        view.showSignUpResultFragment(true, model.getId());
    }

    /** The toolbar's text button: "Confirm" on the last step closes the sign-up. */
    public void onMenuTextClicked() {
        // Before the sign-up has succeeded, the text button does nothing.
        if (signedUp) {
            view.finishWithLoginResult(loggedIn);
        }
    }

    /** The step on top changed: its title in the toolbar. */
    public void onBackStackDepthChanged(int depth) {
        // A depth outside 0 to 4 leaves the toolbar unchanged. Only index 4, the done title, gets
        // the Confirm button, matching onSignUpAnswered.
        if (view != null && depth >= 0 && depth < TITLES.length) {
            view.setToolbar(TITLES[depth], depth == TITLES.length - 1 ? R.string.confirm : R.string.empty_string);
        }
    }

    /**
     * Every call error shows the same common message; the throwable itself is not shown.
     */
    private void onCallFailed(Throwable e) {
        if (view != null) {
            view.showErrorSnackBar(ViewUtils.getString(R.string.error_message_common_exception));
        }
    }

    @Override
    public void destroy() {
        // clear disposes the running calls but leaves the container able to take new ones.
        calls.clear();
        view = null;
    }

    /** The sign-up's answer: the server's refusal, or the login that followed (null when it failed). */
    private static final class Answer {
        /**
         * The server's message when the sign-up was refused, else null.
         */
        final String refusal;
        /**
         * The login's result, null when the sign-up was refused or the login threw.
         */
        final LoginRequest.Result login;

        Answer(String refusal, LoginRequest.Result login) {
            this.refusal = refusal;
            this.login = login;
        }
    }
}
