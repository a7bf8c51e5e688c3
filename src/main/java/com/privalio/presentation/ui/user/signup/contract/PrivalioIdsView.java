/*
 * Declares what a presenter can show: the ids as one string, a log-in or sign-up prompt, or error
 * text.
 */
package com.privalio.presentation.ui.user.signup.contract;

import com.privalio.presentation.base.mvp.BaseView;

/** The ids already registered under the member's mobile number (PrivalioIdsFragment). */
public interface PrivalioIdsView extends BaseView {
    void showPrivalioIds(String privalioIds);

    void showLoginRequired();

    void showSignUpContinue();

    void showError(String error);
}
