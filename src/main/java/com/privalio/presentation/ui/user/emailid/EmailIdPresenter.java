/*
 * Drives the e-mail id screen. Both validateEmail and changeEmail first run the local form check,
 * and only a well-formed, trimmed address reaches the use cases. The use cases answer with a
 * refusal string that is empty when the address is accepted. Their observers check the view for
 * null because destroy disposes the calls and drops the view, and an answer may still arrive
 * afterwards. neverShow fires and forgets, with an observer that ignores the result.
 */
package com.privalio.presentation.ui.user.emailid;

import com.privalio.domain.usecase.ChangeEmailUseCase;
import com.privalio.domain.usecase.CheckEmailUseCase;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.usecase.NeverShowEmailUseCase;
import com.privalio.presentation.util.SchedulerProvider;
import com.renrinex.R;

/**
 * The e-mail id screen: an e-mail of the right form, free on the member host (mem/email_chk),
 * becomes the member's id (user_edit_); "never show" keeps the screen away.
 */
public class EmailIdPresenter implements EmailIdContract.Presenter {

    private EmailIdContract.View2 view;
    private final CheckEmailUseCase checkEmailUseCase;
    private final ChangeEmailUseCase changeEmailUseCase;
    private final NeverShowEmailUseCase neverShowEmailUseCase;
    private final SchedulerProvider schedulerProvider;
    private final EmailIdFocusCallback focusCallback;

    public EmailIdPresenter(EmailIdContract.View2 view, CheckEmailUseCase checkEmailUseCase, ChangeEmailUseCase changeEmailUseCase,
                            NeverShowEmailUseCase neverShowEmailUseCase, SchedulerProvider schedulerProvider, EmailIdFocusCallback focusCallback) {
        this.view = view;
        this.checkEmailUseCase = checkEmailUseCase;
        this.changeEmailUseCase = changeEmailUseCase;
        this.neverShowEmailUseCase = neverShowEmailUseCase;
        this.schedulerProvider = schedulerProvider;
        this.focusCallback = focusCallback;
    }

    /** The form first; then whether the e-mail is free. */
    @Override
    public void validateEmail(String email) {
        // A form error stops here, before any request, and shows the resource message instead.
        Integer error = focusCallback.formError(email);
        if (error != null) {
            view.showErrorMessageRes(error);
            return;
        }
        // The trimmed address is sent, so surrounding spaces never reach the server.
        checkEmailUseCase.execute(email.trim(), new DefaultObserver<String>() {
            @Override
            public void onNext(String refusal) {
                // A null view means destroy already ran, so the answer is dropped.
                if (view == null) {
                    return;
                }
                // An empty refusal means the address is free and clears any earlier field error;
                // otherwise the server's text becomes the field error.
                if (refusal.isEmpty()) {
                    view.clearEmailError();
                } else {
                    view.showEmailError(refusal);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A failure without a message still shows the snackbar, using an empty string
                    // rather than null.
                    view.showErrorSnackBar(e.getMessage() == null ? "" : e.getMessage());
                }
            }
        });
    }

    @Override
    public void changeEmail(String email) {
        Integer error = focusCallback.formError(email);
        if (error != null) {
            view.showErrorMessageRes(error);
            return;
        }
        // Progress shows only after the form check passes, so a rejected form never leaves a
        // spinner up.
        view.showProgress();
        changeEmailUseCase.execute(email.trim(), new DefaultObserver<String>() {
            @Override
            public void onNext(String refusal) {
                if (view == null) {
                    return;
                }
                // Progress is hidden before either outcome, so both a refusal and a success end
                // it.
                view.hideProgress();
                if (refusal.isEmpty()) {
                    // Success toasts first and then finishes, so the toast outlives the closing
                    // screen.
                    view.showToastRes(R.string.email_id_changed);
                    view.finishWithSuccess();
                } else {
                    view.showEmailError(refusal);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgress();
                    // Any change failure shows the common error resource rather than the
                    // throwable's message.
                    view.showErrorMessageRes(R.string.error_message_common_exception);
                }
            }
        });
    }

    @Override
    public void neverShow() {
        // Null input and a bare DefaultObserver: nothing is shown on success or failure.
        neverShowEmailUseCase.execute(null, new DefaultObserver<Boolean>());
    }

    @Override
    public void destroy() {
        // Disposing both use cases stops pending answers. Clearing view makes any answer already
        // delivered return early.
        checkEmailUseCase.dispose();
        changeEmailUseCase.dispose();
        view = null;
    }
}
