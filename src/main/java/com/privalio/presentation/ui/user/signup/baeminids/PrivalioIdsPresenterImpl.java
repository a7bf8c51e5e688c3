/*
 * Drives the step that lists the ids found for a mobile number. Ids set before the view is created
 * are shown in onViewCreated. Otherwise onStart asks the use case by phone number and stores the
 * answer in the model, so a later start does not ask again. destroy disposes that request and
 * drops the view, which the request's callbacks check before use.
 */
package com.privalio.presentation.ui.user.signup.baeminids;

import android.text.TextUtils;

import com.privalio.domain.usecase.PrivalioIdsUseCase;
import com.privalio.presentation.ui.user.signup.baeminids.model.PrivalioIdList;
import com.privalio.presentation.ui.user.signup.contract.PrivalioIdsPresenter;
import com.privalio.presentation.ui.user.signup.contract.PrivalioIdsView;
import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import io.reactivex.disposables.Disposable;

/**
 * The ids handed over are shown at once; without them they are asked for by the mobile number
 * (mem2/id_list) when the step starts. "Log in" ends any session on the device first.
 */
public class PrivalioIdsPresenterImpl implements PrivalioIdsPresenter {

    private PrivalioIdsView view;
    private final PrivalioIdsUseCase useCase;
    private final PrivalioIdsModel model;
    private Disposable call;

    public PrivalioIdsPresenterImpl(PrivalioIdsView view, PrivalioIdsUseCase useCase, PrivalioIdsModel model) {
        this.view = view;
        this.useCase = useCase;
        this.model = model;
    }

    @Override
    public void setPrivalioIdList(PrivalioIdList privalioIdList) {
        model.privalioIdList = privalioIdList;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        model.phoneNumber = phoneNumber;
    }

    @Override
    public void onViewCreated() {
        // An empty list shows nothing here; onStart then decides whether to fetch.
        if (model.privalioIdList != null && !model.privalioIdList.isEmpty()) {
            // The ids are shown one per line, for example ["ab**", "cd**"] becomes "ab**\ncd**".
            view.showPrivalioIds(TextUtils.join("\n", model.privalioIdList.getIds()));
        }
    }

    @Override
    public void onStart() {
        // No request is made when ids are already known or when no phone number was set; the
        // second case leaves the screen without ids or an error.
        if ((model.privalioIdList != null && !model.privalioIdList.isEmpty()) || TextUtils.isEmpty(model.phoneNumber)) {
            return;
        }
        // The disposable is kept so destroy can cancel a request still pending.
        call = useCase.idsOf(model.phoneNumber).subscribe(ids -> {
            // Storing the answer makes a later onStart return early instead of asking again.
            model.privalioIdList = ids;
            if (view != null) {
                view.showPrivalioIds(TextUtils.join("\n", ids.getIds()));
            }
        }, e -> {
            // Any failure shows the common error text, not the throwable's message.
            if (view != null) {
                view.showError(ViewUtils.getString(R.string.error_message_common_exception));
            }
        });
    }

    @Override
    public void onGoLoginClicked() {
        // The device's session is ended before the view is told a login is needed.
        useCase.endSession();
        view.showLoginRequired();
    }

    @Override
    public void onContinueSignUpClicked() {
        view.showSignUpContinue();
    }

    @Override
    public void destroy() {
        // Null when onStart never subscribed.
        if (call != null) {
            call.dispose();
        }
        view = null;
    }
}
