/*
 * Drives the menu panel of a navigation drawer. It shows either a logged-in header (photo,
 * nickname, level and level animation) or a guest header, badge counts for cart, coupons and
 * alarms, a slide-up banner and the app version, and it routes menu taps to other screens. The
 * host must call setDrawerLayout so this fragment gets the slide, open and close callbacks; until
 * then drawerLayout is null, so drawer-closing calls are skipped and banner load callbacks treat
 * the drawer as closed. Login state comes from the stored token and is re-read on view creation,
 * resume, drawer open and after a successful login result.
 */
package com.privalio.ui.drawer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.BDApplication;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.analytics.event.cart.AnalyticsEvent;
import com.privalio.constants.Codes;
import com.privalio.constant.RequestCodes;
import com.privalio.data.provider.DataProvider;
import com.privalio.database.AlarmDatabase;
import com.privalio.database.CartDatabase;
import com.privalio.domain.usecase.CartCountUseCase;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.domain.login.LoginTokenUtil;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.user.UserInfo;
import com.privalio.user.UserLevel;
import com.privalio.util.CallCenterDialer;
import com.privalio.util.DisplayUtils;
import com.privalio.util.ImageUtils;
import com.privalio.util.PriceFormatter;
import com.privalio.util.StringUtils;
import app.core.presentation.ui.common.view.util.ViewUtils;
import com.privalio.presentation.util.DeviceUtils;
import com.privalio.presentation.ui.home.HomeActivity;
import com.privalio.ui.Navigator;
import com.privalio.ui.cart.CartActivity;
import com.privalio.ui.customcenter.CustomerCenterActivity;
import com.privalio.ui.preferables.PreferableShopActivity;
import com.privalio.ui.pushlist.PushNoticeHistoryActivity;
import com.privalio.ui.setting.SettingActivity;
import com.privalio.ui.user.profile.UserProfileActivity;
import com.privalio.widget.SlideUpBannerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrinex.R;

/**
 * Acts as its own DrawerListener, so the open, close and slide callbacks below are what keep the
 * header, badges, banner and animation in step with the drawer.
 */
public class MenuDrawerFragment extends BaseFragment implements DrawerLayout.DrawerListener {

    /**
     * Root container; once it has a non-zero width after layout, it triggers the right-area margin
     * calculation.
     */
    @BindView(R.id.drawer_menu_root) ViewGroup mRootView;

    /**
     * Strip beside the menu. Its right margin is set from screen width, its alpha follows the
     * slide offset, and its width is subtracted when sizing the banner.
     */
    @BindView(R.id.drawer_menu_right_area) ViewGroup mRightArea;
    /**
     * Level animation; its file and asset folder are set in updateUserProfile, and it is played on
     * open and reset on close only for logged-in users.
     */
    @BindView(R.id.lottieView)
    LottieAnimationView lottieView;

    @BindView(R.id.drawer_menu_logout_banner_view) SlideUpBannerView mBannerView;

    @BindView(R.id.drawer_menu_login_level_text) TextView mLevelTextView;
    @BindView(R.id.menu_drawer_login_nickname_tv) TextView mNickNameView;
    @BindView(R.id.menu_drawer_login_thumbnail_iv) ImageView mUserPhoto;

    @BindView(R.id.drawer_menu_header_login_user) View mLoginUserHeader;
    @BindView(R.id.drawer_menu_header_guest_user) View mGuestUserHeader;
    @BindView(R.id.drawer_menu_main_area_sv) ScrollView mMainArea;

    @BindView(R.id.drawer_menu_home_rl) View mHomeMenuView;

    @BindView(R.id.drawer_menu_alarm_badge_count_tv) TextView mAlarmBadgeTextView;
    @BindView(R.id.drawer_menu_alarm_badge_view_ll) View mAlarmBadgeWrapper;
    @BindView(R.id.drawer_menu_cart_badge_count_tv) TextView mCartBadgeTextView;
    @BindView(R.id.drawer_menu_cart_badge_view_ll) View mCartBadgeWrapper;
    @BindView(R.id.drawer_menu_coupon_badge_count_tv) TextView mCouponBadgeTextView;
    @BindView(R.id.drawer_menu_coupon_badge_view_ll) View mCouponBadgeWrapper;

