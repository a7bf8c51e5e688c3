/*
 * Renders a menu screen whose content the injected presenter decides, and passes the presenter's
 * navigation requests to the host activity. Setup runs in a fixed order: onAttach injects the
 * presenter, onCreate registers for EventBus events, and onViewCreated configures the banner view
 * and version label before calling presenter.initialize(). Start, stop and hidden-state changes
 * become onVisible and onInvisible calls, and order-change events become onOrderStateUpdated. The
 * presenter answers through the view methods below. These toggle headers and badges, drive the
 * Lottie animation and refresh banners, or wrap a request in an action object for the inherited
 * runWithActivity or runWithView helpers.
 */
package com.privalio.ui.mybaemin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.base.mvp.BasePresenter;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.feature.ui.popup.scene.PopupScene;
import com.app.common.resource.ResourceManager;
import app.core.domain.address.AddressModel;
import com.app.domain.banner.BannerItem;
import com.app.domain.order.OrderChangedEvent;
import com.app.domain.usecase.BannerLoader;
import com.app.model.BannerPlacement;
import com.app.model.BannerType;
import app.core.model.UserLevel;
import app.core.common.rx.AppSchedulers;
import com.app.ui.mybaemin.BannerEventListener;
import com.app.ui.mybaemin.BannerLoadingListener;
import com.app.ui.mybaemin.MyBaeminPresenter;
import com.app.ui.mybaemin.MyBaeminView;
import com.app.ui.mybaemin.OpenAppUpdateAction;
import com.app.ui.mybaemin.OpenBaeminConnectApplyAction;
import com.app.ui.mybaemin.OpenBaeminPayAction;
import com.app.ui.mybaemin.OpenBusinessInfoAction;
import com.app.ui.mybaemin.OpenCouponsAction;
import com.app.ui.mybaemin.OpenCustomerCenterAction;
import com.app.ui.mybaemin.OpenEcoCampaignAction;
import com.app.ui.mybaemin.OpenEventsAction;
import com.app.ui.mybaemin.OpenFamilyAccountAction;
import com.app.ui.mybaemin.OpenFavoritesAction;
import com.app.ui.mybaemin.OpenGiftBoxAction;
import com.app.ui.mybaemin.OpenLoginAction;
import com.app.ui.mybaemin.OpenMyReviewsAction;
import com.app.ui.mybaemin.OpenNoticesAction;
import com.app.ui.mybaemin.OpenOrderHistoryAction;
import com.app.ui.mybaemin.OpenPointsAction;
import com.app.ui.mybaemin.OpenSettingsAction;
import com.app.ui.mybaemin.OpenUrlAction;
import com.app.ui.mybaemin.OpenUserLevelAction;
import com.app.ui.mybaemin.OpenUserProfileAction;
import com.app.ui.mybaemin.SetBaeminPayDescriptionAction;
import com.app.ui.mybaemin.ShowBaeminConnectApplyAction;
import com.app.ui.mybaemin.ShowBaeminPayRegisteredAction;
import com.app.ui.mybaemin.ShowBaeminPayUnregisteredAction;
import com.app.ui.mybaemin.model.UserProfileState;
import com.app.widget.BannerLoadCallbackHolder;
import com.renrinex.BDApplication;
import com.privalio.presentation.ui.popup.EventPopupActivity;
import com.privalio.widget.SlideUpBannerView;
import app.di.android.support.InjectionHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that renders the presenter's state for the My Privalio menu and forwards navigation
 * requests to the host activity; the presenter drives all content.
 */
public class MyPrivalioFragment extends BaseFragment implements MyBaeminView {
    public static final int INITIAL_VALUE = 0;
    /**
     * Set by InjectionHelper in onAttach. It must be non-null before onViewCreated calls
     * initialize and before any bound click listener fires, because those listeners call it
     * directly.
     */
    @Inject public MyBaeminPresenter presenter;
    @BindView(R.id.orderHistoryStatusBadgeTextView) public TextView orderHistoryStatusBadgeTextView;
    @BindView(R.id.menu_drawer_login_nickname_tv) public TextView userNicknameTextView;
    @BindView(R.id.drawer_menu_login_level_text) public TextView userLevelTextView;
    @BindView(R.id.appVersionTextView) public TextView appVersionTextView;
    @BindView(R.id.privalioPayTextView) public TextView privalioPayTextView;
    @BindView(R.id.privalioPayBadgeTextView) public TextView privalioPayBadgeTextView;
    @BindView(R.id.privalioPayDescriptionTextView) public TextView privalioPayDescriptionTextView;
    @BindView(R.id.menu_drawer_login_thumbnail_iv) public ImageView userPhotoImageView;
    @BindView(R.id.privalioConnectApplyButton) public View privalioConnectApplyButton;
    @BindView(R.id.privalioConnectApplyDivider) public View privalioConnectApplyDivider;
    @BindView(R.id.userHeaderLayout) public View userHeaderLayout;
    @BindView(R.id.guestHeaderLayout) public View guestHeaderLayout;
    @BindView(R.id.familyAccountBadgeTextView) public TextView privalioFamilyBadgeTextView;
    @BindView(R.id.drawer_menu_logout_banner_view) public SlideUpBannerView bannerView;
    @BindView(R.id.lottieView) public LottieAnimationView lottieView;

