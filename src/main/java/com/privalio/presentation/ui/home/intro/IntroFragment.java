/*
 * Drives a startup screen. onViewCreated wires an IntroPresenter to init, notice, version-check,
 * agreement and config use cases. The presenter then runs the screen through the IntroView
 * callbacks here: the permission fragment, notice and update dialogs, the tutorial, marketing
 * agreement dialogs and a marketing splash image. startSplashTimer restarts both presenter.start
 * and the shared splashTimer. It runs again after a network retry and after the permission
 * fragment is hidden. showSplashImage waits on that timer, then fades the loaded image in over the
 * brand image and calls presenter.finishSplash. Leaving the flow finishes the host activity, which
 * must implement AgreementListener to receive the marketing choice.
 */
package com.privalio.presentation.ui.home.intro;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.privalio.animation.SimpleAnimatorListener;
import com.renrinex.BDApplication;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.agreement.AgreementRepository;
import com.privalio.domain.agreement.AgreementResult;
import com.privalio.domain.provider.ConfigProvider;
import com.privalio.domain.init.InitProvider;
import com.privalio.domain.request.RequestProvider;
import com.privalio.domain.usecase.AgreementUseCase;
import com.privalio.domain.usecase.ConfigUseCase;
import com.privalio.domain.usecase.InitUseCase;
import com.privalio.domain.usecase.NoticeUseCase;
import com.privalio.domain.usecase.VersionCheckUseCase;
import com.privalio.domain.version.VersionInfo;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.util.DeviceUtils;
import com.privalio.presentation.ui.tutorial.TutorialActivity;
import com.privalio.ui.intro.PermissionCheckFragment;
import com.privalio.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import io.reactivex.q;

import java.util.concurrent.TimeUnit;

public class IntroFragment extends BaseFragment implements IntroContract.IntroView, PermissionCheckFragment.PermissionCheckListener {

    public static final String TAG = IntroFragment.class.getSimpleName();

    private IntroContract.Presenter presenter;
    /**
     * Host activity, set in onAttach; onMarketingAgreed forwards the presenter's result to it.
     */
    private AgreementListener listener;
    /**
     * 광고시 이미지 보여주는 시간
     */
    private static final long MARKETING_AGREEMENT_SPLASH_DURATION = 750;

    /**
     * Implemented by the activity hosting this fragment; it receives the final marketing agreement
     * choice.
     */
    public interface AgreementListener {
        void onMarketingAgreementResult(boolean marketingAgreement);
    }

    /**
     * Filled by IntroFragment_ViewBinding. The brand image is faded to alpha 0 and set GONE once
     * the marketing image has loaded.
     */
    @BindView(R.id.brand_splash_imageview)
    ImageView brandSplashImageView;
    @BindView(R.id.marketing_splash_imageview)
    ImageView marketingSplashImageView;

    /**
     * Returns the presenter field, which stays null until onViewCreated has run.
     */
    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    public static Fragment newInstance() {
        return new IntroFragment();
    }

