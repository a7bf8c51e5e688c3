/*
 * Runs the home screen: a RecyclerView list fed by HomeAdapter, a title bar with menu and location
 * controls, a location tooltip, a floating cart, a loading view, a snackbar and a pull-to-refresh
 * header. onViewCreated wires the views, builds the adapter and a HomePresenterImpl from two use
 * cases, the shared HomeActionHandler and a LocationProvider, then asks the presenter to load the
 * home. The presenter drives the screen back through the HomeView methods. User actions and
 * activity results flow into the presenter, the shared session object or the host's HomeListener.
 * Tooltip animators are kept as view tags so onStop can cancel them.
 */
package com.privalio.presentation.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.a.a.d_2;

import butterknife.BindView;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.privalio.animation.SimpleAnimatorListener;
import com.renrinex.BDApplication;
import com.privalio.constant.RequestCodes.Result.ActivityResultCode;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.ConfigUseCase;
import com.privalio.domain.home.StoreListUseCase;
import com.privalio.domain.provider.ConfigProvider;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.location.LocationProvider;
import com.privalio.presentation.ui.home.adapter.HomeAdapter;
import com.privalio.presentation.ui.home.adapter.contract.HomeAdapterListener;
import com.privalio.presentation.ui.user.essentialinfo.LoginMode;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.util.DeviceUtils;
import com.privalio.presentation.widget.PrivalioSwipeRefreshLayout;
import com.privalio.presentation.widget.DefaultItemAnimator;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.presentation.widget.FloatingCartView;
import com.privalio.presentation.widget.HomeLoadingView;
import com.privalio.ui.Navigator;
import com.privalio.ui.drawer.MenuDrawerFragment;
import com.privalio.util.AppLogger;
import com.privalio.util.ColorUtils;
import com.privalio.util.DebouncedClickListener;
import com.privalio.util.DisplayUtils;
import com.privalio.util.StringUtils;
import com.renrinex.R;
import io.reactivex.functions.Action;

/**
 * 홈 > 메인화면
 */
public class HomeFragment extends BaseFragment implements HomeContract.HomeView {

    /**
     * Callback the host must implement. onAttach casts the context to it, and it is called from
     * onHomeReset and from the 10200 activity result.
     */
    public interface HomeListener {
        void onHomeReload();
    }

    /**
     * These views are assigned by HomeFragment_ViewBinding and set back to null when it unbinds,
     * so code that can run after that must check for null.
     */
    @BindView(R.id.title_container)
    ViewGroup titleContainer;

    @BindView(R.id.my_menu_button)
    ImageButton myMenuButton;

    @BindView(R.id.location_textview)
    TextView locationTextView;

    @BindView(R.id.location_button_layout)
    LinearLayout locationLayout;

    @BindView(R.id.location_tooltip)
    TextView locationTooltip;

    @BindView(R.id.home_loading_view)
    HomeLoadingView homeLoadingView;

