/*
 * Declares what the ids step's view drives: the id list and phone number handed in, the view's
 * creation, and the log-in and continue-sign-up clicks. It is bound to a PrivalioIdsView through
 * BasePresenter.
 */
package com.privalio.presentation.ui.user.signup.contract;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.ui.user.signup.baeminids.model.PrivalioIdList;

/** Shows the ids under a mobile number; the member logs in with one of them or signs up anew. */
public interface PrivalioIdsPresenter extends BasePresenter<PrivalioIdsView> {
    void setPrivalioIdList(PrivalioIdList privalioIdList);

    void setPhoneNumber(String phoneNumber);

    void onViewCreated();

    /** The step is shown: the ids are asked for where none were handed over. */
    void onStart();

    void onGoLoginClicked();

    void onContinueSignUpClicked();
}