    @BindView(R.id.app_version_title_textview) TextView appVersionTitleTextView;
    @BindView(R.id.app_version_desc_textview) TextView appVersionDescTextView;

    /**
     * Source of the token that decides login state, and of the nickname, photo URL and coupon
     * count.
     */
    private UserInfo userInfo;
    /**
     * Holds the level value as a string, parsed by parseUserLevel and logged as-is on open and on
     * level clicks.
     */
    private UserLevel userLevel;
    private CartDatabase cartDatabase;
    private AlarmDatabase alarmDatabase;

    /**
     * Null until setDrawerLayout is called; every use either checks for null or is reached only
     * after that call.
     */
    private DrawerLayout drawerLayout;
    /**
     * Keeps whether the drawer is open; it starts false here and is then toggled by onDrawerOpened
     * and onDrawerClosed.
     */
    private MenuDrawerLogger menuLogger;
    /**
     * Replaced with a fresh instance each time the badges refresh on drawer open.
     */
    private CartCountUseCase cartCountUseCase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These stores are built once per fragment from the hosting activity, and every later read
        // in this class goes through them.
        userInfo = new UserInfo(getActivity(), 0);
        userLevel = new UserLevel(getActivity(), 0);
        cartDatabase = new CartDatabase(getActivity());
        alarmDatabase = new AlarmDatabase(getActivity());
        menuLogger = new MenuDrawerLogger();
        menuLogger.setDrawerOpen(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_drawer, container, false);
        ButterKnife.bind(this, view);

        // Picks the header before the first layout, so the right header shows even before the
        // drawer is opened.
        refreshLoginState();

        // Margin and banner sizing depend on measured widths, so both wait for layout instead of
        // reading sizes here.
        observeRootWidth();
        setupBanner();
        showAppVersion();