    /**
     * Reassigned by every startSplashTimer call; showSplashImage subscribes to whichever instance
     * is current at that moment.
     */
    private q<Long> splashTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement AgreementListener; otherwise this cast throws ClassCastException
        // when the fragment attaches.
        listener = (AgreementListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, after onAttach, so an activity is normally present; the null check
        // inside still guards the call.
        applyStatusBarColor();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each use case gets the same thread executor and post-execution thread from DataProvider.
        // A recreated view builds a fresh presenter and use case set.
        InitUseCase initUseCase = new InitUseCase(InitProvider.getInstance(), DataProvider.getThreadExecutor(), DataProvider.getPostExecutionThread());
        NoticeUseCase noticeUseCase = new NoticeUseCase(RequestProvider.getInstance(), DataProvider.getThreadExecutor(), DataProvider.getPostExecutionThread());
        VersionCheckUseCase versionCheckUseCase = new VersionCheckUseCase(RequestProvider.getInstance(), DataProvider.getThreadExecutor(), DataProvider.getPostExecutionThread());
        AgreementUseCase agreementUseCase = new AgreementUseCase(AgreementRepository.getInstance(), DataProvider.getThreadExecutor(), DataProvider.getPostExecutionThread());
        ConfigUseCase configUseCase = new ConfigUseCase(DataProvider.getThreadExecutor(), DataProvider.getPostExecutionThread(), ConfigProvider.getInstance());
        IntroRouter router = new IntroRouter();
        presenter = new IntroPresenter(noticeUseCase, versionCheckUseCase, configUseCase, router, agreementUseCase, this, initUseCase, new IntroModel());

        // Must come after the presenter is assigned, because startSplashTimer calls
        // presenter.start first.
        startSplashTimer();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21 on, hence the version guard as well as
        // the activity null check.
        if (DeviceUtils.isLollipopOrLater()) {
            if (getActivity() != null) {
                getActivity().getWindow().setStatusBarColor(ColorUtils.getColor(getActivity(), R.color.black_a20));
            }
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Asks the application to exit before running the base back handling, and returns whatever
        // the base class decides.
        BDApplication.getInstance().exitApp();
        return super.onBackPressed();
    }

    public IntroContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showNetworkError() {
        // Skips the dialog when the fragment is not attached, since getContext would then have no
        // context to build it with.
        if (isAdded() == false) {
            return;
        }

        // The lambda taking only the dialog finishes the activity. The retry button reruns
        // presenter.start and replaces the splash timer.
        new AlertDialog.Builder(getContext())
                .b(R.string.error_message_network_failure_exception)
                .a(dialog -> closeIntro())
                .a(R.string.retry, (dialog, which) -> {
                    startSplashTimer();
                })
                .c();
    }

    private void startSplashTimer() {
        // Starting the presenter here means every retry or return from the permission step replays
        // the presenter's start logic.
        presenter.start();

        // cached so that later subscribers still wait for the same minimum splash time
        splashTimer = q.timer(1, TimeUnit.SECONDS).cache();
        splashTimer.subscribe();
    }

    @Override
    public void showPermissionFragment() {
        runSafely(() -> {
                    PermissionCheckFragment permissionCheckFragment = PermissionCheckFragment.newInstance();
                    // Registers this fragment as the PermissionCheckListener of the new child
                    // fragment.
                    permissionCheckFragment.setPermissionCheckListener(this);

                    // Added under PermissionCheckFragment.TAG so hidePermissionFragment can find
                    // the same instance again by that tag.
                    getChildFragmentManager().a()
                            .b(R.id.permission_notice_fragment_container, permissionCheckFragment, PermissionCheckFragment.TAG)
                            .d();
                }
        );
    }

    @Override
    public void hidePermissionFragment() {
        runSafely(() -> {
            Fragment permissionCheckFragment = getChildFragmentManager().findFragmentByTag(PermissionCheckFragment.TAG);
            // No fragment under the tag means nothing to remove. The splash timer and presenter
            // are restarted in either case.
            if (permissionCheckFragment != null) {
                getChildFragmentManager().a()
                        .a(permissionCheckFragment)
                        .d();
            }
            startSplashTimer();
        });
    }

    @Override
    public void showNoticeDialog(NoticeDialogInfo noticeDialogInfo) {
        runSafely(() -> {
            // Built from the notice's title and message.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
                    .a(noticeDialogInfo.getTitle())
                    .b(noticeDialogInfo.getMessage())
                    .a(false);

            // Each of the three buttons is optional and added only when present, and all of them
            // route to handleNoticeAction with their own NoticeButton.
            if (noticeDialogInfo.getPositiveButton() != null) {
                NoticeButton noticeButton = noticeDialogInfo.getPositiveButton();
                dialogBuilder.a(noticeButton.getText(), (dialog, which) -> handleNoticeAction(noticeButton));
            }
            if (noticeDialogInfo.getNeutralButton() != null) {
                NoticeButton noticeButton = noticeDialogInfo.getNeutralButton();
                dialogBuilder.c(noticeButton.getText(), (dialog, which) -> handleNoticeAction(noticeButton));
            }
            if (noticeDialogInfo.getNegativeButton() != null) {
                NoticeButton noticeButton = noticeDialogInfo.getNegativeButton();
                dialogBuilder.b(noticeButton.getText(), (dialog, which) -> handleNoticeAction(noticeButton));
            }
            dialogBuilder.b().show();
        });
    }

    /**
     * GO_WEB_BROWSER opens the button's URL and then finishes the activity. CONTINUE hands control
     * back to the presenter. Any other action just finishes the activity. A null button does
     * nothing.
     */
    private void handleNoticeAction(NoticeButton button) {
        if (button == null) {
            return;
        }

        switch (button.getAction()) {
            case GO_WEB_BROWSER:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(button.getUrl())));
                closeIntro();
                break;
            case CONTINUE:
                presenter.continueAfterNotice();
                break;
            default:
                closeIntro();
                break;
        }
    }

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onVersionChecked(VersionInfo versionInfo) {
        // A forced update offers only updating or closing; an optional one lets the presenter
        // carry on through skipUpdate.
        if (versionInfo.isForceUpdate()) {
            showForceUpdateDialog(versionInfo);
        } else {
            showOptionalUpdateDialog(versionInfo);
        }
    }

    /**
     * No button returns to the presenter: one opens the update URL, the other finishes the
     * activity.
     */
    private void showForceUpdateDialog(VersionInfo versionInfo) {
        runSafely(() -> new AlertDialog.Builder(getActivity())
                .b(versionInfo.getMessage())
                .a(getString(R.string.popup_update_go), (dialog, which) -> openUrl(versionInfo.getUpdateUrl()))
                .b(getString(R.string.beclosed), (dialog, which) -> closeIntro())
                .a(false)
                .c());
    }

    /**
     * Both the cancel button and the dialog-only lambda call presenter.skipUpdate, so the flow
     * resumes however the user declines.
     */
    public void showOptionalUpdateDialog(VersionInfo versionInfo) {
        runSafely(() -> new AlertDialog.Builder(getActivity())
                .b(versionInfo.getMessage())
                .a(getString(R.string.popup_update_go), (dialog, which) -> openUrl(versionInfo.getUpdateUrl()))
                .b(getString(R.string.cancel), (dialog, which) -> presenter.skipUpdate())
                .a(false)
                .a(dialog -> presenter.skipUpdate())
                .c());
    }

    @Override
    public void openTutorial() {
        runSafely(() -> {
            Intent intent = new Intent(getActivity(), TutorialActivity.class);
            // The request code 10110 is the one onActivityResult matches to continue or close.
            startActivityForResult(intent, 10110);
        });
    }

    @Override
    public void showMarketingAgreementDialog() {
        // The user's agree or disagree choice goes to presenter.onMarketingAgreementSelected as
        // true or false.
        runSafely(() -> new AlertDialog.Builder(getActivity())
                .a(getString(R.string.marketing_agreement_reconfirm_dialog_title))
                .b(getString(R.string.marketing_agreement_reconfirm_dialog_message))
                .a(getString(R.string.agree), (dialog, which) -> {
                    presenter.onMarketingAgreementSelected(true);
                })
                .b(getString(R.string.disagree), (dialog, which) -> presenter.onMarketingAgreementSelected(false))
                .a(false)
                .c());

    }

    @Override
    public void showMarketingResultDialog(AgreementResult result) {
        // Shows the message carried by the AgreementResult; confirming continues the flow through
        // presenter.proceed.
        runSafely(() -> new AlertDialog.Builder(getActivity())
                .a(getString(R.string.marketing_agreement_result_dialog_title))
                .b(result.getMessage())
                .a(getString(R.string.confirm), (dialog, which) -> presenter.proceed())
                .a(false)
                .c());
    }

    @Override
    public void showMarketingAgreementFailDialog() {
        // Confirming re-opens the agreement dialog, so a failed submission loops until the user's
        // choice succeeds.
        runSafely(() -> new AlertDialog.Builder(getActivity())
                .b(getString(R.string.marketing_agreement_fail))
                .a(getString(R.string.confirm), (dialog, which) -> showMarketingAgreementDialog())
                .a(false)
                .c());
    }

    @Override
    public void onMarketingAgreed(boolean isMarketingAgreed) {
        listener.onMarketingAgreementResult(isMarketingAgreed);
    }

    @Override
    public void showSplashImage(String url) {
        // Observed on the post-execution scheduler so the view work runs there. Both the value and
        // the error callback show the image, so a timer error never stalls the splash.
        splashTimer
                .observeOn(DataProvider.getPostExecutionThread().getScheduler())
                .subscribe(count -> {
                            showSplashImageAnimated(url);
                        },
                        e -> showSplashImageAnimated(url));
    }

    private void showSplashImageAnimated(String url) {
        runSafely(() -> {
            // Uses the system display metrics and sizes the request as short side by long side.
            // For example, 1920x1080 gives an override of 1080 by 1920, whatever the current
            // orientation.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            RequestOptions options = RequestOptions.overrideOf(Math.min(screenWidth, screenHeight), Math.max(screenWidth, screenHeight))
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    .p();

            Glide.b(marketingSplashImageView.getContext())
                    .b(url)
                    .b(options)
                    .b(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            presenter.finishSplash();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Fades the brand image out and the marketing image in together. The
                            // drawable is set when the animation starts, and the brand view is
                            // removed from layout when it ends.
                            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(brandSplashImageView, "alpha", 0);
                            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(marketingSplashImageView, "alpha", 1);

                            AnimatorSet set = new AnimatorSet();
                            set.setDuration(250);
                            set.playTogether(hideAnimator, showAnimator);
                            set.addListener(new SimpleAnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    marketingSplashImageView.setImageDrawable(resource);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    brandSplashImageView.setVisibility(View.GONE);
                                }
                            });
                            set.start();

                            // Ends the splash after MARKETING_AGREEMENT_SPLASH_DURATION on the
                            // post-execution scheduler; the error callback is empty.
                            q.timer(MARKETING_AGREEMENT_SPLASH_DURATION, TimeUnit.MILLISECONDS)
                                    .observeOn(DataProvider.getPostExecutionThread().getScheduler())
                                    .subscribe(s -> presenter.finishSplash(),
                                            e -> {
                                            });

                            // Returning false lets Glide also deliver the drawable to
                            // marketingSplashImageView, the same view set at animation start.
                            return false;
                        }
                    })
                    .a(marketingSplashImageView);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the tutorial request code is handled. RESULT_OK continues the flow, while
        // RESULT_CANCELED and any other result finish the activity.
        switch (requestCode) {
            case 10110:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        presenter.proceed();
                        break;
                    case Activity.RESULT_CANCELED:
                    default:
                        closeIntro();
                        break;
                }
                break;
        }
    }

    /**
     * Guards against a detached fragment, where getActivity returns null and there is nothing to
     * finish.
     */
    private void closeIntro() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