    @Override public BasePresenter<MyBaeminView> getPresenter() {
        return this.presenter;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would return the container instead of the inflated
        // layout.
        return inflater.inflate(R.layout.fragment_my_privalio, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner view is fully configured here, before presenter.initialize() at the end of
        // this method, so a refresh requested during initialization finds the placement, default
        // image and listeners already in place.
        this.bannerView.setBannerParameter(BannerPlacement.MENU_DRAWER.getValue());
        SlideUpBannerView bannerView = this.bannerView;
        String defaultBannerCode = BannerType.DEFAULT_BANNER.getCode();
        bannerView.defaultImageUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.drawable.img_default_banner).toString();
        bannerView.defaultBannerCode = defaultBannerCode;
        // Both listeners receive this fragment so banner clicks and loading updates can reach back
        // to it.
        this.bannerView.setBannerEventListener(new BannerEventListener(this));
        this.bannerView.setOnBannerLoadingListener(new BannerLoadingListener(this));
        // The version name fills the current_app_version format string; the lint suppression
        // covers the format check on that resource.
        @SuppressLint("StringFormatInvalid") String versionText = ViewUtils.getFormattedString(R.string.current_app_version, BDApplication.getVersionName());
        this.appVersionTextView.setText(versionText);
        // Called last so that any view method the presenter invokes during initialization finds
        // the banner and version label already set up.
        this.presenter.initialize();
    }

