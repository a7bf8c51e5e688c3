/*
 * Runs a two-step mobile certification. The request button checks the number's format, then chains
 * a registrability check into a send call and unlocks the code field. The completion button checks
 * the typed code against the number it was sent to and reports success to the host. sentTo ties
 * the steps together: it is set only after a successful send, cleared when the number is edited,
 * and read by completion and error handling. Every server call sits in one CompositeDisposable,
 * which is cleared when the view is destroyed.
 */
package com.privalio.presentation.ui.user.signup.phone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.privalio.data.model.CommonResult;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.inputlayout.AuthNumberInputLayout;
import com.privalio.widget.inputlayout.MobileNumberInputLayout;
import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.presentation.ui.user.signup.SignUpRepository;
import app.core.presentation.ui.user.signup.type.SignUpTypeFragment;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Certifies the member's mobile number: a number not yet a member's (mem2/reg_chk) is sent a
 * certification number (mem2/cert_snd, valid 3 minutes); the number typed back is checked
 * (mem2/cert_chk), and the certified mobile goes to the sign-up.
 */
public class PhoneCertificationFragment extends BaseFragment {

    /**
     * Used with String.matches, so it must cover the whole text: "01" then 8 or 9 digits, 10 or 11
     * digits in all. For example "01012345678" passes, and any text with a non-digit fails.
     */
    public static final String MOBILE_NUMBER = "01\\d{8,9}";

    /**
     * These must be bound before onViewCreated, which configures them at once.
     */
    public MobileNumberInputLayout phoneNumberInputLayout;
    public AuthNumberInputLayout authNumberInputLayout;
    public Button authNumberGetButton;
    public Button completionButton;
    public ErrorSnackBar errorSnackBar;