        // Runs after binding because it touches the bound home menu view.
        hideHomeMenuOnHome();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login may have changed while another screen was in front, so the header is rebuilt each
        // time the fragment resumes.
        refreshLoginState();
    }

    public void dialCallCenter() {
        CallCenterDialer.getInstance().dial();
    }

    /**
     * The banner is shown only in onDrawerOpened. The load listeners hide it whenever loading
     * finishes, successfully or not, while the drawer is closed, so a banner that loads in the
     * background stays hidden. An exposure is logged as an impression, and onBannerClosed is
     * logged as a banner click.
     */
    private void setupBanner() {
        mBannerView.setBannerPosition(Codes.BannerPosition.MENU_DRAWER.getValue());
        mBannerView.showBanner(R.drawable.img_default_banner, "http://event.delivery-app.example/v1/event/2018_good.html");
        mBannerView.setBannerEventListener(new SlideUpBannerView.BannerEventListener() {
            @Override
            public void onBannerExposed(int index, boolean isExpanded) {
                menuLogger.logBannerImpression(Codes.BannerPosition.MENU_DRAWER.getValue(), index, isExpanded);
            }

            @Override
            public void onBannerClosed(int index, boolean isExpanded) {
                menuLogger.logBannerClick(Codes.BannerPosition.MENU_DRAWER.getValue(), index, isExpanded);
            }
        });
        mBannerView.setOnBannerLoadingListener(new SlideUpBannerView.BannerLoadingListener() {
            @Override
            public void onLoadStart() {}

            @Override
            public void onLoadSuccess(String url) {
                if(!isDrawerOpen()) {
                    mBannerView.hide();
                }
            }

            @Override
            public void onLoadError() {
                if(!isDrawerOpen()) {
                    mBannerView.hide();
                }
            }

            @Override
            public void onLoadEnd() {}
        });
        // When the banner already has a height, no height adjustment is scheduled here; otherwise
        // the aspect fix waits until the banner is laid out.
        if (mBannerView.getHeight() <= 0) {
            ViewUtils.whenLaidOut(mBannerView, new ViewUtils.LayoutCallback() {
                @Override
                public void onLayout() {
                    adjustBannerHeight();
                }
            });
        }
    }

    /**
     * Returns false when no drawer layout is attached, so banner load callbacks then hide the
     * banner.
     */
    private boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * Banner width is screen width minus the right area's margin and width, and the height becomes
     * half of that, truncated. Example: screen 1080, margin 0, right area 200 gives width 880 and
     * height 440; a width of 881 also gives 440. A zero height makes the ratio infinite, so it is
     * always resized.
     */
    private void adjustBannerHeight() {
        if (getActivity() != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRightArea.getLayoutParams();
            int screenWidth = DisplayUtils.getScreenWidth(getActivity());
            int rightAreaBannerViewWidth = mRightArea.getWidth();
            int bannerViewWidth = screenWidth - (params.rightMargin + rightAreaBannerViewWidth);
            // 이미지 가로 세로 비율이 2:1 이 아닐 경우 2:1 로 변경
            if (((float) bannerViewWidth / mBannerView.getHeight()) != 2.0f) {
                mBannerView.getLayoutParams().height = (int) (bannerViewWidth / 2f);
                mBannerView.requestLayout();
            }
        }
    }

    /**
     * The callback may fire before the root has a real width; a width of 0 skips the margin update
     * rather than computing from an empty layout.
     */
    private void observeRootWidth() {
        ViewUtils.whenLaidOut(mRootView, new ViewUtils.LayoutCallback() {
            @Override
            public void onLayout() {
                if (mRootView.getWidth() != 0) {
                    updateRightAreaMargin();
                }
            }
        });
    }

    /**
     * For a guest, the photo is cleared explicitly, so a previous user's image does not remain
     * behind the hidden header.
     */
    public void refreshLoginState() {
        if (isLoggedIn()) {
            updateUserProfile();
            mLoginUserHeader.setVisibility(View.VISIBLE);
            mGuestUserHeader.setVisibility(View.GONE);
        } else {
            ImageUtils.setImage(mUserPhoto, (android.graphics.drawable.Drawable) null);
            mLoginUserHeader.setVisibility(View.GONE);
            mGuestUserHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Login state is derived only from the stored token; LoginTokenUtil decides what counts as
     * empty.
     */
    private boolean isLoggedIn() {
        return !LoginTokenUtil.isEmpty(userInfo.getToken());
    }

    /**
     * Every view change here runs inside post. The level code from parseUserLevel picks the level
     * name, the accessibility description and the animation assets. Compact devices get a letter
     * spacing of -0.05 on both the level and nickname texts.
     */
    private void updateUserProfile() {
        post(() -> {
            loadUserPhoto();
            mNickNameView.setText(userInfo.getNickname());
            if (DeviceUtils.isCompact()) {
                mLevelTextView.setLetterSpacing(-0.05f);
                mNickNameView.setLetterSpacing(-0.05f);
            }

            Codes.UserLevelInfo userLevelInfo = Codes.UserLevelInfo.fromCode(parseUserLevel());
            mLevelTextView.setText(userLevelInfo.getLevelName());
            mLevelTextView.setContentDescription(StringUtils.getString(userLevelInfo.getLevelDescriptionRes()));

            lottieView.setAnimation(userLevelInfo.getAnimationFile());
            lottieView.setImageAssetsFolder(userLevelInfo.getImageFolder());
        });
    }

    /**
     * A non-numeric or missing level value falls back to 0. Example: "3" gives 3, while "abc" or
     * null make Integer.valueOf throw NumberFormatException, which leaves 0.
     */
    private int parseUserLevel() {
        int value = 0;
        try {
            value = Integer.valueOf(userLevel.getLevelValue());
        } catch (NumberFormatException e) {
            // keeps the default level 0
        }
        return value;
    }

    /**
     * An empty URL leaves the photo view unchanged. Otherwise Glide shows the same placeholder
     * while loading and on error, and crops the result to a circle.
     */
    private void loadUserPhoto() {
        String photoUrl = userInfo.getProfileImageUrl();

        if (!StringUtils.isAllEmpty(photoUrl)) {
            Glide.with(mUserPhoto)
                    .load(photoUrl)
                    .apply( new RequestOptions()
                            .placeholder(R.drawable.img_temp_profile_thubmnail_02)
                            .error(R.drawable.img_temp_profile_thubmnail_02)
                            .circleCrop())
                    .into(mUserPhoto);
        }
    }

    /**
     * The right margin is whatever screen width exceeds 400dp, and never negative. Example: 1440px
     * at density 3 gives 1440 − 1200 = 240; 1080px at density 3 gives a negative number, so 0.
     */
    private void updateRightAreaMargin() {
        if (getActivity() != null) {
            // 400은 최대 Drawer 크기
            int rightMargin = Math.max(0, DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getActivity(), 400f));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRightArea.getLayoutParams();
            params.setMargins(0, 0, rightMargin, 0);
            mRightArea.setLayoutParams(params);
        }
    }

    /**
     * Only the title view is filled, with the version name formatted into a string resource; the
     * description view is not set here.
     */
    private void showAppVersion() {
        String versionText = StringUtils.getFormattedString(R.string.current_app_version, BDApplication.getVersionName());
        appVersionTitleTextView.setText(versionText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These request codes must match the ones used to start the login screen and, below, the
        // profile screen. Any other result code is ignored.
        switch (requestCode) {
            // Only the LOGIN_OK result rebuilds the header; a cancelled login leaves the guest
            // header in place.
            case RequestCodes.LoginRequest.REQUEST_CODE:
                if (resultCode == RequestCodes.LoginRequest.LoginResult.LOGIN_OK.getValue()) {
                    refreshLoginState();
                }
                break;
            // The profile screen is started with this request code from handleMenuAction, so a
            // member-info update re-reads nickname, photo and level.
            case RequestCodes.UpdateRequest.REQUEST_CODE:
                if (resultCode == RequestCodes.UpdateRequest.UpdateResult.UPDATE_MEMBER_INFO.getValue()) {
                    updateUserProfile();
                }
                break;
            default:

        }
    }

    private void hideHomeMenuOnHome() {
        if (getActivity() instanceof HomeActivity) {
            hideHomeMenu();
        }
    }

    /**
     * Public so a host can hide the home entry; hideHomeMenuOnHome also calls it when the host is
     * HomeActivity.
     */
    public void hideHomeMenu() {
        mHomeMenuView.setVisibility(View.GONE);
    }

    /**
     * The drawer starts closing first and the action runs 200 ms later on a new Handler. When no
     * drawer layout is attached, the action still runs, just without closing. Every listed id must
     * have a case in handleMenuAction or it falls to the empty default.
     */
    @OnClick({
        R.id.drawer_menu_cart_ll,
        R.id.drawer_menu_coupon_ll,
        R.id.drawer_login_user_info_layout,
        R.id.drawer_menu_alarm_icon_ib,
        R.id.drawer_menu_orderhistory_ib,
        R.id.drawer_menu_relief_center_layout,
        R.id.drawer_menu_point_ib,
        R.id.drawer_menu_favorite_ib,
        R.id.drawer_menu_review_ib,
        R.id.drawer_menu_event_rl,
        R.id.drawer_menu_notice_rl,
        R.id.drawer_menu_footer_call_center_iv,
        R.id.drawer_menu_customer_center_rl,
        R.id.drawer_menu_setting,
        R.id.drawer_menu_ad_rl,
        R.id.drawer_menu_home_rl,
        R.id.drawer_menu_right_area,
        R.id.drawer_menu_logout_login_iv,
        R.id.drawer_menu_app_version
    })
    void onMenuClicked(View view) {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }

        Handler handler = new Handler();
        handler.postDelayed(() -> handleMenuAction(view.getId()), 200);
    }

    /**
     * Most cases log through menuLogger and then open a screen. The profile case starts for a
     * result with the update request code that onActivityResult checks. The cart count is read
     * before opening the cart so it can be logged.
     */
    private void handleMenuAction(int menuId) {
        switch (menuId) {
            case R.id.drawer_menu_cart_ll:
                int cartCount = cartDatabase.countCart("");
                menuLogger.logCartCount(cartCount);
                startActivity(new Intent(getActivity(), CartActivity.class));
                break;
            case R.id.drawer_menu_coupon_ll:
                String couponCount = userInfo.getCouponCount();
                menuLogger.logCouponClick(couponCount);
                Navigator.openCoupon(getActivity());
                break;
            case R.id.drawer_login_user_info_layout:
                menuLogger.logProfileClick();
                startActivityForResult(new Intent(getActivity(), UserProfileActivity.class),
                        RequestCodes.UpdateRequest.REQUEST_CODE);
                break;
            case R.id.drawer_menu_app_version:
                Navigator.openAppVersion(getActivity());
                break;
            case R.id.drawer_menu_alarm_icon_ib:
                menuLogger.logAlarmClick();
                startActivity(new Intent(getActivity(), PushNoticeHistoryActivity.class));
                break;
            case R.id.drawer_menu_orderhistory_ib:
                menuLogger.logOrderHistoryClick();
                Navigator.openOrderHistory(getActivity());
                break;
            case R.id.drawer_menu_relief_center_layout:
                menuLogger.logReliefClick();
                Navigator.openReliefCenter(getActivity());
                break;
            case R.id.drawer_menu_point_ib:
                menuLogger.logPointClick();
                Navigator.openPoint(getActivity());
                break;
            case R.id.drawer_menu_favorite_ib:
                menuLogger.logFavoriteClick();
                startActivity(new Intent(getActivity(), PreferableShopActivity.class));
                break;
            case R.id.drawer_menu_review_ib:
                menuLogger.logReviewClick();
                Navigator.openReview(this);
                break;
            case R.id.drawer_menu_event_rl:
                menuLogger.logEventClick();
                Navigator.openEvent(getActivity());
                break;
            case R.id.drawer_menu_notice_rl:
                menuLogger.logNoticeClick();
                Navigator.openNotice(getActivity());
                break;
            case R.id.drawer_menu_customer_center_rl:
                menuLogger.logCustomerCenterClick();
                startActivity(new Intent(getActivity(), CustomerCenterActivity.class));
                break;
            // Dialing happens only on the dialog's positive button. The analytics event is sent as
            // soon as the dialog is shown, whichever button is pressed later.
            case R.id.drawer_menu_footer_call_center_iv:
                menuLogger.logCallCenterClick();
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.callcenter_do_you_want_to_call)
                        .setPositiveButton(R.string.connecttocall, (dialogInterface, i) -> dialCallCenter())
                        .setNegativeButton(R.string.close, null)
                        .create()
                        .show();
                AnalyticsTracker.getInstance().sendEvent("/Main", new AnalyticsEvent());
                break;
            case R.id.drawer_menu_setting:
                menuLogger.logSettingClick();
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.drawer_menu_ad_rl:
                menuLogger.logAdClick();
                Navigator.openAd(getActivity());
                break;
            // The home entry does nothing on HomeActivity, where it is also hidden.
            case R.id.drawer_menu_home_rl:
                menuLogger.logHomeClick();
                if (!(getActivity() instanceof HomeActivity)) {
                    Navigator.openHome(getActivity(), null);
                }
                break;
            // The drawer was already asked to close in onMenuClicked, so this second request only
            // repeats that close.
            case R.id.drawer_menu_right_area:
                // 오른쪽 영역을 클릭 했을때는 Drawer를 닫는다.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                break;
            case R.id.drawer_menu_logout_login_iv:
                menuLogger.logLoginClick();
                Navigator.openLoginOrLogout(getActivity());
                break;
            default:
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Alpha stays 0 until the offset passes 0.9, then rises linearly to 1 at full open.
        // Example: offset 0.95 gives (0.05) × 10 = 0.5.
        float alpha = (slideOffset > 0.9) ? (float) ((slideOffset - 0.9) * 10.0) : 0;
        mRightArea.setAlpha(alpha);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Unlike the menu items, this click does not close the drawer before navigating to the level
     * screen.
     */
    @OnClick(R.id.drawer_menu_login_level_layout)
    void onClickUserLevelLayout() {
        menuLogger.logLevelClick(userLevel.getLevelValue());
        Navigator.openUserLevel(getActivity());
    }

    /**
     * The open flag is set only after the banner is shown. An impression is logged only when the
     * banner reports a current position other than -1.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        refreshLoginState();
        refreshBadges();
        mBannerView.show();
        trackNavTabView();

        menuLogger.logLevel(userLevel.getLevelValue());
        if (isLoggedIn()) {
            lottieView.playAnimation();
        }

        menuLogger.setDrawerOpen(true);
        if (mBannerView.getCurrentPosition() != -1) {
            menuLogger.logBannerImpression(
                    Codes.BannerPosition.MENU_DRAWER.getValue(),
                    mBannerView.getCurrentPosition(), mBannerView.isExpanded());
        }
    }

    /**
     * Resets the panel for the next open: the scroll goes back to the top, the banner is hidden,
     * and the level animation returns to its first frame. Guests get a close event logged instead.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        mMainArea.scrollTo(0, 0);
        mBannerView.hide();
        menuLogger.setDrawerOpen(false);

        if (isLoggedIn()) {
            lottieView.cancelAnimation();
            lottieView.setProgress(0);
        } else {
            menuLogger.logGuestDrawerClosed();
        }
    }

    /**
     * All three badge updates are grouped in one post so they run together on each open.
     */
    private void refreshBadges() {
        post(() -> {
            observeCartCount();
            updateCouponBadge();
            updateAlarmBadge();
        });
    }

    /**
     * Returns early when the badge view is not bound. Each count emitted by the use case is
     * applied inside post. A positive count is shown formatted, and zero or less hides the badge
     * only if it is currently visible.
     */
    private void observeCartCount() {
        if (mCartBadgeWrapper == null) return;
        cartCountUseCase = new CartCountUseCase(
                DomainRegistry.getCartRepository(),
                DataProvider.getCartDataSource(),
                DataProvider.getThreadExecutor());

        cartCountUseCase.execute(new DefaultObserver<Integer>() {
            @Override
            public void onNext(Integer count) {
                post(() -> {
                    if (count > 0) {
                        mCartBadgeTextView.setText(PriceFormatter.formatCount(count));
                        mCartBadgeWrapper.setVisibility(View.VISIBLE);
                    } else if (mCartBadgeWrapper.getVisibility() == View.VISIBLE) {
                        mCartBadgeWrapper.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * The count is read from the alarm database. Above 99 the badge shows "99+". The top margin is
     * 10dp, and the right margin is 8dp for one digit and 3dp from 10 upward. Example: 5 shows "5"
     * with 8dp, 42 shows "42" with 3dp, 150 shows "99+" with 3dp.
     */
    private void updateAlarmBadge() {
        String text = Integer.toString(alarmDatabase.getCount());
        int count = Integer.valueOf(text);
        if (mAlarmBadgeWrapper == null) return;
        if (count > 0) {
            mAlarmBadgeTextView.setText(count > 99 ? "99+" : text);
            mAlarmBadgeWrapper.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAlarmBadgeWrapper.getLayoutParams();
            int paddingTop = DisplayUtils.dpToPx(getActivity(), 10f);
            int paddingRight = DisplayUtils.dpToPx(getActivity(), 8f);
            if (count > 9) {
                paddingRight = DisplayUtils.dpToPx(getActivity(), 3f);
            }
            params.setMargins(0, paddingTop, paddingRight, 0);
            mAlarmBadgeWrapper.setLayoutParams(params);
        } else if (mAlarmBadgeWrapper.getVisibility() == View.VISIBLE) {
            mAlarmBadgeWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * The badge appears only for a logged-in user with a positive count. The stored string is
     * shown as-is unless it is over 99, which shows "99+"; an empty string counts as 0.
     */
    private void updateCouponBadge() {
        if (mCouponBadgeWrapper == null) return;
        int couponCount = 0;
        if (!StringUtils.isAllEmpty(userInfo.getCouponCount())) {
            couponCount = Integer.valueOf(userInfo.getCouponCount());
        }
        if (isLoggedIn() && couponCount > 0) {
            mCouponBadgeTextView.setText(couponCount > 99 ? "99+" : userInfo.getCouponCount());
            mCouponBadgeWrapper.setVisibility(View.VISIBLE);
        } else if (mCouponBadgeWrapper.getVisibility() == View.VISIBLE) {
            mCouponBadgeWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Sent on each drawer open to record the navigation screen view.
     */
    private void trackNavTabView() {
        AnalyticsTracker.getInstance().sendScreen("/Nav_Tab");
    }

    /**
     * Attaching replaces whatever drawer listener the layout had with this fragment. It must run
     * before drawer callbacks, drawer closing or setTopPadding can work.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setDrawerListener(this);
    }

    /**
     * Only the top padding takes the given height; the other three sides copy the drawer layout's
     * padding. Before the view exists this does nothing, and it needs setDrawerLayout to have been
     * called.
     */
    public void setTopPadding(int height) {
        if (getView() != null) {
            getView().setPadding(
                    drawerLayout.getPaddingLeft(),
                    height,
                    drawerLayout.getPaddingRight(),
                    drawerLayout.getPaddingBottom());
        }
    }
}