    @Override public void onAttach(Context context) {
        // Injection runs before super.onAttach so the presenter field is populated before onCreate
        // and every later callback.
        InjectionHelper.inject(this);
        super.onAttach(context);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscription covers the whole fragment
        // instance, including periods when it is stopped, hidden or has no view.
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A hidden fragment can still be started; the isHidden() check keeps onVisible from firing while
     * it is hidden, and onHiddenChanged reports the change when it is shown.
     */
    @Override public void onStart() {
        super.onStart();
        if (!isHidden()) {
            this.presenter.onVisible();
        }
    }

    /**
     * Mirrors onStart. When the fragment is hidden, onHiddenChanged(true) has already reported
     * invisibility, and skipping here avoids a second onInvisible. Example: shown and started
     * gives onVisible, hide gives onInvisible, stop while hidden gives nothing, start while hidden
     * gives nothing, and show gives onVisible.
     */
    @Override public void onStop() {
        super.onStop();
        if (!isHidden()) {
            this.presenter.onInvisible();
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            this.presenter.onVisible();
        } else {
            this.presenter.onInvisible();
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread whatever thread posted it, so the
     * presenter and any view updates it triggers run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStateChanged(OrderChangedEvent event) {
        this.presenter.onOrderStateUpdated();
    }

    /**
     * Loads the level's animation file and its image asset folder without starting playback;
     * setLottieAnimationPlaying controls playback separately.
     */
    @Override public void loadLottieAnimation(UserProfileState userProfile) {
        this.lottieView.setAnimation(userProfile.level.getLottieFileName());
        this.lottieView.setImageAssetsFolder(userProfile.level.getLottieImageFolder());
    }

    @Override public void setLottieAnimationPlaying(boolean playing) {
        // lottieView is null once the view binding has been unbound, so late calls return without
        // touching it.
        if (this.lottieView == null) {
            return;
        }
        if (playing) {
            // The isAnimating check keeps repeated play requests from restarting an animation that
            // is already running.
            if (!this.lottieView.isAnimating()) {
                this.lottieView.playAnimation();
            }
        } else {
            // Cancelling alone would freeze the current frame. Resetting progress to 0 returns the
            // view to the first frame, so the next play starts from the beginning.
            this.lottieView.cancelAnimation();
            this.lottieView.setProgress(0.0F);
        }
    }

    @Override public void showUserProfile(UserProfileState state) {
        // After this method or showGuestHeader runs, exactly one header is visible. GONE removes
        // the hidden header from layout instead of reserving its space.
        this.userHeaderLayout.setVisibility(View.VISIBLE);
        this.guestHeaderLayout.setVisibility(View.GONE);
        String photoUrl = state.photoUrl;
        // CircleCrop rounds the photo. The same background drawable serves as placeholder and
        // error image, so a missing or failed photo URL leaves that drawable in place.
        RequestOptions options = new RequestOptions().transform(new CircleCrop())
                                           .placeholder(R.drawable.img_user_thumbnail_background)
                                           .error(R.drawable.img_user_thumbnail_background);
        // Glide.with(view) ties the request to the lifecycle that owns the view, so the load is
        // cleared when that lifecycle ends.
        Glide.with(this.userPhotoImageView).load(photoUrl).apply(options).into(this.userPhotoImageView);
        this.userNicknameTextView.setText(state.nickname);
        // Letter spacing is measured in ems: -0.05 narrows each character gap by five hundredths
        // of the text size. It is applied to both labels on every call.
        this.userLevelTextView.setLetterSpacing(-0.05f);
        this.userNicknameTextView.setLetterSpacing(-0.05f);
        UserLevel level = state.level;
        this.userLevelTextView.setText(level.getName());
        // The accessibility description comes from the level's own string resource, while the
        // visible text is its name.
        this.userLevelTextView.setContentDescription(ViewUtils.getString(level.getDescriptionResId()));
    }

    @Override public void showGuestHeader() {
        this.userHeaderLayout.setVisibility(View.GONE);
        this.guestHeaderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Badges use GONE so a hidden badge takes no space in its row. Each show/hide pair only
     * toggles visibility and never changes the badge text.
     */
    @Override public void showOrderHistoryBadge() {
        this.orderHistoryStatusBadgeTextView.setVisibility(View.VISIBLE);
    }

    @Override public void hideOrderHistoryBadge() {
        this.orderHistoryStatusBadgeTextView.setVisibility(View.GONE);
    }

    @Override public void showPayBadge() {
        this.privalioPayBadgeTextView.setVisibility(View.VISIBLE);
    }

    @Override public void hidePayBadge() {
        this.privalioPayBadgeTextView.setVisibility(View.GONE);
    }

    @Override public void showFamilyBadge() {
        this.privalioFamilyBadgeTextView.setVisibility(View.VISIBLE);
    }

    @Override public void hideFamilyBadge() {
        this.privalioFamilyBadgeTextView.setVisibility(View.GONE);
    }

    @Override public void refreshBanner() {
        SlideUpBannerView bannerView = this.bannerView;
        // The address is read from the application-wide component graph on every call; this
        // fragment does not cache it.
        AddressModel address = BDApplication.instance.appComponent
                .dataComponent().locationComponent().addressComponent().currentAddress;
        double latitude = address.latitude;
        double longitude = address.longitude;
        // A coordinate of exactly 0.0 on either axis counts as no location. Example: (0.0, 127.0)
        // sets noLocation and shows the no-location banner even though the longitude is known.
        boolean noLocation = latitude == 0.0 || longitude == 0.0;
        bannerView.noLocation = noLocation;
        // Banners are reloaded only when a location is known and it differs from the last one.
        if (!noLocation && (bannerView.latitude != latitude || bannerView.longitude != longitude)) {
            // Flipping stops before the children are removed. The banner list and page indicators
            // are then cleared so stale entries do not mix with the new results. Coordinates are
            // compared with exact double equality, so any change at all triggers a reload.
            ViewFlipper viewFlipper = bannerView.viewFlipper;
            if (viewFlipper != null) {
                viewFlipper.stopFlipping();
                bannerView.viewFlipper.removeAllViews();
            }
            List<BannerItem> banners = bannerView.banners;
            if (banners != null) {
                banners.clear();
            }
            LinearLayout indicatorLayout = bannerView.indicatorLayout;
            if (indicatorLayout != null) {
                indicatorLayout.removeAllViews();
            }
            // The loader is built with the io and main schedulers and a request made of the view's
            // placement parameter and extra. BannerLoadCallbackHolder wraps the banner view to
            // receive the result.
            new BannerLoader(BDApplication.instance.appComponent.bannerApiProvider.get(),
                    AppSchedulers.io, AppSchedulers.main)
                    .execute(new BannerLoader.Params(bannerView.bannerParameter, bannerView.bannerExtra),
                            new BannerLoadCallbackHolder(bannerView));
        } else if (noLocation) {
            // Reached whenever noLocation is true, whether or not banners were loaded before.
            bannerView.showNoLocationBanner();
        } else {
            // Same location as last time: the cached banners are re-added instead of being fetched
            // again.
            List<BannerItem> banners = bannerView.banners;
            if (banners != null && banners.size() > 0) {
                // Each banner is added at its list index, and a null entry is skipped without
                // closing the gap. Example: [A, null, C] adds A at 0 and C at 2.
                for (int index = 0; index < banners.size(); index++) {
                    BannerItem banner = banners.get(index);
                    if (banner != null) {
                        bannerView.addBanner(banner.imageUrl, index, banner.description);
                    }
                }
            } else {
                // With no cached banners, the bundled default image is shown at index 0. If no
                // default URI was set, the whole view is hidden and the method returns before
                // startFlipping.
                String defaultImageUri = bannerView.defaultImageUri;
                if (defaultImageUri == null) {
                    bannerView.setVisibility(View.GONE);
                    return;
                }
                bannerView.addBanner(defaultImageUri, 0,
                        ResourceManager.getInstance().getString(R.string.banner_default_description));
            }
            // Runs for both the cached and the default case, after all banners have been added.
            bannerView.startFlipping(false);
        }
    }

    @Override public void stopBanner() {
        this.bannerView.stopBanner();
    }

    @Override public void openUrl(String url) {
        // Navigation requests are wrapped in action objects and run through the inherited
        // runWithActivity helper. Actions that carry data, such as the URL here or the fragment
        // for login, are created on each call; the rest reuse a shared INSTANCE.
        runWithActivity(new OpenUrlAction(url));
    }

    @Override public void openLogin() {
        runWithActivity(new OpenLoginAction(this));
    }

    @Override public void openUserProfile() {
        runWithActivity(OpenUserProfileAction.INSTANCE);
    }

    @Override public void openUserLevel() {
        runWithActivity(OpenUserLevelAction.INSTANCE);
    }

    @Override public void openPoints() {
        runWithActivity(OpenPointsAction.INSTANCE);
    }

    @Override public void openCoupons() {
        runWithActivity(OpenCouponsAction.INSTANCE);
    }

    @Override public void openOrderHistory() {
        runWithActivity(OpenOrderHistoryAction.INSTANCE);
    }

    @Override public void openMyReviews() {
        runWithActivity(OpenMyReviewsAction.INSTANCE);
    }

    @Override public void openEcoCampaign() {
        runWithActivity(OpenEcoCampaignAction.INSTANCE);
    }

    @Override public void openPrivalioPay() {
        runWithActivity(OpenBaeminPayAction.INSTANCE);
    }

    @Override public void openFamilyAccount() {
        runWithActivity(OpenFamilyAccountAction.INSTANCE);
    }

    @Override public void openPrivalioConnectApply() {
        runWithActivity(OpenBaeminConnectApplyAction.INSTANCE);
    }

    @Override public void openNotices() {
        runWithActivity(OpenNoticesAction.INSTANCE);
    }

    @Override public void openEvents() {
        runWithActivity(OpenEventsAction.INSTANCE);
    }

    @Override public void openCustomerCenter() {
        runWithActivity(OpenCustomerCenterAction.INSTANCE);
    }

    @Override public void openSettings() {
        runWithActivity(OpenSettingsAction.INSTANCE);
    }

    @Override public void openBusinessInfo() {
        runWithActivity(OpenBusinessInfoAction.INSTANCE);
    }

    @Override public void openAppUpdate() {
        runWithActivity(OpenAppUpdateAction.INSTANCE);
    }

    @Override public void openGiftBox() {
        runWithActivity(OpenGiftBoxAction.INSTANCE);
    }

    @Override public void openFavorites() {
        runWithActivity(OpenFavoritesAction.INSTANCE);
    }

    @Override public void showPrivalioConnectApply(boolean visible) {
        // View-state changes go through runWithView instead, with each action taking this fragment
        // and the value to apply.
        runWithView(new ShowBaeminConnectApplyAction(this, visible));
    }

    @Override public void setPrivalioPayDescription(String description) {
        runWithView(new SetBaeminPayDescriptionAction(this, description));
    }

    @Override public void showPrivalioPayRegistered() {
        runWithView(new ShowBaeminPayRegisteredAction(this));
    }

    @Override public void showPrivalioPayUnregistered() {
        runWithView(new ShowBaeminPayUnregisteredAction(this));
    }

    @Override public void showEventPopup() {
        PopupScene.MyPrivalio popupScene = PopupScene.MyPrivalio.INSTANCE;
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // popup can only be started from an attached fragment.
        FragmentActivity activity = requireActivity();
        Intent intent = new Intent(activity, EventPopupActivity.class);
        // The popup scene singleton travels as an intent extra under the key popup_scene, and the
        // receiving activity must read it with that same key.
        intent.putExtra("popup_scene", popupScene);
        startActivity(intent);
    }

    @Override public void finish() {
        // The method reference Activity::finish serves as the action, so closing the host activity
        // goes through the same helper as navigation.
        runWithActivity(Activity::finish);
    }

}
