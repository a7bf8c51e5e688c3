/*
 * Declares the e-mail id screen's two sides. The presenter checks and submits an address or stops
 * the prompt. The view reports errors four ways (a resource message, a field error, a snackbar, a
 * toast), shows progress, and closes on success.
 */
package com.privalio.presentation.ui.user.emailid;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

/** The e-mail id screen (a member makes an e-mail the login id) and its presenter. */
public interface EmailIdContract {

    /**
     * View2 adds these screen actions to BaseView. The presenter drops its reference to it in
     * destroy.
     */
    interface View2 extends BaseView {
        void showErrorMessageRes(int messageRes);

        void showEmailError(String errorMessage);

        void clearEmailError();

        void showErrorSnackBar(String errorMessage);

        void showToastRes(int messageRes);

        void showProgress();

        void hideProgress();

        void finishWithSuccess();
    }

    interface Presenter extends BasePresenter<View2> {
        void changeEmail(String email);

        void validateEmail(String email);

        void neverShow();
    }
}
