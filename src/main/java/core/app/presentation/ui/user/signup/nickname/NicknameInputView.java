/*
 * Lists the calls the nickname presenter makes on its screen: the completion button's state, the
 * error and valid marks of each field, focus, setup, and the final submission of nickname and
 * birthday.
 */
package core.app.presentation.ui.user.signup.nickname;

import com.privalio.presentation.base.mvp.BaseView;

/** The sign-up's nickname and birthday step (UserNicknameInputFragment). */
public interface NicknameInputView extends BaseView {
    /**
     * The birthday arrives as digits only (yyyyMMdd), or empty when no birthday is known.
     */
    void submitNickname(String nickname, String birthday, boolean fromSignup);

    void enableCompletion();

    void disableCompletion();

    void updateCompletionText(boolean needBirthday);

    void showNicknameError(String errMsg);

    void showError(String errMsg);

    void requestNicknameFocus();

    void clearNicknameValidation();

    void markNicknameValid();

    void showBirthdayFormatError();

    void clearBirthdayError();

    void clearBirthdayValidation();

    void markBirthdayValid();

    void showBirthday(String birthday);

    void setupNicknameInput(String text, boolean needBirthday);

    void setupBirthdayInput();
}