    /**
     * The host activity, cast in onAttach; it receives every edit, the verified code and the
     * certified mobile.
     */
    private SignUpTypeFragment.SignUpTypeListener listener;
    private final SignUpRepository repository = new SignUpRepository();
    /**
     * Holds every pending server call so onDestroyView can dispose them, and late results never
     * reach views that are gone.
     */
    private final CompositeDisposable calls = new CompositeDisposable();
    /** The number the certification number was sent to, or null. */
    private String sentTo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SignUpTypeListener, or this cast throws ClassCastException at
        // attach time.
        listener = (SignUpTypeFragment.SignUpTypeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_certification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneNumberInputLayout.setHint(R.string.signup_phone_hint);
        authNumberInputLayout.setHint(R.string.signup_auth_number_hint);
        // Code entry and completion stay locked until a code has been sent to a well-formed
        // number.
        authNumberInputLayout.setInputEditTextEnabled(false);
        completionButton.setEnabled(false);
        // The mobile field's own watcher formats the number and tells no listener: watch the edit text.
        phoneNumberInputLayout.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                onPhoneNumberChanged();
            }
        });
        // The retry button inside the code field repeats the whole request, including the
        // registrability check.
        authNumberInputLayout.setRetryGetAuthButtonClickListener(v -> onAuthNumberRequestButtonClicked());
    }

    private void onPhoneNumberChanged() {
        listener.onInputChanged(phoneNumberInputLayout.getText());
        // Editing the number after a send voids the code: the code field and completion lock
        // again, so completion cannot pair a code with a different number. Retyping the same
        // number keeps the state.
        if (sentTo != null && !sentTo.equals(phoneNumberInputLayout.getText())) {
            sentTo = null;
            authNumberInputLayout.setInputEditTextEnabled(false);
            completionButton.setEnabled(false);
        }
    }

    public void onAuthNumberRequestButtonClicked() {
        final String mobile = phoneNumberInputLayout.getText();
        // The format is checked locally; on failure only the field is marked and nothing is sent.
        if (!mobile.matches(MOBILE_NUMBER)) {
            phoneNumberInputLayout.setErrorText(R.string.signup_phone_format);
            return;
        }
        // Disabled while the chain runs so repeated taps send no extra codes; the success and
        // failure paths both turn it back on.
        authNumberGetButton.setEnabled(false);
        calls.add(repository.checkMobile(mobile)
                .flatMap(check -> {
                    // Only resultCode 1 with registrable "Y" goes on to the send. Anything else
                    // becomes a Refusal carrying the server's message (or the taken-number text
                    // when it is empty), which arrives at onCallFailed as an error.
                    if (check.getResultCode() != 1 || !"Y".equals(check.getRegistrable())) {
                        throw new Refusal(ViewUtils.isEmpty(check.getErrorMessage())
                                ? getString(R.string.signup_phone_taken) : check.getErrorMessage());
                    }
                    return repository.sendAuthNumber(mobile);
                })
                .subscribe(sent -> {
                    authNumberGetButton.setEnabled(true);
                    // A failed send leaves sentTo and the locks as they were.
                    if (sent.getResultCode() != 1) {
                        phoneNumberInputLayout.setErrorText(message(sent));
                        return;
                    }
                    // Set only here; completion certifies this value instead of rereading the
                    // field.
                    sentTo = mobile;
                    phoneNumberInputLayout.setValidation(true);
                    authNumberInputLayout.setInputEditTextEnabled(true);
                    authNumberInputLayout.setTimerText("3:00");
                    authNumberInputLayout.setRetryGetAuthButtonVisibility(View.VISIBLE);
                    authNumberInputLayout.focusInput();
                    completionButton.setEnabled(true);
                }, this::onCallFailed));
    }

    public void onCompletionButtonClicked() {
        final String mobile = sentTo;
        final String authNumber = authNumberInputLayout.getText().trim();
        if (mobile == null) {
            phoneNumberInputLayout.setErrorText(R.string.signup_phone_certify_first);
            return;
        }
        if (authNumber.isEmpty()) {
            authNumberInputLayout.setErrorText(R.string.signup_auth_number_empty);
            return;
        }
        // Locked during the check against double submission; success re-enables it, and
        // onCallFailed re-enables it only while sentTo is set.
        completionButton.setEnabled(false);
        calls.add(repository.checkAuthNumber(authNumber, mobile).subscribe(result -> {
            completionButton.setEnabled(true);
            if (result.getResultCode() != 1) {
                authNumberInputLayout.setErrorText(message(result));
                return;
            }
            authNumberInputLayout.setValidation(true);
            // The host gets the code with the current time in milliseconds, then the certified
            // mobile as saveUserInfo's second argument, with the other two null.
            listener.handleVerification(authNumber, System.currentTimeMillis());
            listener.saveUserInfo(null, mobile, null);
        }, this::onCallFailed));
    }

    private String message(CommonResult result) {
        // Falls back to the common error text when the server's message is empty.
        return ViewUtils.isEmpty(result.getErrorMessage()) ? getString(R.string.error_message_common_exception) : result.getErrorMessage();
    }

    private void onCallFailed(Throwable e) {
        // A failure that arrives after the view is gone is dropped so no view is touched.
        if (getView() == null) {
            return;
        }
        authNumberGetButton.setEnabled(true);
        completionButton.setEnabled(sentTo != null);
        // A Refusal comes from the request chain and is shown on the number field; any other
        // throwable goes to the snack bar after 1100 ms.
        if (e instanceof Refusal) {
            phoneNumberInputLayout.setErrorText(e.getMessage());
        } else {
            errorSnackBar.setText(R.string.error_message_common_exception);
            errorSnackBar.showWithDelay(1100L);
        }
    }

    @Override
    public void onDestroyView() {
        // clear (unlike dispose) leaves the container usable if the fragment makes a new view
        // later.
        calls.clear();
        super.onDestroyView();
    }

    /** The server's refusal of a mobile number. */
    private static final class Refusal extends RuntimeException {
        /**
         * Thrown inside flatMap, where RxJava turns it into an error event delivered to
         * onCallFailed.
         */
        Refusal(String message) {
            super(message);
        }
    }
}