    @BindView(R.id.swipe_refresh_layout)
    PrivalioSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.home_drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.snackbar)
    ErrorSnackBar privalioSnackBar;

    @BindView(R.id.home_cart_view)
    FloatingCartView cartView;

    @BindView(R.id.badge_progress_layout)
    View badgeProgressLayout;

    /**
     * Created at the end of onViewCreated, so it is still null while the views are being wired.
     */
    private HomeContract.HomePresenter presenter;
    /**
     * Shared handler passed to both adapters and the presenter, and told about menu and location
     * clicks.
     */
    private HomeActionHandler session;

    /**
     * Holds the current HomeAdapter through its listener interface; reloadAdapter replaces it.
     */
    private HomeAdapterListener adapter;
    /**
     * Kept so that a back press during a running scroll-to-top does not start a second animator.
     */
    private ValueAnimator scrollAnimator;

    private HomeListener listener;

    /**
     * Scale keyframes for the tooltip pop-in: it rises from 0 past full size to 1.07, dips to
     * 0.941, overshoots slightly to 1.030 and settles at 1. The 14 values are spaced evenly over
     * the 400 ms appear animation, about 31 ms apart.
     */
    private final float[] tooltipScales = {
            0,
            0.26f,
            0.52f,
            0.78f,
            1.07f,
            1.027f,
            0.984f,
            0.941f,
            0.971f,
            1f,
            1.030f,
            1.02f,
            1.010f,
            1f
    };

    /**
     * The flag stored here is read back in onViewCreated, which calls getArguments() without a
     * null check, so the fragment must be created through this method.
     */
    public static HomeFragment newInstance(boolean retryLoadHome) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("should_retry_load_home", retryLoadHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement HomeListener.
        listener = (HomeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyStatusBarColor();
        applyTopMargin();
        // Must be fetched before the adapter and presenter are built, because both receive it.
        session = HomeActionHandler.getInstance();

        // The drawer menu must exist as a child fragment in the inflated layout; otherwise the
        // cast result is null and the next line fails.
        MenuDrawerFragment menuDrawerFragment = (MenuDrawerFragment)getChildFragmentManager().findFragmentById(R.id.menu_drawer_fragment);
        menuDrawerFragment.setDrawerLayout(drawerLayout);

        lockDrawer();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        HomeAdapter homeAdapter = new HomeAdapter(session, getActivity(), true);
        // The lambda reads the presenter field only when a retry happens, so registering it before
        // the presenter exists is fine.
        homeAdapter.setOnRetryListener(() -> presenter.repeatLastExecution());
        recyclerView.setAdapter(homeAdapter);
        recyclerView.a(new HomeRecyclerListener());

        adapter = homeAdapter;

        setupSwipeRefresh();
        bindClickListeners();

        // Both use cases share the same job executor, post-execution thread and config detail.
        ConfigUseCase configUseCase = new ConfigUseCase(DataProvider.getJobExecutor(), DataProvider.getPostExecutionThread(), ConfigProvider.detail());
        StoreListUseCase storeListUseCase = new StoreListUseCase(DataProvider.getJobExecutor(), DataProvider.getPostExecutionThread(), ConfigProvider.detail());
        HomePresenterImpl.HomePresenterOptions options = HomePresenterImpl.HomePresenterOptions.builder()
                .fromPush(false)
                .fromDeepLink(false)
                .deepLink(null)
                .restored(false)
                .build();
        presenter = new HomePresenterImpl(configUseCase, homeAdapter, this,
                storeListUseCase, session, new LocationProvider(getContext()), options);

        // Defaults to false if the key is absent.
        boolean retryLoadHome = getArguments().getBoolean("should_retry_load_home", false);
        presenter.loadHome(retryLoadHome);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.getDefaultHeader().setBackgroundResource(R.color.gray_ee_a20);
        // Whether the refresh came from touch is ignored; every refresh goes to
        // presenter.refresh().
        swipeRefreshLayout.setOnRefreshListener(new d_2() {
            @Override
            public void a(boolean byTouch) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops tooltip animations and any active refresh so neither keeps running while the
        // fragment is stopped.
        cancelTooltipAnimations();
        stopSwipeRefresh();
    }

    private void stopSwipeRefresh() {
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.cancelRefresh();
        }
    }

    private void cancelTooltipAnimations() {
        // Only the most recently created appear and disappear animators are stored under these
        // tags, so only those can be cancelled here.
        if (locationTooltip.getTag(R.integer.key_home_location_tooltip_appear_animation) != null
                && (locationTooltip.getTag(R.integer.key_home_location_tooltip_appear_animation) instanceof ValueAnimator)) {
            ((ValueAnimator) locationTooltip.getTag(R.integer.key_home_location_tooltip_appear_animation)).cancel();
        }

        if (locationTooltip.getTag(R.integer.key_home_location_tooltip_disappear_animation) != null
                && locationTooltip.getTag(R.integer.key_home_location_tooltip_disappear_animation) instanceof AnimatorSet) {
            ((AnimatorSet) locationTooltip.getTag(R.integer.key_home_location_tooltip_disappear_animation)).cancel();
        }
    }

    private void applyStatusBarColor() {
        if (DeviceUtils.isLollipopOrLater() && getActivity() != null) {
            // Fades the status bar from its current color to gray over 250 ms, interpolating ARGB
            // channels rather than raw ints.
            ValueAnimator bgColorAnimator = ObjectAnimator.ofArgb(new int[]{
                    getActivity().getWindow().getStatusBarColor(),
                    ColorUtils.getColor(getActivity(), R.color.gray_cc)});

            bgColorAnimator.setDuration(250);
            bgColorAnimator.addUpdateListener(animation -> {
                // Each frame rechecks the activity and its window; once the fragment is detached,
                // the animation cancels itself instead of touching a missing window.
                if(getActivity() != null && getActivity().getWindow() != null) {
                    getActivity().getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
                }else{
                    animation.cancel();
                }
            });
            bgColorAnimator.start();
        }
    }

    private void applyTopMargin() {
        if (DeviceUtils.isLollipopOrLater()) {
            // Mutates the existing params in place so the drawer starts below the status bar,
            // which is only colored on the same API levels.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)drawerLayout.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(getResources());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    private void bindClickListeners() {
        myMenuButton.setOnClickListener(view -> {
            drawerLayout.e(Gravity.START);
            session.onMenuButtonClick();
        });

        locationLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The presenter decides whether to open settings; it gets openLocationSettings as
                // the callback to run.
                presenter.onLocationClicked(() -> openLocationSettings());
            }
        });

        // Tapping the tooltip dismisses it at once with a fresh disappear set, which has no start
        // delay.
        locationTooltip.setOnClickListener(v -> createDisappearAnimator().start());
    }

    @Override
    public void showLoading() {
        homeLoadingView.show();
    }

    @Override
    public void hideLoading() {
        homeLoadingView.hide();
    }

    @Override
    public void updateLocationText(String location) {
        runOnUiSafely(() -> {
            // Makes the title visible whenever a location arrives.
            titleContainer.setAlpha(1);
            locationTextView.setText(location);

            // The accessibility label is built from the text the view actually shows after
            // setText.
            String contentDescription = String.format(getString(R.string.cd_various_button), locationTextView.getText().toString());
            locationTextView.setContentDescription(contentDescription);
        });
    }

    @Override
    public void refreshList() {
        adapter.refreshItems();
    }

    @Override
    public void updateRange(int fromIndex, int itemCount) {
        adapter.updateItems(fromIndex, itemCount);
    }

    @Override
    public void showError(int stringResId, Action retryAction) {
        if(isAdded()) {
            showErrorMessage(getString(stringResId), retryAction);
        }
    }

    @Override
    public void showErrorWithCode(int stringResId, int code, Action retryAction) {
        if(isAdded()) {
            // Joins the message and the numeric code into one string, then uses the same dialog as
            // showErrorMessage.
            String errorMsgWithCode = StringUtils.format(R.string.error_message_with_code, new Object[]{getString(stringResId), String.valueOf(code)});
            showErrorMessage(errorMsgWithCode, retryAction);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage, Action retryAction) {
        if(isAdded()) {
            new AlertDialog.Builder(getContext())
                    .b(errorMessage)
                    .a(false)
                    .a(R.string.retry, (dialog, which) -> {
                        // A failing retry is logged with only its message, so the exception never
                        // escapes the dialog click.
                        try {
                            retryAction.run();
                        } catch (Exception e) {
                            AppLogger.log(0, e.getMessage());
                        }
                    })
                    .c();
        }
    }

    @Override
    public void openLogin() {
        Navigator.startLogin(this);
    }

    @Override
    public void openAutoLogin() {
        Navigator.startLoginWithMode(this, LoginMode.AUTO_LOGIN);
    }

    @Override
    public void requireLogin() {
        // Logged-in users skip the login screen, and the presenter continues directly.
        if(isLoggedIn()) {
            presenter.continueWithLogin();
        } else {
            runOnUiSafely(() -> Navigator.startLogin(this));
        }
    }

    @Override
    public void onHomeReset() {
        listener.onHomeReload();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshCart() {
        cartView.refresh();
    }

    @Override
    public void showLocationChangedMessage() {
        runOnUiSafely(() -> {
            privalioSnackBar.setText(getString(R.string.location_changed_message));
            privalioSnackBar.show();
        });
    }

    @Override
    public void reloadAdapter() {
        runOnUiSafely(() -> {
            // The replacement adapter gets false as its third argument, where the one built in
            // onViewCreated gets true.
            HomeAdapter swappedAdapter = new HomeAdapter(session, getActivity(), false);
            // Unlike the lambda in onViewCreated, this method reference evaluates the presenter
            // field now and binds to that instance.
            swappedAdapter.setOnRetryListener(this.presenter::repeatLastExecution);
            recyclerView.setAdapter(swappedAdapter);
            recyclerView.a(new HomeRecyclerListener());

            adapter = swappedAdapter;
            // The presenter must be pointed at the new adapter too, or its updates would go to the
            // detached one.
            presenter.setAdapter(swappedAdapter);
        });
    }

    public void openLocationSettings() {
        // The session is notified before navigating to location settings.
        session.onLocationClick();
        Navigator.startLocationSetting(this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code is ignored.
        switch (requestCode) {
            case 10002:
                presenter.loadHome(false);
                break;

            case 10200:
                listener.onHomeReload();
                presenter.reload();
                break;

            case 10040:
                // The host activity finishes only when the child returns the ACTIVITY_FINISH code.
                if (resultCode == ActivityResultCode.ACTIVITY_FINISH.getCode()) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    protected boolean onBackPressed() {
        // First branch: if g(Gravity.START) is true, f(Gravity.START) is called and the press is
        // consumed.
        if(drawerLayout.g(Gravity.START)){
            drawerLayout.f(Gravity.START);

        } else if(recyclerView.computeVerticalScrollOffset() > 0 ) {
            recyclerView.g();

            // A press while the animator is running is consumed without starting another one.
            if(scrollAnimator == null || !scrollAnimator.isRunning()) {
                // Animates from 0 to the negated offset over 300 ms; with an offset of 1200 px it
                // runs 0 to -1200. After 95% of the time, the update listener cancels it and calls
                // a(0).
                scrollAnimator = ValueAnimator.ofInt(0, -recyclerView.computeVerticalScrollOffset());
                scrollAnimator.setDuration(300);
                scrollAnimator.addUpdateListener(animation -> {
                    Integer value = (Integer) animation.getAnimatedValue();
                    float animFraction = animation.getAnimatedFraction();

                    recyclerView.a(0, value);

                    // 애니메이션이 거의 끝나면 취소하고 첫 위치로 바로 이동
                    if (animFraction >= 0.95f && animFraction <= 1f) {
                        animation.cancel();
                        recyclerView.a(0);
                    }
                });

                scrollAnimator.start();
            }

        } else {
            // Only at the top of the list with that branch false does the press reach the base
            // class, after the application has prepared to exit.
            BDApplication.getInstance().prepareExit();
            return super.onBackPressed();
        }

        return true;
    }

    @Override
    public void lockDrawer() {
        // A null check guards against the presenter calling this after the bindings are cleared.
        if(drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void unlockDrawer() {
        if(drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void showBadgeProgress() {
        badgeProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBadgeProgress() {
        badgeProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLocationTooltip() {
        // Deferred through runOnUiSafely and then posted on the list, so the tooltip setup runs in
        // a later pass of the UI message queue.
        runOnUiSafely(() -> recyclerView.post(() -> {
            // A previous dismissal leaves alpha at 0 and translation at 3 dp, so every property is
            // reset before showing again.
            locationTooltip.setScaleX(0);
            locationTooltip.setScaleY(0);
            locationTooltip.setAlpha(1f);
            locationTooltip.setTranslationY(0);
            locationTooltip.setVisibility(View.VISIBLE);

            ValueAnimator appearAnimator = createAppearAnimator();
            AnimatorSet disappearAnimator = createDisappearAnimator();
            // Timeline: 500 ms wait, 400 ms pop-in, 3000 ms hold, 200 ms fade, about 4.1 seconds
            // in total.
            disappearAnimator.setStartDelay(3000);

            AnimatorSet tooltipAnimator = new AnimatorSet();
            tooltipAnimator.setStartDelay(500);
            tooltipAnimator.playSequentially(appearAnimator, disappearAnimator);
            tooltipAnimator.start();
        }));
    }

    @Override
    public void showRefreshIndicator() {
        // Both indicator methods act only while a refresh is in progress; this one finishes it
        // after 1500 ms, the other at once.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefreshDelayed(1500);
        }
    }

    @Override
    public void hideRefreshIndicator() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void scrollToTop() {
        runOnUiSafely(() -> recyclerView.a(0));
    }

    @Override
    public void onLoginChanged(boolean isLogin) {
        // The branch follows isLoggedIn(), not the parameter, which is only passed through to
        // refreshForLogin.
        if(isLoggedIn()) {
            presenter.refreshForLogin(isLogin);
        } else {
            presenter.resetLoginState();
        }
    }

    private ValueAnimator createAppearAnimator() {
        // Multiple values make a keyframed animator; with linear easing, each of the 13 gaps
        // between the scale values takes about 31 ms.
        ValueAnimator appearAnimator = ValueAnimator.ofFloat(tooltipScales);
        appearAnimator.setDuration(400);
        appearAnimator.setInterpolator(new EasingInterpolator(Ease.LINEAR));
        appearAnimator.addUpdateListener(animation -> {
            locationTooltip.setScaleX((Float) animation.getAnimatedValue());
            locationTooltip.setScaleY((Float) animation.getAnimatedValue());
        });

        // Stored so cancelTooltipAnimations can reach it; each call overwrites the previous tag.
        locationTooltip.setTag(R.integer.key_home_location_tooltip_appear_animation, appearAnimator);
        return appearAnimator;
    }

    private AnimatorSet createDisappearAnimator() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(locationTooltip, "alpha", 1f, 0f);
        // Fades out while sliding 3 dp down, both over the same 200 ms.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(locationTooltip, "translationY", 0, DensityUtils.dpToPx(3f));
        AnimatorSet disappearAnimator = new AnimatorSet();
        disappearAnimator.playTogether(alphaAnimator, translationAnimator);
        disappearAnimator.setDuration(200);
        // Cancelling an Animator also delivers onAnimationEnd, so the tooltip is hidden on cancel
        // as well as on completion.
        disappearAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                locationTooltip.setVisibility(View.GONE);
            }
        });

        disappearAnimator.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
        locationTooltip.setTag(R.integer.key_home_location_tooltip_disappear_animation, disappearAnimator);
        return disappearAnimator;
    }
}
