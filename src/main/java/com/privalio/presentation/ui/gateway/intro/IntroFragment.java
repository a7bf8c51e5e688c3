package com.privalio.presentation.ui.gateway.intro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.BDApplication;
import com.privalio.ui.intro.PermissionCheckFragment;
import com.renrinex.R;

import app.di.android.support.InjectionHelper;
import core.main.domain.account.AuthInfo;
import core.main.domain.terms.TermsInfo;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import core.main.presentation.base.navigation.Navigator;
import app.core.presentation.ui.common.view.util.ViewUtils;
import core.main.presentation.feature.gateway.intro.ActionInfo;
import core.main.presentation.feature.gateway.intro.AuthFailAction;
import core.main.presentation.feature.gateway.intro.AuthSuccessAction;
import core.main.presentation.feature.gateway.intro.DismissAction;
import core.main.presentation.feature.gateway.intro.ErrorAction;
import app.feature.error.model.ErrorInfo;
import core.main.presentation.feature.gateway.intro.FinishAction;
import core.main.presentation.feature.gateway.intro.IntroPresenter;
import core.main.presentation.feature.gateway.intro.IntroView;
import core.main.presentation.feature.gateway.intro.NoticeAction;
import core.main.presentation.feature.gateway.intro.OpenLinkAction;
import core.main.presentation.feature.gateway.intro.PermissionResultAction;
import core.main.presentation.feature.gateway.intro.RationaleAction;
import core.main.presentation.feature.gateway.intro.RetryAction;
import core.main.presentation.feature.gateway.intro.ShowMessageAction;
import core.main.presentation.feature.gateway.intro.SkipAction;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Intro screen; it turns presenter results into actions and reports skip or finish to the hosting
 * activity through IntroListener.
 */
public class IntroFragment extends BaseFragment implements IntroView, PermissionCheckFragment.ResultListener {

    public static final String TAG = IntroFragment.class.getSimpleName();

    /**
     * Request codes for the build screen and the app store; onActivityResult switches on them.
     */
    private static final int REQ_GET_BUILD = 10110;
    private static final int REQ_START_APPSTORE= 10111;

    @Inject
    public IntroPresenter presenter;

    public IntroListener listener;

    @Override
    public void onAttach(Context context) {
        InjectionHelper.injectFragment(this);
        super.onAttach(context);
        // The host activity must implement IntroListener, or this cast throws ClassCastException.
        listener = (IntroListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.init();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onRetryRequested() {
        runPresenterAction(new RetryAction(this));
    }

    @Override
    public void onLoadingStarted() {
        runPresenterAction(new SkipAction(this));
    }

    @Override
    public boolean onBackPressed() {
        ((Navigator) BDApplication.instance.navigator).onBackPressed();
        // The navigator handles back, and the fragment still returns false.
        return false;
    }

    public final void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A result other than RESULT_OK closes the activity instead of letting the presenter
            // continue.
            case REQ_GET_BUILD:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.proceed();
                } else {
                    closeActivity();
                }
                break;
            case REQ_START_APPSTORE:
                // The store activity returns no useful result, so the intro starts over with init.
                presenter.init();
                break;
        }
    }

    @Override
    public void showNotice(TermsInfo info) {
        runPresenterAction(new NoticeAction(this, info));
    }

    @Override
    public void showAuth(AuthInfo info) {
        // Auth succeeds only when expectedValue and actualValue are equal; Intrinsics.areEqual
        // treats two nulls as equal.
        if (Intrinsics.areEqual(info.expectedValue, info.actualValue)) {
            runPresenterAction(new AuthSuccessAction(this, info));
        } else {
            runPresenterAction(new AuthFailAction(this, info));
        }
    }

    @Override
    public void showError(ErrorInfo error) {
        runSafeAction(new ErrorAction(this, error));
    }

    @Override
    public void showStoreUpdate() {
        // Skipped if the fragment is no longer added to its activity.
        if (!isAdded()) {
            return;
        }
        runPresenterAction(new DismissAction(this));
    }

    @Override
    public void showCheckResult(boolean refresh) {
        if (!isAdded()) {
            return;
        }
        runPresenterAction(new PermissionResultAction(this, refresh));
    }

    @Override
    public void finish() {
        listener.onIntroFinished();
    }

    @Override
    public void showPermissionRationale() {
        runSafeAction(new RationaleAction(this));
    }

    @Override
    public void onIntroSkipped() {
        listener.onIntroSkipped();
    }

    @Override
    public void onCloseRequested() {
        runSafeAction(new FinishAction(this));
    }

    @Override
    public void openLink(String link) {
        runPresenterAction(new OpenLinkAction(this, link));
    }

    /**
     * Null actions are ignored. The type is matched without regard to case, and any value other
     * than "close" is treated as CONTINUE.
     */
    public final void handleAction(ActionInfo action) {
        if (action == null) {
            return;
        }

        ActionInfo.ActionType actionType;
        if (StringsKt.equals(action.type, "close", true)) {
            actionType = ActionInfo.ActionType.CLOSE;
        } else if (StringsKt.equals(action.type, "continue", true)) {
            actionType = ActionInfo.ActionType.CONTINUE;
        } else {
            actionType = ActionInfo.ActionType.CONTINUE;
        }

        // Any non-empty message is shown before the close or continue step runs; a null message
        // would throw here.
        if (!action.message.isEmpty()) {
            runPresenterAction(new ShowMessageAction(action));
        }

        switch (actionType) {
            case CONTINUE:
                // 이어서 진행이면 toast 띄우고.. 다시 시작해야 함.
                presenter.start();
                break;
            case CLOSE:
                closeActivity();
                break;
        }
    }

    public final void openStoreUrl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Started for a result so that returning from the store runs init again through
            // REQ_START_APPSTORE.
            startActivityForResult(i, REQ_START_APPSTORE);
        } catch (ActivityNotFoundException e) {
            // If no app can open the URL, the error is only logged and the intro stays where it
            // is.
            ViewUtils.log(1, "not installed any store app?, url: " + url, e);
        }
    }

    public interface IntroListener {

        void onIntroSkipped();

        void onIntroFinished();
    }
}
