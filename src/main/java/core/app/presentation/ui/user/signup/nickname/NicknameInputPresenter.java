/*
 * Runs the nickname step. Text changes enable or disable the completion button, losing focus
 * checks a field locally, and completion checks both fields again before asking the repository
 * whether the nickname may be used. Only one check subscription is kept: a new completion disposes
 * the old one, and destroy disposes it and drops the view, so late answers are ignored.
 * args.editable alone decides whether a birthday is asked for; otherwise the birthday hint from
 * the args is shown and sent.
 */
package core.app.presentation.ui.user.signup.nickname;

import com.privalio.data.model.user.NicknameCheck;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;
import com.renrinex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.presentation.ui.user.signup.SignUpRepository;
import io.reactivex.disposables.Disposable;

/**
 * The nickname (2 to 10 characters, free on the server: mem2/nick_chk) and, where the member's
 * birthday is not known yet, the birthday (yyyy.MM.dd, a past date): both right, the step hands
 * them to the sign-up.
 */
public class NicknameInputPresenter implements BasePresenter<NicknameInputView> {

    public static final int NICKNAME_MIN = 2;
    public static final int NICKNAME_MAX = 10;

    /**
     * Not final, because destroy sets it to null and the subscription callbacks test it before
     * each use.
     */
    private NicknameInputView view;
    private final UserNicknameInputFragment.NicknameInputArgs args;
    private final SignUpRepository repository;
    /**
     * The pending nickname check, if there is one; it is disposed before a new one starts and on
     * destroy.
     */
    private Disposable check;

    public NicknameInputPresenter(NicknameInputView view, UserNicknameInputFragment.NicknameInputArgs args,
                                  SignUpRepository repository) {
        this.view = view;
        this.args = args;
        this.repository = repository;
    }

    /** The birthday is asked for when the args leave it editable. */
    private boolean needBirthday() {
        return args.editable;
    }

    public void init() {
        // A null preset nickname is shown as an empty field.
        view.setupNicknameInput(ViewUtils.nullToEmpty(args.text), needBirthday());
        view.updateCompletionText(needBirthday());
        if (needBirthday()) {
            view.setupBirthdayInput();
        } else if (!ViewUtils.isEmpty(args.hint)) {
            view.showBirthday(args.hint);
        }
    }

    public void onNicknameChanged(String nickname) {
        view.clearNicknameValidation();
        // A blank or whitespace-only nickname disables completion; the length rule is left to
        // focus loss and completion.
        if (nickname.trim().isEmpty()) {
            view.disableCompletion();
        } else {
            view.enableCompletion();
        }
    }

    public void onNicknameFocusLost(String nickname) {
        // Blank text stays silent, so an untouched field shows no error; for example, " a " trims
        // to one character and gets the length error.
        if (!nickname.trim().isEmpty() && nicknameError(nickname) != null) {
            view.showNicknameError(nicknameError(nickname));
        }
    }

    public void onBirthdayChanged() {
        view.clearBirthdayError();
        view.clearBirthdayValidation();
    }

    public void onBirthdayFocusLost(String birthday) {
        // An empty field is left with neither an error nor a valid mark.
        if (birthday.isEmpty()) {
            return;
        }
        if (parseBirthday(birthday) == null) {
            view.showBirthdayFormatError();
        } else {
            view.markBirthdayValid();
        }
    }

    public void onCompletionClicked(String nickname, String birthday) {
        // The trimmed name is what gets checked and submitted, so " abc " is sent as "abc".
        final String name = nickname.trim();
        String error = nicknameError(name);
        if (error != null) {
            view.showNicknameError(error);
            // Focus goes back to the nickname so the member can correct it; no server call is
            // made.
            view.requestNicknameFocus();
            return;
        }
        final String birth;
        if (needBirthday()) {
            Date date = parseBirthday(birthday);
            if (date == null) {
                view.showBirthdayFormatError();
                return;
            }
            view.markBirthdayValid();
            // The checked date is formatted again without dots, for example "1990.05.17" becomes
            // "19900517".
            birth = new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(date);
        } else {
            // Without a birthday field, the dots are stripped from the hint instead; a null hint
            // gives an empty birthday.
            birth = ViewUtils.nullToEmpty(args.hint).replace(".", "");
        }
        // Completion stays disabled while the check runs, so a second tap cannot start another
        // one; each callback enables it again.
        view.disableCompletion();
        dispose();
        check = repository.checkNickname(name).subscribe(answer -> {
            // After destroy the view is null, and the answer is dropped.
            if (view == null) {
                return;
            }
            view.enableCompletion();
            // The nickname is accepted only with result code 1 and a usable value of exactly "Y";
            // anything else, including a null usable value, counts as a refusal.
            if (answer.getResultCode() != 1 || !"Y".equals(answer.getUsable())) {
                view.showNicknameError(refusal(answer));
                return;
            }
            view.markNicknameValid();
            view.submitNickname(name, birth, true);
        }, e -> {
            if (view != null) {
                view.enableCompletion();
                view.showError(ViewUtils.getString(R.string.error_message_common_exception));
            }
        });
    }

    private static String refusal(NicknameCheck answer) {
        // The server's own message is preferred; an empty or null one falls back to the generic
        // "taken" text.
        return ViewUtils.isEmpty(answer.getErrorMessage()) ? ViewUtils.getString(R.string.signup_nickname_taken) : answer.getErrorMessage();
    }

    /** Null for a nickname of the right length, else what is wrong. */
    static String nicknameError(String nickname) {
        // Length is counted after trimming, and 2 to 10 characters pass, both ends included: "ab"
        // passes, and an 11-character name fails.
        int length = nickname.trim().length();
        return length < NICKNAME_MIN || length > NICKNAME_MAX ? ViewUtils.getString(R.string.signup_nickname_length) : null;
    }

    /** The date of "yyyy.MM.dd" (a real date, from 1900 until today), or null. */
    static Date parseBirthday(String birthday) {
        // The pattern first demands exactly four, two and two digits joined by dots, so
        // "1990.5.17" is refused before any parsing.
        if (birthday == null || !birthday.matches("\\d{4}\\.\\d{2}\\.\\d{2}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
        // Non-lenient parsing refuses a day such as 30 February instead of rolling it over into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // Today parses to its midnight, which is not after now, so today passes; any future
            // day, or a year below 1900, gives null.
            return date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900 ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }

    private void dispose() {
        if (check != null) {
            check.dispose();
        }
    }

    @Override
    public void destroy() {
        dispose();
        // With the view cleared, the check's callbacks skip their work even if an answer was
        // already on its way.
        view = null;
    }
}
