/*
 * Runs the signup step where the user enters a nickname and, when the presenter asks for it, a
 * birthday, with the fragment acting as a passive view for NicknameInputPresenter. onAttach
 * injects the presenter and takes the host activity as the NicknameListener. onViewCreated then
 * calls presenter.init and onStart calls presenter.start, and the presenter calls back into the
 * setup, show, mark and enable methods here. Listener objects built around this fragment route
 * input events from both fields. A click on the completion button, wired in the binding class,
 * hands both texts to the presenter, which reports the result through submitNickname to the host.
 */
package com.privalio.presentation.ui.user.signup.nickname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.inputlayout.BaseInputLayout;
import com.privalio.widget.inputlayout.DateInputLayout;
import com.renrinex.R;

import app.core.presentation.base.BaseArgs;
import com.privalio.presentation.base.BaseFragment;
import app.core.presentation.ui.common.view.util.ViewUtils;
import core.app.presentation.ui.user.signup.nickname.BirthdayEditorActionListener;
import core.app.presentation.ui.user.signup.nickname.BirthdayFocusListener;
import core.app.presentation.ui.user.signup.nickname.BirthdayTextWatcher;
import core.app.presentation.ui.user.signup.nickname.NicknameEditorActionListener;
import core.app.presentation.ui.user.signup.nickname.NicknameFocusListener;
import core.app.presentation.ui.user.signup.nickname.NicknameInputPresenter;
import core.app.presentation.ui.user.signup.nickname.NicknameInputView;
import core.app.presentation.ui.user.signup.nickname.NicknameTextWatcher;
import app.di.android.support.InjectionHelper;

import java.util.Objects;

public class UserNicknameInputFragment extends BaseFragment implements NicknameInputView {

    public static final String TAG = UserNicknameInputFragment.class.getName();

    /**
     * Implemented by the host activity; onAttach casts the context to this type, so a host without
     * it fails at attach time.
     */
    public interface NicknameListener {
        void onNicknameSubmitted(String nickname, String birthday, boolean from_signup);
    }

    /**
     * Carries the initial nickname text, an editable flag and a hint as public mutable fields,
     * with no validation in the constructor.
     */
    public static class NicknameInputArgs extends BaseArgs {
        public String text;
        public boolean editable;
        public String hint;

        public NicknameInputArgs(String text, boolean editable, String hint) {
            this.text = text;
            this.editable = editable;
            this.hint = hint;
        }
    }

    /**
     * Filled by UserNicknameInputFragment_ViewBinding from the inflated layout; each is null until
     * that binding runs.
     */
    @BindView(R.id.userNicknameInputLayout) public FrameLayout userNicknameInputLayout;
    @BindView(R.id.nickname_edittext) public BaseInputLayout nicknameEditText;
    @BindView(R.id.birthdayDateInputLayout) public DateInputLayout birthdayDateInputLayout;
    @BindView(R.id.noneEditableBirthdayLayout) public View noneEditableBirthdayLayout;
    @BindView(R.id.noneEditableBirthdayTextView) public TextView noneEditableBirthdayTextView;
    @BindView(R.id.completion_button) public Button completionButton;
    @BindView(R.id.error_snackbar) public ErrorSnackBar errorSnackBar;

    /**
     * Set by InjectionHelper.inject in onAttach; init and start are called on it later, so
     * injection must have set it by then.
     */
    public NicknameInputPresenter presenter;

    public NicknameListener listener;

    @Override
    public void onAttach(Context context) {
        // Injection runs first in the lifecycle, so presenter is in place before onViewCreated and
        // onStart use it.
        InjectionHelper.inject(this);
        super.onAttach(context);
        // A host that is not a NicknameListener throws ClassCastException here, and a null context
        // fails at the requireNonNull check.
        listener = (NicknameListener) context;
        Objects.requireNonNull(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_nickname_input, container, false);
    }

    @Override public void onDestroyView() {
        // Cleanup runs while the view still exists, before the superclass tears it down.
        runCleanup(ViewUtils::cleanUp);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onViewCreated, so start always comes after init for a given view.
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init waits until the layout is inflated, so any setup method it calls finds its widgets.
        presenter.init();
    }

    @Override
    public void submitNickname(String nickname, String birthday, boolean from_signup) {
        listener.onNicknameSubmitted(nickname, birthday, from_signup);
    }

    @Override
    public void enableCompletion() {
        completionButton.setEnabled(true);
    }

    @Override
    public void disableCompletion() {
        completionButton.setEnabled(false);
    }

    /**
     * Only the true case changes the label to the next string; false leaves whatever text the
     * button already has.
     */
    @Override
    public void updateCompletionText(boolean needBirthday) {
        if (needBirthday) {
            completionButton.setText(R.string.next);
        }
    }

    @Override
    public void showNicknameError(String errMsg) {
        nicknameEditText.setErrorText(errMsg);
    }

    @Override
    public void showError(String errMsg) {
        errorSnackBar.setText(errMsg);
        errorSnackBar.showWithDelay(1100L);
    }

    @Override
    public void requestNicknameFocus() {
        userNicknameInputLayout.requestFocus();
    }

    @Override
    public void clearNicknameValidation() {
        nicknameEditText.setValidation(false);
    }

    @Override
    public void markNicknameValid() {
        nicknameEditText.setValidation(true);
    }

    @Override
    public void showBirthdayFormatError() {
        birthdayDateInputLayout.setErrorText(R.string.user_info_input_error_birthday_format);
    }

    @Override
    public void clearBirthdayError() {
        // Passing null removes the birthday error text set by showBirthdayFormatError.
        birthdayDateInputLayout.setErrorText(null);
    }

    @Override
    public void clearBirthdayValidation() {
        birthdayDateInputLayout.setValidation(false);
    }

    @Override
    public void markBirthdayValid() {
        birthdayDateInputLayout.setValidation(true);
    }

    /**
     * Shows the read-only birthday row and leaves the editable birthday input's visibility
     * unchanged.
     */
    @Override
    public void showBirthday(String birthday) {
        noneEditableBirthdayLayout.setVisibility(View.VISIBLE);
        noneEditableBirthdayTextView.setText(birthday);
    }

    /**
     * The keyboard action is DONE when needBirthday is true and NEXT when it is false.
     */
    @Override
    public void setupNicknameInput(String text, boolean needBirthday) {
        if (needBirthday) {
            nicknameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            nicknameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        // Each listener gets this fragment as the view, so field events can reach the presenter
        // behind it.
        nicknameEditText.setOnTextChangedListener(new NicknameTextWatcher(this));
        nicknameEditText.setOnEditorActionListener(new NicknameEditorActionListener(this));
        nicknameEditText.setOnFocusChangeListener(new NicknameFocusListener(this));
        nicknameEditText.setText(text);
        // Puts the cursor after the last character, for example at position 3 for the text abc.
        nicknameEditText.setSelection(nicknameEditText.getText().length());
        nicknameEditText.focusInput();
    }

    @Override
    public void setupBirthdayInput() {
        // The birthday input stays hidden until this runs; it gets the DONE action because it is
        // the last field.
        birthdayDateInputLayout.setVisibility(View.VISIBLE);
        birthdayDateInputLayout.setImeOptions(EditorInfo.IME_ACTION_DONE);
        birthdayDateInputLayout.setOnFocusChangeListener(new BirthdayFocusListener(this));
        birthdayDateInputLayout.setOnTextChangedListener(new BirthdayTextWatcher(this));
        birthdayDateInputLayout.setOnEditorActionListener(new BirthdayEditorActionListener(this));
    }
}
