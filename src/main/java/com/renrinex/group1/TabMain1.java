/*
 * Runs the home tab of a tab-group app. It shows the current address with a relocate button,
 * notice and event rows, a banner, a search row, a grid of category buttons, an optional CEO-site
 * button, family-app buttons and a greeting/point bar that slides in and out as the user scrolls.
 * Start-up is a chain: checkInfomationPopup checks the network, then location-terms agreement,
 * then setLocationInfo, which hands mHandler and message code 10405 to TraceGPS; the handler maps
 * 10405 to loadData, which reverse-geocodes the position and then requests main data, and lookup
 * failure posts 11700 to end the loading state. redrawUi rebuilds buttons, texts, banner, CEO
 * button and greeting bar from the shared CommonData singleton on every resume and after 11700.
 * The isClickLock flag is shared by the scroll view and the button touch listeners, so taps and
 * scrolling are blocked while a delayed 400 ms launch is pending.
 */
package com.renrinex.group1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.PopWebView;
import com.renrinex.etc.reposition.RepositionSearch;
import com.renrinex.group1.baromoa.BaroMoaActivity;
import com.renrinex.group1.franchise.FranchiseMain;
import com.renrinex.group1.help.HelpServiceActivity;
import com.renrinex.group1.search.SearchingStoreActivity;
import com.renrinex.group1.thirdParty.WebView3rdParty;
import com.renrinex.group1.tutorial.TutorialActivity;
import com.renrinex.group5.Tab5_user_login;
import com.renrinex.group5.bbs.EventMoaActivity;
import com.renrinex.group5.bbs.NoticeActivity;
import com.renrinex.pointshop.PointShop;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.kontagent.MainCategoryButtonFromServer;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.banner.BannerMain;
import com.galradex.c2dm.PushRegistrar;
import com.galradex.component.ExpandableLinearLayout;
import com.galradex.component.ExpandableScrollView;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.config.ConfigKey;
import com.galradex.config.ConfigURL;
import com.galradex.database.DBPositionHistory;
import com.galradex.item.DongItem;
import com.galradex.json.main.MainButtonItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.AdPopup;
import com.galradex.popup.LoadingAnimation;
import com.galradex.popup.LocationServiceGuide;
import com.galradex.popup.NetworkConnect;
import com.galradex.popup.ProvisionAgreePopup;
import com.galradex.popup.ProvisionInformationPopup;
import com.galradex.sharedpreferences.ConfigSharedPreferences;
import com.galradex.sharedpreferences.IntroFlagSharedPreferences;
import com.galradex.sharedpreferences.PushSharedPreferences;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.sharedpreferences.UserPointSharedPreferences;
import com.galradex.utils.RequestMainApi;
import com.galradex.utils.Util;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilJson;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Hosted as a child of a TabGroupActivity, so getParent() is cast to it throughout and serves as
 * the context for dialogs, child activities and results. The OnClickListener role covers the
 * greeting bar, family buttons, relocate button, notice row and event texts; category and CEO
 * buttons use their own touch listeners instead.
 */
public class TabMain1 extends Activity implements View.OnClickListener {
    /**
     * Recorded in mActivityStopState just before a system settings screen is opened, so onRestart
     * knows whether to rerun the network check or the location lookup when the user comes back.
     */
    private final int ACTION_VIEW_NETWORK_SETTING = 1;
    private final int ACTION_VIEW_LOCATION_SETTING = 2;

    /**
     * Process-wide singleton holding main data, location, notice/event texts and one-shot flags;
     * this activity both reads it and resets it after a reverse-geocode result.
     */
    private CommonData mCommonData;
    private BDApplication mAppData;
    private BannerMain mBanner;
    private GoogleAnalyticsManager mGam;

    /**
     * Frame animation taken from the relocate progress image background; started when a location
     * lookup begins and stopped by handler message 11700.
     */
    private AnimationDrawable mLocationAni;
    private TextView mTvAddress;
    private LinearLayout mLlButtonsLayout;
    private ImageButton mButtonCeoSite;
    private UserInfoSharedPreferences mUserInfo;
    private TextView mTvNotiText;
    private TextView mTvEventText;

    /**
     * Its touch listener returns isClickLock, so scroll gestures are consumed while a button
     * launch is pending; its scroll-change listener is attached or detached by processPointArea to
     * drive the greeting bar.
     */
    private ExpandableScrollView mScrollView;

    private KontagentManager mKontagentManager;

    // Point Area 관련 변수
    private ExpandableLinearLayout mLlGreetingBar;
    /**
     * Only its right margin is used, by getRemainWidth, when fitting the nickname into the
     * greeting bar.
     */
    private LinearLayout mLlGreetingTextArea;
    private TextView mTvNickName;
    private TextView mTvGreetingText;

    /**
     * The point row and the coupon row share one slot in the greeting bar: setPointAreaInfo makes
     * exactly one of them visible, and clickGreetingBar decides where a tap goes by checking which
     * one is showing.
     */
    private LinearLayout mLlPointArea;
    private TextView mTvPointText;

    private RelativeLayout mRlCouponArea;
    private TextView mTvCouponText;

    /**
     * Registered in onResume and unregistered in onPause, so login-complete broadcasts only
     * refresh this screen while it is in the foreground.
     */
    private LoginBroadcastReceiver loginReceiver;

    /**
     * Loaded once in setGreetingBarUi; each has a listener that tracks whether it is running and,
     * when it ends, may start the opposite animation if the scroll direction changed meanwhile.
     */
    private Animation aniPointUp;
    private Animation aniPointDown;
    private PointUpAnimationListener pointUpListener;
    private PointDownAnimationListener pointDownListener;

    /**
     * Set by setPointAreaInfo and reset to NONE when the bar is hidden; clickGreetingBar uses it
     * to pick the general or the user-specific promotion URL.
     */
    private GreetingBarStatus greetingBarStatus;

    /**
     * ALL_USER means the logged-out greeting is shown, USER_SPECIFICATION the logged-in one, NONE
     * that the bar is not in use.
     */
    private enum GreetingBarStatus {
        NONE, ALL_USER, USER_SPECIFICATION
    }

    /**
     * Set on ACTION_UP of a category or CEO button and cleared by setMainButtonEvent, by the CEO
     * runnable, by ACTION_CANCEL and by onResume; while true, button touch listeners ignore events
     * and the scroll view consumes touches.
     */
    private boolean isClickLock = false;
    /**
     * Makes the global-layout listener in setButtonsUi build the buttons only once, on the first
     * layout pass where the button container has a nonzero width; the listener itself stays
     * registered and just returns afterwards.
     */
    private boolean isChangedLock = false;
    /**
     * False until the location phase ends (message 11700) or startLocationActivity(true) runs;
     * redrawUi skips restarting the banner while it is false.
     */
    private boolean isAvailableBanner = false;
    /**
     * Like isAvailableBanner, gates the address text in redrawUi so the view is not overwritten
     * before a lookup has finished.
     */
    private boolean isAvailableAddress = false;
    /**
     * Set in onDestroy; the handler drops every message once it is true, so late results from
     * background helpers do not touch a destroyed screen.
     */
    private boolean isFinish = false;

    /**
     * Receives message codes from helpers that are given mHandler (loading dialog, location
     * tracer, notice popups, main-data request, reverse-geocode task) and also runs the delayed
     * button runnables through postDelayed.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            if (!isFinish) {
                switch (msg.what) {
                // Opens the login screen as a child of the tab group, keyed "user_login", instead
                // of as a separate task.
                case 50: /** 로그인 창 */
                    Intent userlogin = new Intent((TabGroupActivity) getParent(),
                            Tab5_user_login.class); /** 트리 형태 이동 */
                    ((TabGroupActivity) getParent()).startChildActivity("user_login", userlogin);
                    break;
                // 10405 is the code handed to TraceGPS in setLocationInfo.
                case 10405:
                    loadData();
                    break;
                // 11501 is the code given to the add-shortcut notice popup in showProvisionPopup.
                case 11501:
                    installShortCut();
                    break;
                // 11700 is posted by RequestReverseGeo when the address lookup fails; the other
                // helpers holding mHandler can also send it. It closes the location phase: checks
                // for a first install, enables address and banner, redraws, stops the progress
                // animation and dismisses the loading dialog.
                case 11700:
                    checkNewInstalled();
                    isAvailableAddress = true;
                    isAvailableBanner = true;
                    redrawUi();
                    mLocationAni.stop();
                    mLoadingPopup.dismiss();
                    break;
                }
            }
        }
    };

    /**
     * Stores the location-terms answer, the add-icon flag and the last main-page notice sequence
     * shown.
     */
    private IntroFlagSharedPreferences mIntroFlagSP;
    /**
     * Either answer is persisted through setProvisionState and the flow continues to location
     * setup, automatic on agree and manual on disagree.
     */
    private ProvisionAgreePopup.OnProvisionAgreeListener mProvisionAgreeListener = new ProvisionAgreePopup.OnProvisionAgreeListener() {

        @Override
        public void onDisagreeClick() {
            setProvisionState(false);
        }

        @Override
        public void onAgreeClick() {
            setProvisionState(true);
        }

    };

    /**
     * The information popup is the first step; its Next button leads to the agreement popup.
     */
    private ProvisionInformationPopup.OnProvisionInformationListener mProvisionInformationListener = new ProvisionInformationPopup.OnProvisionInformationListener() {

        @Override
        public void onNext() {
            showProvisionPopup();
        }
    };

    /**
     * Created in onCreate, shown while a location lookup runs, and dismissed by message 11700 or
     * by startLocationActivity.
     */
    private LoadingAnimation mLoadingPopup;

    /**
     * Settings marks the stop state so onRestart calls setLocationInfo again on return; Cancel
     * falls back to the manual location picker in constrained mode.
     */
    private LocationServiceGuide.OnLocationServiceGuideListener onLocationServiceGuideListener = new LocationServiceGuide.OnLocationServiceGuideListener() {

        @Override
        public void onSettingClick() {
            mActivityStopState = ACTION_VIEW_LOCATION_SETTING;
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }

        @Override
        public void onCancleClick() {
            startLocationActivity(true);
        }

    };

    /**
     * Opens wireless settings and marks the stop state, so onRestart reruns checkInfomationPopup
     * from the network check.
     */
    private NetworkConnect.OnNetworkConnectListener onNetworkConnectListener = new NetworkConnect.OnNetworkConnectListener() {

        @Override
        public void onClick() {
            mActivityStopState = ACTION_VIEW_NETWORK_SETTING;
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }

    };

    /**
     * Order matters: all views, the banner and the greeting-bar animations are bound before
     * onResume calls redrawUi, and mLoadingPopup exists before checkInfomationPopup, which may
     * show it through setLocationInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabmain1);

        this.mGam = GoogleAnalyticsManager.getInstance();

        this.mCommonData = CommonData.getInstance();
        this.mKontagentManager = new KontagentManager(TabMain1.this);
        this.mAppData = (BDApplication) getApplication();

        loginReceiver = new LoginBroadcastReceiver();

        mIntroFlagSP = new IntroFlagSharedPreferences(TabMain1.this, MODE_PRIVATE);
        mUserInfo = new UserInfoSharedPreferences(getBaseContext(), 0);

        // Uses the parent tab group as the dialog context, and passes mHandler so the dialog can
        // report through the same message switch.
        mLoadingPopup = new LoadingAnimation(getParent(), mHandler, false).createDialog();

        setLocationUi();
        setBoardUi();
        setBannerUi();
        setSearchUi();
        setScrollView();
        setGreetingBarUi();
        setDebugViewUi();
        setFamilyUi();

        setButtonsUi();

        checkInfomationPopup();
    }

    /**
     * Starts at 0, which matches neither settings constant, so a restart without a settings visit
     * does nothing; onRestart resets it to -1 after each use.
     */
    private int mActivityStopState;

    /**
     * Reruns only the step the user left for: network settings restart the whole check chain,
     * location settings retry just the location lookup.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (mActivityStopState == ACTION_VIEW_NETWORK_SETTING) {
            checkInfomationPopup();
        } else if (mActivityStopState == ACTION_VIEW_LOCATION_SETTING) {
            setLocationInfo();
        }
        mActivityStopState = -1;
    }

    /**
     * Clears isClickLock so a lock set by a button that launched another screen does not persist
     * when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mGam.sendScreenView(ScreenName.get(getClass().getSimpleName()));

        isClickLock = false;

        // Only local broadcasts with exactly this action string reach loginReceiver, so the sender
        // must use the same string.
        IntentFilter filter = new IntentFilter(
                "com.renrinex.group1.TabMain1.LoginBroadcastReceiver.LOGIN_COMPLETE");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);

        redrawUi();
    }

    /**
     * Unregistering here pairs with the registration in onResume; the banner is told to stop its
     * service while the screen is hidden.
     */
    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        mBanner.setOnStopService();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinish = true;
    }

    /**
     * Result codes are tested before the request code, so a tutorial or location result code is
     * acted on whatever request produced it. Tutorial end leads to showMainPopup; a location
     * result leads to checkNewInstalled, which shows the tutorial or the main popup; login results
     * are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ActivityResultCode.Main.ResultCode.TUTORIAL.code) { // 튜토리얼 종료
            showMainPopup();
        } else if (resultCode == ActivityResultCode.Location.ResultCode.RETURN_LOCATION_RESULT.code) {
            checkNewInstalled();
        } else if (requestCode == ActivityResultCode.Login.REQUEST_CODE) {
            if (resultCode == ActivityResultCode.Login.ResultCode.LOGIN_OK.code) {// 일반로그인 성공
                Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>>>>> LOGIN_OK");
            } else if (resultCode == ActivityResultCode.Login.ResultCode.FACEBOOK_LOGIN_OK.code) {// 페이스북 로그인 성공
                Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>>>>> FACEBOOK_LOGIN_OK");
            }
        }
    }

    /**
     * Runnable wrapper so redrawUi can queue the button rebuild on mHandler; the call inside
     * resolves to the outer activity method because this class declares none of that name.
     */
    class initButtons implements Runnable {
        @Override
        public void run() {
            // loading category menu
            initButtons();
        }
    };

    /**
     * Buttons are built in a global-layout callback because initButtons sizes divider lines from
     * the container width and resizeButton reads the parent width, both of which are 0 before the
     * first layout.
     */
    private void setButtonsUi() {
        mLlButtonsLayout = (LinearLayout) findViewById(R.id.main_buttons_layout);

        ViewTreeObserver viewTreeObserver = mLlButtonsLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (mLlButtonsLayout.getWidth() > 0) {
                    if (!isChangedLock) {
                        // making layout about ceositebutton
                        setButtonCeoSite();
                        // loading category menu
                        initButtons();
                        isChangedLock = true;
                    }
                }
            }
        });

    }

    /**
     * Family btn 셋팅
     */
    private void setFamilyUi() {
        // Family buttons are shown and wired only for the NORMAL build type; otherwise they keep
        // their layout visibility and have no listener.
        if (ConfigKey.TYPE_BDPHONE == ConfigKey.BUILD_TYPE.NORMAL) {
            ((ImageView) findViewById(R.id.main_family_title)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.main_family_btn_layout)).setVisibility(View.VISIBLE);

            ((ImageButton) findViewById(R.id.main_family_bab)).setOnClickListener(this);
            ((ImageButton) findViewById(R.id.main_family_mama)).setOnClickListener(this);
        }
    }

    /**
     * 운영서버가 아닌 경우 버전정보를 붙여 놓는다.
     */
    private void setDebugViewUi() {
        // On any server mode other than OPERATE, a debug label shows app version, server mode name
        // and debug flag separated by " , ".
        if (!ConfigKey.SERVER_MODE.name.equals(ConfigKey.SERVER_INFO.OPERATE.name)) {
            TextView tv = (TextView) findViewById(R.id.debug_view);
            tv.setVisibility(View.VISIBLE);
            tv.setText(mAppData.getApplicationVer() + " , " + ConfigKey.SERVER_MODE.name + " , "
                    + Util.mDebugMode);
        }
    }

    /**
     * Point Area 셋팅
     */
    private void setGreetingBarUi() {
        // The bar starts hidden with no status; processPointArea decides later whether to show it.
        greetingBarStatus = GreetingBarStatus.NONE;

        mLlGreetingBar = (ExpandableLinearLayout) findViewById(R.id.main_point_area);
        mLlGreetingBar.setVisibility(View.GONE);

        mLlGreetingTextArea = (LinearLayout) findViewById(R.id.main_point_user);
        mTvNickName = (TextView) findViewById(R.id.main_point_nickname);
        mTvNickName.setSelected(true);
        mTvGreetingText = (TextView) findViewById(R.id.main_point_greeting);

        mLlPointArea = (LinearLayout) findViewById(R.id.main_point_amount_area);
        mTvPointText = (TextView) findViewById(R.id.main_point_amount);

        mRlCouponArea = (RelativeLayout) findViewById(R.id.main_point_coupon_area);
        mTvCouponText = (TextView) findViewById(R.id.main_point_coupon);

        // A tap on the bar goes through onClick to clickGreetingBar.
        mLlGreetingBar.setOnClickListener(this); // 포인트 클릭

        // 포인트 케니매이션
        pointUpListener = new PointUpAnimationListener();
        aniPointUp = AnimationUtils.loadAnimation(this, R.anim.tab_main_point_area_up);
        aniPointUp.setAnimationListener(pointUpListener);

        pointDownListener = new PointDownAnimationListener();
        aniPointDown = AnimationUtils.loadAnimation(this, R.anim.tab_main_point_area_down);
        aniPointDown.setAnimationListener(pointDownListener);
    }

    /**
     * setOverScrollMode exists from API 9, hence the version check before disabling the overscroll
     * glow.
     */
    private void setScrollView() {
        mScrollView = (ExpandableScrollView) findViewById(R.id.main_scrollview);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // Returning true consumes the touch, so the page cannot scroll while isClickLock is set.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isClickLock;
            }
        });
    }

    /**
     * The progress image background must be an animation-list drawable, since it is cast to
     * AnimationDrawable.
     */
    private void setLocationUi() {
        mTvAddress = (TextView) findViewById(R.id.addr_text);

        ImageButton ibReposition = (ImageButton) findViewById(R.id.reset_bt);
        ImageView ivRepositionProgress = (ImageView) findViewById(R.id.reset_progress);
        mLocationAni = (AnimationDrawable) ivRepositionProgress.getBackground();

        ibReposition.setOnClickListener(this);

    }

    /**
     * Notice row, single-event text and "all events" text all route through onClick.
     */
    private void setBoardUi() {
        mTvNotiText = (TextView) findViewById(R.id.main_noti_text);
        LinearLayout llNotiLayout = (LinearLayout) findViewById(R.id.main_noti_layout);

        mTvEventText = (TextView) findViewById(R.id.main_event_one_tv);
        TextView tvEventAll = (TextView) findViewById(R.id.main_event_all_tv);

        llNotiLayout.setOnClickListener(this);
        tvEventAll.setOnClickListener(this);
        mTvEventText.setOnClickListener(this);
    }

    /**
     * The banner view is inflated from its own layout and attached to banner_area; it receives the
     * page progress bar, four slide animations and its container before being added.
     */
    private void setBannerUi() {
        // 광고
        FrameLayout flBannerArea = (FrameLayout) findViewById(R.id.banner_area);
        // Inflated without a parent; addView below attaches it to flBannerArea.
        View view = getLayoutInflater().inflate(R.layout.banner_layout, null, false);
        mBanner = (BannerMain) view.findViewById(R.id.ad_notices);
        Animation left_in = AnimationUtils.loadAnimation(this, R.anim.left_in);
        Animation left_out = AnimationUtils.loadAnimation(this, R.anim.left_out);
        Animation right_in = AnimationUtils.loadAnimation(this, R.anim.right_in);
        Animation right_out = AnimationUtils.loadAnimation(this, R.anim.right_out);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mBanner.setProgressbar(progressBar);
        mBanner.setAni(left_in, left_out, right_in, right_out);
        mBanner.setParent(flBannerArea);
        flBannerArea.addView(view);
    }

    /**
     * Search logs an analytics event and opens the store search as a tab child keyed by its class
     * simple name.
     */
    private void setSearchUi() {
        findViewById(R.id.main_search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KontagentManager kontagentManager = new KontagentManager(getBaseContext());
                kontagentManager.setKontEvent(KontEnum.MainEtc.SEARCH);

                Intent searchIntent = new Intent(getParent(), SearchingStoreActivity.class);
                ((TabGroupActivity) getParent()).startChildActivity(
                        SearchingStoreActivity.class.getSimpleName(), searchIntent);
            }
        });
    }

    /**
     * Two modes. Without server button data, the fixed default buttons in the layout get built-in
     * items. With server data, the container is cleared and each group becomes rows of two
     * buttons, with a dotted divider between groups.
     */
    private void initButtons() {
        if (mCommonData.mainButtonData == null) {
            ImageButton chicken = (ImageButton) findViewById(R.id.main_default_buttons_chicken);
            ImageButton chinese = (ImageButton) findViewById(R.id.main_default_buttons_chinese);
            ImageButton pizza = (ImageButton) findViewById(R.id.main_default_buttons_pizza);
            ImageButton korean = (ImageButton) findViewById(R.id.main_default_buttons_korean);
            ImageButton pork = (ImageButton) findViewById(R.id.main_default_buttons_pork);
            ImageButton nightmeal = (ImageButton) findViewById(R.id.main_default_buttons_nightmeal);

            ImageButton steamed = (ImageButton) findViewById(R.id.main_default_buttons_steamed);
            ImageButton cutlet = (ImageButton) findViewById(R.id.main_default_buttons_cutlet);
            ImageButton lnuchbox = (ImageButton) findViewById(R.id.main_default_buttons_lunchbox);
            ImageButton fastfood = (ImageButton) findViewById(R.id.main_default_buttons_fastfood);
            ImageButton etc = (ImageButton) findViewById(R.id.main_default_buttons_etc);
            ImageButton all = (ImageButton) findViewById(R.id.main_default_buttons_all);

            ImageButton facility = (ImageButton) findViewById(R.id.main_default_buttons_facility);
            ImageButton what2eat = (ImageButton) findViewById(R.id.main_default_buttons_what2eat);
            ImageButton franchise = (ImageButton) findViewById(R.id.main_default_buttons_franchise);
            ImageButton dummy = (ImageButton) findViewById(R.id.main_default_buttons_dummy);

            // mngNo carries the category code later passed to StoreListNew, e.g. chicken "1"
            // becomes categoryCode 1; the codes do not follow layout order (korean is "8", cutlet
            // "10").
            setButtonInfo(
                    chicken,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Chicken.toString(), "1",
                            KontEnum.MainCategoryButtonClick.CHICKEN));
            setButtonInfo(
                    chinese,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Chinese.toString(), "2",
                            KontEnum.MainCategoryButtonClick.CHINESE));
            setButtonInfo(
                    pizza,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Pizza.toString(), "3",
                            KontEnum.MainCategoryButtonClick.PIZZA));
            setButtonInfo(
                    korean,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Korean.toString(), "8",
                            KontEnum.MainCategoryButtonClick.KOREAN));
            setButtonInfo(
                    pork,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Pork.toString(), "4",
                            KontEnum.MainCategoryButtonClick.PORK));
            setButtonInfo(
                    nightmeal,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.NightMeal.toString(), "5",
                            KontEnum.MainCategoryButtonClick.NIGHTMEAL));
            setButtonInfo(
                    steamed,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Steamed.toString(), "6",
                            KontEnum.MainCategoryButtonClick.STEAMED));
            setButtonInfo(
                    cutlet,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Cutlet.toString(), "10",
                            KontEnum.MainCategoryButtonClick.CUTLET));
            setButtonInfo(
                    lnuchbox,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Lunchbox.toString(), "9",
                            KontEnum.MainCategoryButtonClick.LANCHBOX));
            setButtonInfo(
                    fastfood,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Fastfood.toString(), "7",
                            KontEnum.MainCategoryButtonClick.FASTFOOD));
            setButtonInfo(
                    etc,
                    getMainButtonitem(Config.MainButtonType.CATEGORY.toString(),
                            Config.MainButtonInfo.Etc.toString(), "11",
                            KontEnum.MainCategoryButtonClick.ETC));
            // Non-category defaults carry an empty mngNo; setMainButtonEvent only parses mngNo for
            // CATEGORY and SEASON types, so these types must not be changed to either.
            setButtonInfo(
                    all,
                    getMainButtonitem(Config.MainButtonType.ALL.toString(),
                            Config.MainButtonInfo.All.toString(), "",
                            KontEnum.MainCategoryButtonClick.ALL));
            setButtonInfo(
                    facility,
                    getMainButtonitem(Config.MainButtonType.FACILITY.toString(),
                            Config.MainButtonInfo.Facility.toString(), "",
                            KontEnum.MainCategoryButtonClick.FACILITY));
            setButtonInfo(
                    what2eat,
                    getMainButtonitem(Config.MainButtonType.WHAT2EAT.toString(),
                            Config.MainButtonInfo.What2eat.toString(), "",
                            KontEnum.MainCategoryButtonClick.WAHT2EAT));
            setButtonInfo(
                    franchise,
                    getMainButtonitem(Config.MainButtonType.FRANCHISE.toString(),
                            Config.MainButtonInfo.Franchise.toString(), "",
                            KontEnum.MainCategoryButtonClick.FRANCHISE));

            // The dummy fills the last default slot; DUMMY-type items are ignored by
            // setMainButtonEvent, so tapping it does nothing.
            setButtonInfo(
                    dummy,
                    getMainButtonitem(Config.MainButtonType.DUMMY.toString(),
                            Config.MainButtonInfo.Dummy.toString(), "",
                            KontEnum.MainCategoryButtonClick.DUMMY));
        } else {
            // Clearing first keeps a rebuild after relocation from stacking a second set of rows.
            mLlButtonsLayout.removeAllViews();

            // Each entry in mainButtonData.list is one group; groups are separated by divider
            // lines.
            for (int i = 0; i < mCommonData.mainButtonData.list.size(); i++) {
                List<MainButtonItem> mainButtonList = mCommonData.mainButtonData.list.get(i);

                // 버튼들을 재배열 한다.
                mainButtonList = arrangeButtons(mainButtonList);

                // left, right
                ImageButton leftButton = null;
                // The pair tracks the free slots in the current row; when both are null the row is
                // full and a new two-slot row is inflated on the next drawable item.
                ImageButton rightButton = null;

                for (int j = 0; j < mainButtonList.size(); j++) {
                    MainButtonItem item = mainButtonList.get(j);
                    Drawable drawable = getButtonImage(item);

                    // Items without an image, where getButtonImage returns null, are skipped and
                    // take no slot.
                    if (drawable != null) {
                        if (leftButton == null && rightButton == null) {
                            View v = getLayoutInflater().inflate(R.layout.main_buttons_row, null,
                                    false);

                            // 레이아웃 init (parameter)
                            leftButton = (ImageButton) v.findViewById(R.id.main_buttons_left);
                            rightButton = (ImageButton) v.findViewById(R.id.main_buttons_right);

                            mLlButtonsLayout.addView(v);
                        }

                        // Left slot first, then right. If the last item of a group lands on a left
                        // slot, the right slot gets a dummy. Example with three drawable items:
                        // item 0 opens row 1 left, item 1 takes row 1 right, item 2 opens row 2
                        // left and, being last, adds a dummy on row 2 right.
                        if (leftButton != null) { // left double button ui
                            setButtonInfo(leftButton, item, drawable);
                            leftButton = null;

                            if (j == mainButtonList.size() - 1) {
                                MainButtonItem mbi = new MainButtonItem();
                                mbi.put(Config.MainButtonType.DUMMY.toString(),
                                        Config.MainButtonInfo.Dummy.toString(), "",
                                        KontEnum.MainCategoryButtonClick.DUMMY);

                                drawable = getButtonImage(mbi);
                                setButtonInfo(rightButton, mbi, drawable);
                                rightButton = null;
                            }
                        } else if (rightButton != null) {
                            setButtonInfo(rightButton, item, drawable);
                            rightButton = null;
                        }
                    }
                }

                // if list according to each category
                if (mainButtonList.size() > 0
                        && i != mCommonData.mainButtonData.list.size() - 1) {
                    // set line each alignment
                    ImageView lineView = new ImageView(getParent());
                    // Divider after every non-empty group except the last, sized at 70% of the
                    // container width, e.g. 1080 px gives 756 px.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            (int) (mLlButtonsLayout.getWidth() * 0.7),
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    lineView.setBackgroundResource(R.drawable.main_buttons_dot_line_pettern);
                    lp.topMargin = getResources().getDimensionPixelSize(
                            R.dimen.main_buttons_divider_top_margin);
                    lp.bottomMargin = getResources().getDimensionPixelSize(
                            R.dimen.main_buttons_divider_bottom_margin);
                    lp.leftMargin = getResources().getDimensionPixelSize(
                            R.dimen.main_buttons_divider_side_margin);
                    lp.rightMargin = getResources().getDimensionPixelSize(
                            R.dimen.main_buttons_divider_side_margin);
                    lp.gravity = Gravity.CENTER;

                    lineView.setLayoutParams(lp);
                    mLlButtonsLayout.addView(lineView);
                }
            }
        }
    }

    /**
     * Builds a local item with the same fields a server item carries, so default and server
     * buttons go through the same setButtonInfo path.
     */
    private MainButtonItem getMainButtonitem(String buttonTypeCode, String buttonCode, String mngNo,
            KontEnum.MainCategoryButtonClick kontEnum) {
        MainButtonItem mbi = new MainButtonItem();
        mbi.put(buttonTypeCode, buttonCode, mngNo, kontEnum);
        return mbi;
    }

    /**
     * Looks up the image itself; the three-argument form is used when the caller already has the
     * drawable.
     */
    private void setButtonInfo(final ImageButton button, final MainButtonItem item) {
        setButtonInfo(button, item, getButtonImage(item));
    }

    /**
     * A null button is ignored. All category buttons share one stored size through
     * resizeButton("category"), so they end up the same size.
     */
    private void setButtonInfo(final ImageButton button, final MainButtonItem item,
            Drawable drawable) {
        if (button != null) {
            button.setImageDrawable(drawable);

            // buttonCode is a string and is compared with Baro's numeric code turned into a
            // string, so "12" and 12 match but "012" would not.
            if (item.buttonCode.equalsIgnoreCase(String.valueOf(Config.MainButtonInfo.Baro.buttonCode))) {
                button.setContentDescription(getString(R.string.tabmain1_baropay_btn)); // 바로페이
                                                                                        // 텍스트를
                                                                                        // 변경
                                                                                        // 할수
                                                                                        // 있도록
            } else {
                button.setContentDescription(item.buttonName);
            }

            resizeButton("category", button);

            // Down marks the button selected; Up locks clicks and launches after 400 ms so the
            // pressed look is visible; Cancel unlocks. Returning false leaves normal touch
            // handling to the view.
            button.setOnTouchListener(new View.OnTouchListener() {
                @SuppressWarnings("deprecation")
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    if (!isClickLock) {
                        switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.setSelected(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            isClickLock = true;

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    button.setSelected(false);

                                    // The launch only happens when getAvailableNetwork reports a
                                    // usable connection.
                                    if (getAvailableNetwork()) {
                                        setMainButtonEvent(item);
                                    }
                                }
                            }, 400L);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            isClickLock = false;

                            v.setSelected(false);
                            break;
                        }
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Dispatches on the integer button type; Integer.valueOf throws NumberFormatException for a
     * non-numeric buttonTypeCode. Clears isClickLock first, before any screen is started.
     */
    private void setMainButtonEvent(MainButtonItem item) {
        isClickLock = false;

        int buttonTypeCode = Integer.valueOf(item.buttonTypeCode);
        if (buttonTypeCode != Config.MainButtonType.DUMMY.typeCode) {
            // The analytics event fires only when kontClass is a MainCategoryButtonFromServer;
            // other kontClass values are not logged here.
            if (item.kontClass instanceof MainCategoryButtonFromServer) { // 임시로 처리함 RawType
                                                                          // 문제도 있어서 NULL값
                                                                          // 발생할 시나리오가 있으니
                                                                          // 방어코드 필수
                mKontagentManager.setKontEvent(item.kontClass);
            }

            Intent intent = new Intent();
            // Food and season categories share StoreListNew; mngNo is parsed as the category code,
            // e.g. "3" becomes 3, and listType tells the two apart.
            if (buttonTypeCode == Config.MainButtonType.CATEGORY.typeCode
                    || buttonTypeCode == Config.MainButtonType.SEASON.typeCode) { // 일반 음식 카테고리 및
                                                                                  // 시즌 카테고리
                intent.setClass(getParent(), StoreListNew.class);
                intent.putExtra("categoryCode", Integer.valueOf(item.mngNo));
                intent.putExtra("categoryName", item.kontClass.getN());
                intent.putExtra("categoryNameKo", item.buttonName);

                if (buttonTypeCode == Config.MainButtonType.SEASON.typeCode) {
                    intent.putExtra("listType", Config.ListType.SEASON.typeCode);
                } else if (buttonTypeCode == Config.MainButtonType.CATEGORY.typeCode) {
                    intent.putExtra("listType", Config.ListType.CATEGORY.typeCode);
                }

                // Defined items get the title image of the CategoryInfo whose code equals mngNo,
                // the last match winning; undefined ones from arrangeButtons show buttonName as a
                // text title.
                if (item.isDefined) {
                    for (Config.CategoryInfo info : Config.CategoryInfo.values()) {
                        if (info.code == Integer.valueOf(item.mngNo).intValue()) {
                            intent.putExtra("titleResource", info.titleImage);
                        }
                    }
                } else {
                    intent.putExtra("listTitle", item.buttonName);
                }

                ((TabGroupActivity) getParent()).startChildActivity("ShopList", intent);
            } else if (buttonTypeCode == Config.MainButtonType.ALL.typeCode) { // 모두가
                                                                               // 시켜먹을
                                                                               // 때 어떜가요?
                intent.setClass(getParent(), NearListActivity.class);
                // The "all" button opens the nearby store list as a tab child.
                intent.putExtra("CategoryNameKo", item.buttonName);

                ((TabGroupActivity) getParent()).startChildActivity("NearList", intent);
            } else if (buttonTypeCode == Config.MainButtonType.FACILITY.typeCode) { // 시설물목록
                // Facility type opens the amenity screen as a tab child.
                intent.setClass(getParent(), AmenityMain.class);
                intent.putExtra("CategoryNameKo", item.buttonName);

                ((TabGroupActivity) getParent()).startChildActivity("Amenity", intent);
            } else if (buttonTypeCode == Config.MainButtonType.WHAT2EAT.typeCode) { // 메뉴 랜덤 추천
                // What2eat opens the random menu screen, keyed by its class simple name.
                intent.setClass(getParent(), RandomMainActivity.class);
                intent.putExtra("CategoryNameKo", item.buttonName);

                ((TabGroupActivity) getParent()).startChildActivity(RandomMainActivity.class
                        .getSimpleName(), intent);
            } else if (buttonTypeCode == Config.MainButtonType.FRANCHISE.typeCode) { // 프렌차이즈
                // The franchise flag in CommonData is raised before launch for FranchiseMain to
                // read.
                mCommonData.isAvailableFranchisePopup = true;
                intent.setClass(getParent(), FranchiseMain.class);
                intent.putExtra("CategoryNameKo", item.buttonName);

                ((TabGroupActivity) getParent()).startChildActivity("fra_main", intent);
            } else if (buttonTypeCode == Config.MainButtonType.WEBVIEW3RDPARTY.typeCode) { // 웹뷰(3rdParty)
                // For third-party web buttons, mngNo holds the URL and buttonCode the site code;
                // unlike the others, this screen is started as a normal activity, not a tab child.
                intent.setClass(getParent(), WebView3rdParty.class);
                intent.putExtra("CategoryNameKo", item.buttonName);
                intent.putExtra("url", item.mngNo);
                intent.putExtra("siteCode", Integer.valueOf(item.buttonCode));
                startActivity(intent);
            } else if (buttonTypeCode == Config.MainButtonType.HELPSERVICE.typeCode) { // 헬프서비스
                // An empty mngNo becomes theme 0 and a null mngNo2 becomes an empty company
                // number, so missing server fields do not fail parsing.
                intent.setClass(getParent(), HelpServiceActivity.class);
                intent.putExtra("initTheme",
                        Integer.valueOf(item.mngNo.equals("") ? "0" : item.mngNo));
                intent.putExtra("compNo", item.mngNo2 == null ? "" : item.mngNo2);
                intent.putExtra("CategoryNameKo", item.buttonName);

                ((TabGroupActivity) getParent()).startChildActivity("BaedalList", intent);
            } else if (buttonTypeCode == Config.MainButtonType.BARO.typeCode) { // 바로페이
                // Baro pay list, opened as a tab child.
                intent.setClass(getParent(), BaroMoaActivity.class);
                intent.putExtra("CategoryNameKo", item.buttonName);

                ((TabGroupActivity) getParent()).startChildActivity("BaroMoaList", intent);
            }
        }
    }

    /**
     * Looks first for downloaded bitmaps named "mainButton_<type>_<code>_<mngNo>" and the same
     * name plus "_over", e.g. type 2, code 5, mngNo "7" gives "mainButton_2_5_7" and
     * "mainButton_2_5_7_over". If no state drawable can be built, it falls back to a bundled image
     * chosen by buttonCode; an unknown code returns null, so the caller skips the button.
     */
    private Drawable getButtonImage(MainButtonItem item) {
        ImageSize imgSize = null;
        // Below API 11 the images are loaded with a 157x139 size; on newer versions null is passed
        // and UtilImg decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            imgSize = new ImageSize(157, 139);
        }

        Bitmap bmpDefault = UtilImg.getImageFile(getParent(), "mainButton_" + item.buttonTypeCode
                + "_" + item.buttonCode + "_" + item.mngNo, imgSize);
        Bitmap bmpSelected = UtilImg.getImageFile(getParent(), "mainButton_" + item.buttonTypeCode
                + "_" + item.buttonCode + "_" + item.mngNo + "_over", imgSize);

        StateListDrawable stateDrawable = UtilImg.createStateDrawable(getParent(), bmpDefault,
                bmpSelected);
        Drawable rtnDrawable;
        if (stateDrawable == null) {
            int image = 0;
            int buttonCode = Integer.valueOf(item.buttonCode);

            if (buttonCode == Config.MainButtonInfo.Chicken.buttonCode) {
                image = R.drawable.btn_main_category_chicken;
            } else if (buttonCode == Config.MainButtonInfo.Chinese.buttonCode) {
                image = R.drawable.btn_main_category_chinese;
            } else if (buttonCode == Config.MainButtonInfo.Pizza.buttonCode) {
                image = R.drawable.btn_main_category_pizza;
            } else if (buttonCode == Config.MainButtonInfo.Pork.buttonCode) {
                image = R.drawable.btn_main_category_pork;
            } else if (buttonCode == Config.MainButtonInfo.NightMeal.buttonCode) {
                image = R.drawable.btn_main_category_nightmeal;
            } else if (buttonCode == Config.MainButtonInfo.Steamed.buttonCode) {
                image = R.drawable.btn_main_category_steamed;
            } else if (buttonCode == Config.MainButtonInfo.Fastfood.buttonCode) {
                image = R.drawable.btn_main_category_fastfood;
            } else if (buttonCode == Config.MainButtonInfo.Korean.buttonCode) {
                image = R.drawable.btn_main_category_korean;
            } else if (buttonCode == Config.MainButtonInfo.Lunchbox.buttonCode) {
                image = R.drawable.btn_main_category_lunchbox;
            } else if (buttonCode == Config.MainButtonInfo.Cutlet.buttonCode) {
                image = R.drawable.btn_main_category_cutlet;
            } else if (buttonCode == Config.MainButtonInfo.Etc.buttonCode) {
                image = R.drawable.btn_main_category_etc;
            } else if (buttonCode == Config.MainButtonInfo.All.buttonCode) {
                image = R.drawable.btn_main_category_all;
            } else if (buttonCode == Config.MainButtonInfo.Baro.buttonCode) {
                image = R.drawable.btn_main_category_baro;
            } else if (buttonCode == Config.MainButtonInfo.Help_GangNam.buttonCode) {
                image = R.drawable.btn_main_category_helpservice_gangnam;
            } else if (buttonCode == Config.MainButtonInfo.Help_Bundang.buttonCode) {
                image = R.drawable.btn_main_category_helpservice_bundang;
            } else if (buttonCode == Config.MainButtonInfo.Help_Bucheon.buttonCode) {
                image = R.drawable.btn_main_category_helpservice_bucheon;
            } else if (buttonCode == Config.MainButtonInfo.Help_Korean.buttonCode) {
                image = R.drawable.btn_main_category_helpservice_korean;
            } else if (buttonCode == Config.MainButtonInfo.Help_Dessert.buttonCode) {
                image = R.drawable.btn_main_category_helpservice_coffee;
            } else if (buttonCode == Config.MainButtonInfo.Help_PowderedFood.buttonCode) {
                image = R.drawable.btn_main_category_helpservice_powdered_food;
            } else if (buttonCode == Config.MainButtonInfo.Help_Asian.buttonCode) {
                image = R.drawable.btn_main_category_helpservice_asian;
            } else if (buttonCode == Config.MainButtonInfo.Facility.buttonCode) {
                image = R.drawable.btn_main_category_facility;
            } else if (buttonCode == Config.MainButtonInfo.What2eat.buttonCode) {
                image = R.drawable.btn_main_category_what2eat;
            } else if (buttonCode == Config.MainButtonInfo.Franchise.buttonCode) {
                image = R.drawable.btn_main_category_franchise;
            } else if (buttonCode == Config.MainButtonInfo.Dummy.buttonCode) {
                // Dummy slots get one of two blank images picked by getDummyButtonDrawable.
                image = getDummyButtonDrawable();
            } else if (buttonCode == Config.MainButtonInfo.Season_Naengmyeon.buttonCode) {
                image = R.drawable.btn_main_category_naengmyeon;
            } else if (buttonCode == Config.MainButtonInfo.FOOD_BOX.buttonCode) {
                image = R.drawable.btn_main_category_foodbox;
            } else if (buttonCode == Config.MainButtonInfo.Privalio_Store.buttonCode) {
                image = R.drawable.btn_main_category_privalio_store;
            } else {
                // Unknown codes produce null instead of a placeholder image.
                return null;
            }

            rtnDrawable = getResources().getDrawable(image);
        } else {
            // mutate() gives this button its own drawable state, so changes to it do not spread to
            // other drawables loaded from the same source.
            rtnDrawable = stateDrawable.mutate();
        }

        return rtnDrawable;
    }

    /**
     * topMargin starts at -1, so the random branch is the one taken: nextInt(2) returns 0 or 1
     * with equal odds, 0 keeping nothing1 and 1 switching to nothing2.
     */
    private int getDummyButtonDrawable() {
        int topMargin = -1;

        int image = R.drawable.btn_main_category_nothing1;
        if (topMargin < 0) {
            Random generator = new Random();
            int randomIndex = generator.nextInt(2);

            if (randomIndex != 0) {
                image = R.drawable.btn_main_category_nothing2;
            }
        } else {
            if (topMargin == 0) {
                topMargin = 1;
            } else {
                topMargin = 0;
            }

            if (topMargin != 0) {
                image = R.drawable.btn_main_category_nothing2;
            }
        }

        return image;
    }

    /**
     * Items pass through unchanged for All, Baro, Facility, What2eat, Franchise, FOOD_BOX, Dummy
     * and help-service types. A category or season item with an unknown code is kept but marked
     * isDefined=false, so it gets a text title instead of a title image. Any other type is removed
     * from the list unless it is Privalio_Store. The list is changed in place.
     */
    private synchronized List<MainButtonItem> arrangeButtons(List<MainButtonItem> mainButtonList) {
        // An explicit Iterator is used so i.remove() can delete items during the walk without a
        // ConcurrentModificationException; Integer.valueOf throws for a non-numeric buttonCode.
        Iterator<MainButtonItem> i = mainButtonList.iterator();
        while (i.hasNext()) {
            MainButtonItem mainButtonItem = i.next();
            int buttonCode = Integer.valueOf(mainButtonItem.buttonCode);

            // All, 바로페이,헬프서비스, 메뉴추천, 시설물목록, 프렌차이즈, 푸드박스, Dummy 버튼을 제외한 카테고리, 시즌카테고리
            // 버튼들을 분리하여 구성한다.
            if (Config.MainButtonInfo.All.buttonCode != buttonCode
                    && Config.MainButtonInfo.Baro.buttonCode != buttonCode
                    && Config.MainButtonInfo.Facility.buttonCode != buttonCode
                    && Config.MainButtonInfo.What2eat.buttonCode != buttonCode
                    && Config.MainButtonInfo.Franchise.buttonCode != buttonCode
                    && Config.MainButtonInfo.FOOD_BOX.buttonCode != buttonCode
                    && Config.MainButtonInfo.Dummy.buttonCode != buttonCode
                    && !mainButtonItem.buttonTypeCode.equals(Config.MainButtonType.HELPSERVICE.toString())) {
                // 일반 카테고리 버튼이 아닌 버튼은 별개로 처리한다.
                if (mainButtonItem.buttonTypeCode.equals(Config.MainButtonType.CATEGORY.toString())) {
                    // 안드로이드에서 지정한 버튼 이미지 이외의 데이터가 들어올 경우를 체크한다.
                    if (Config.MainButtonInfo.Chicken.buttonCode == buttonCode
                            || Config.MainButtonInfo.Chinese.buttonCode == buttonCode
                            || Config.MainButtonInfo.Pizza.buttonCode == buttonCode
                            || Config.MainButtonInfo.Korean.buttonCode == buttonCode
                            || Config.MainButtonInfo.Pork.buttonCode == buttonCode
                            || Config.MainButtonInfo.NightMeal.buttonCode == buttonCode
                            || Config.MainButtonInfo.Steamed.buttonCode == buttonCode
                            || Config.MainButtonInfo.Cutlet.buttonCode == buttonCode
                            || Config.MainButtonInfo.Lunchbox.buttonCode == buttonCode
                            || Config.MainButtonInfo.Fastfood.buttonCode == buttonCode
                            || Config.MainButtonInfo.Etc.buttonCode == buttonCode) {
                        // nothing to do
                    } else {
                        // The item stays in the list, but setMainButtonEvent will show buttonName
                        // as a text title for it.
                        mainButtonItem.isDefined = false;
                    }
                } else if (mainButtonItem.buttonTypeCode.equals(Config.MainButtonType.SEASON.toString())) {
                    // 여름메뉴 가 아닐 경우
                    if (Config.MainButtonInfo.Season_Naengmyeon.buttonCode != buttonCode) {
                        // 정의된 값이 아니므로 아무것도 보여주지 않는다.
                        mainButtonItem.isDefined = false;
                    }
                } else {
                    // Any other type is kept only if it is Privalio_Store.
                    if (Config.MainButtonInfo.Privalio_Store.buttonCode != buttonCode) {
                        // 정의되지 않은 버튼은 목록에서 제거한다.
                        i.remove();
                    }
                }
            }
        }

        return mainButtonList;
    }

    /**
     * Util.getNetworkState returns a status; any result other than 2 counts as a usable network.
     */
    private boolean getAvailableNetwork() {
        return Util.getNetworkState((TabGroupActivity) getParent(), mCommonData, true, mAppData) != 2;
    }

    /**
     * The animated path only starts the slide; the bar becomes VISIBLE in
     * PointUpAnimationListener.onAnimationEnd. The direct path clears any running animation and
     * shows the bar at once.
     */
    private void showPointArea(boolean useAnimation) {
        if (useAnimation) {
            mLlGreetingBar.startAnimation(aniPointUp);
        } else { // useAnimation: false ( 포인트 애니메이션 설정에 관계없이 Point 영역 출력 )
            mLlGreetingBar.clearAnimation();
            mLlGreetingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The animated path sets GONE only when the slide-down ends; the direct path hides the bar
     * immediately.
     */
    private void hidePointArea(boolean useAnimation) {
        if (useAnimation) {
            mLlGreetingBar.startAnimation(aniPointDown);
        } else { // useAnimation: false ( 포인트 애니메이션 설정에 관계없이 Point 영역 숨김 )
            mLlGreetingBar.clearAnimation();
            mLlGreetingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until main data has loaded. Once it has, scroll-driven show/hide is enabled
     * only while the bar has content; otherwise the bar is hidden, its status reset and the
     * listener removed.
     */
    private void processPointArea() {
        if (mCommonData.isMainDataLoaded) {
            if (setPointAreaInfo()) {
                showPointArea(false);
                mScrollView.setOnScrollChangeListener(new ScrollViewChangeListener());
            } else { // Animation 없이 즉시 Point 영역 지움.
                greetingBarStatus = GreetingBarStatus.NONE;
                hidePointArea(false);
                mScrollView.setOnScrollChangeListener((ExpandableScrollView.OnScrollChangeListener) null);
            }
        }
    }

    /**
     * Returns true when bar content was set. That needs at least one non-empty promotion message,
     * the general or the user one, and for a logged-in user a non-empty nickname. On false,
     * processPointArea resets the status to NONE.
     */
    private boolean setPointAreaInfo() {
        boolean shown = false;

        UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(this, MODE_PRIVATE);
        UserPointSharedPreferences userPoint = new UserPointSharedPreferences(this, MODE_PRIVATE);

        final boolean loginState = userInfo.getLoginState();

        mTvNickName.setText("");
        mTvGreetingText.setText("");

        if ((mCommonData.getGreetingPromMsg() != null && mCommonData.getGreetingPromMsg().length() > 0)
                || (mCommonData.getUserGreetingPromMsg() != null && mCommonData
                        .getUserGreetingPromMsg().length() > 0)) {
            final String nickName = userInfo.getUserNick();
            final String greetingMsg = userPoint.getGreetingMsg();

            if (loginState) {
                greetingBarStatus = GreetingBarStatus.USER_SPECIFICATION;
                if (nickName == null || nickName.length() <= 0) {
                    return shown;
                }
                mTvNickName.setText(nickName);
                mTvGreetingText.setText(greetingMsg);
            } else {
                greetingBarStatus = GreetingBarStatus.ALL_USER;
                mTvGreetingText.setText(getString(R.string.main_greeting_bar_all_user_msg));
            }

            // Coupon text choice: with both messages present the user message is used for
            // everyone; otherwise a logged-out user gets the general one and a logged-in user gets
            // none, which leads to the point row.
            String couponMsg = null;
            if (mCommonData.getGreetingPromMsg() != null
                    && mCommonData.getGreetingPromMsg().length() > 0
                    && mCommonData.getUserGreetingPromMsg() != null
                    && mCommonData.getUserGreetingPromMsg().length() > 0) { // ALL_USER,
                                                                            // USER_SPECIFICATION
                couponMsg = mCommonData.getUserGreetingPromMsg();
            } else if (!loginState) {
                couponMsg = mCommonData.getGreetingPromMsg();
            }

            // A logged-out user is shown the coupon row even when couponMsg is null (the text is
            // then empty); a logged-in user sees it only with a non-empty couponMsg, and otherwise
            // sees the point balance.
            if (!loginState || (couponMsg != null && couponMsg.length() > 0)) {
                mTvCouponText.setText(couponMsg);

                mRlCouponArea.setVisibility(View.VISIBLE);
                mLlPointArea.setVisibility(View.GONE);
            } else {
                // loginState(o)
                // couponMsg
                // == null || couponMsg(x)

                String pointAmount = userPoint.getPt();
                // The stored point string is formatted for display by UtilFormat before being
                // placed after the label.
                pointAmount = UtilFormat.returnAmountFormat(pointAmount);
                // The label "포인트 " is four characters, three letters plus a space, so span 0 to 4
                // colours just the label dark grey (51,51,51) and leaves the amount in the view's
                // own colour.
                Spannable spanPoint = new SpannableString("포인트 " + pointAmount);
                spanPoint.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 4,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPointText.setText(spanPoint);

                mRlCouponArea.setVisibility(View.GONE);
                mLlPointArea.setVisibility(View.VISIBLE);
            }

            // Runs on every measure pass of the bar. For a logged-in user it fits the nickname
            // into the width left over: a nickname at least as wide as that space is cut with
            // "..." and capped, otherwise the max width is the text width plus 2 px.
            mLlGreetingBar.setOnMeasureListener(new ExpandableLinearLayout.OnMeasureListener() {

                @Override
                public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    if (loginState) {
                        int remainWidth = getRemainWidth();

                        Rect rectNickname = getTextBounds(mTvNickName, nickName, remainWidth);

                        if (remainWidth <= rectNickname.width()) {
                            String shortNickName = getBreakIndex(mTvNickName, nickName, remainWidth);
                            mTvNickName.setText(shortNickName);
                            mTvNickName.setMaxWidth(remainWidth);
                        } else {
                            mTvNickName.setMaxWidth(rectNickname.width() + 2);
                        }
                    }
                }

                // Screen width minus twice the left padding, the greeting text width, the visible
                // coupon or point row width, the text area's right margin and 5 px. Example: 1080
                // - 2*20 - 300 - 250 - 10 - 5 = 475 px left for the nickname.
                private int getRemainWidth() {
                    int screenWidth = UtilScreen.getDeviceWidth(TabMain1.this);
                    int padding = mLlGreetingBar.getPaddingLeft() * 2;

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlGreetingTextArea
                            .getLayoutParams();
                    int margin = lp.rightMargin;

                    int pointInfoWidth;
                    if (mRlCouponArea.getVisibility() == View.VISIBLE) {
                        pointInfoWidth = mRlCouponArea.getMeasuredWidth();
                    } else {
                        pointInfoWidth = mLlPointArea.getMeasuredWidth();
                    }

                    Rect r = getTextBounds(mTvGreetingText, greetingMsg, 10);
                    int greetingWidth = r.width();
                    return screenWidth - padding - greetingWidth - pointInfoWidth - margin - 5;
                }

                // Measures the tight pixel bounds of text drawn with the view's own Paint, so the
                // result matches the view's font and size.
                private Rect getTextBounds(TextView textView, String text, int maxWidth) {
                    Rect rect = new Rect();
                    Paint paint = textView.getPaint();
                    paint.getTextBounds(text, 0, text.length(), rect);

                    return rect;
                }

                // breakText gives how many leading characters fit in maxWidth; the loop then tries
                // shorter prefixes plus "..." until one measures narrower than maxWidth. Example:
                // if 9 characters fit, it tries 8 + "...", then 7 + "...", and so on; if no prefix
                // of at least 1 character fits, null is returned.
                private String getBreakIndex(TextView textView, String text, int maxWidth) {
                    String result = null;
                    Paint paint = textView.getPaint();
                    int breakIndex = paint.breakText(text, true, maxWidth, null);

                    String truncated = text.substring(0, breakIndex);
                    for (int i = breakIndex - 1; i > 0; i--) {
                        String sub = truncated.substring(0, i).concat("...");
                        Rect r = getTextBounds(textView, sub, maxWidth);

                        if (r.width() < maxWidth) {
                            result = sub;
                            break;
                        }
                    }

                    return result;
                }
            });

            shown = true;
        }

        return shown;
    }

    /**
     * Button resize
     * 
     * @param buttonType
     * @param button
     */
    private void resizeButton(String buttonType, ImageButton button) {

        // Button sizes are cached in preferences together with the device width. For "category"
        // and "ceoSite" the height and width keys are separate, but both share one device-width
        // key.
        ConfigSharedPreferences mConfig = new ConfigSharedPreferences(this, MODE_PRIVATE);

        int iImgHeight = 0, iImgWidth = 0, iSavedDeviceWidth = 0;
        if (buttonType.equalsIgnoreCase("category")) { // 해당 버튼 크기를 sp에서 읽어들인다.
            iImgHeight = mConfig.getMainButtonHeight();
            iImgWidth = mConfig.getMainButtonWidth();
            iSavedDeviceWidth = mConfig.getDeviceWidth();
        } else if (buttonType.equalsIgnoreCase("ceoSite")) { // 업주용 버튼의 경우
            iImgHeight = mConfig.getMainButtonCeoSiteHeight();
            iImgWidth = mConfig.getMainButtonCeoSiteWidth();
            iSavedDeviceWidth = mConfig.getDeviceWidth();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;

        // 버튼 크기가 지정되어 있지 않거나 저장된 디바이스 width 값과 현재 디바이스 width 가 맞지 않는 경우 버튼 크기를 새로
        // 지정해주고 그 값을 sp에 저장
        if (iImgHeight == 0 || deviceWidth != iSavedDeviceWidth) {
            int iOrigImgWidth = button.getWidth(); // original width
            int iOrigImgHeight = button.getHeight(); // original height
            int iImgLayoutWidth = ((View) button.getParent()).getWidth(); // layout
                                                                          // width

            float fWidthHeightRatio = 0.0f;
            if (iImgLayoutWidth > iOrigImgWidth) {
                fWidthHeightRatio = (float) iImgLayoutWidth / (float) iOrigImgWidth; // 이미지 비율
            } else {
                fWidthHeightRatio = (float) iOrigImgWidth / (float) iImgLayoutWidth; // 이미지 비율
            }

            iImgHeight = (int) (iOrigImgHeight * fWidthHeightRatio); // new height
            iImgWidth = (int) (iOrigImgWidth * fWidthHeightRatio);

            if (buttonType.equalsIgnoreCase("category")) { // 사이즈 변경 및 sp에
                                                           // 사이즈 저장
                mConfig.putMainButtonHeight(iImgHeight);
                mConfig.putMainButtonWidth(iImgWidth);
                mConfig.putDeviceWidth(deviceWidth);
            } else if (buttonType.equalsIgnoreCase("ceoSite")) {
                mConfig.putMainButtonCeoSiteHeight(iImgHeight);
                mConfig.putMainButtonCeoSiteWidth(iImgWidth);
                mConfig.putDeviceWidth(deviceWidth);
            }
        }

        ViewGroup.LayoutParams lp = button.getLayoutParams();
        // A stored height of 0 means no size is known yet, so both dimensions fall back to
        // WRAP_CONTENT.
        lp.height = iImgHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : iImgHeight;
        lp.width = iImgHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : iImgWidth;

        button.setLayoutParams(lp);
    }

    /**
     * Called from the first layout pass, from every redrawUi and from the login receiver, so the
     * button follows login state. It is shown only when the user is logged in and the CEO-site
     * flag is on, and hidden otherwise.
     */
    private void setButtonCeoSite() {
        mButtonCeoSite = (ImageButton) findViewById(R.id.main_button_ceo_site);

        UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(this, MODE_PRIVATE);
        if (userInfo.getLoginState() && userInfo.getCeoSiteVisibility()) {
            mButtonCeoSite.setVisibility(ImageButton.VISIBLE);

            ViewTreeObserver viewTreeObserver = mButtonCeoSite.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    resizeButton("ceoSite", mButtonCeoSite);

                    // The layout listener removes itself, so each call resizes the button once
                    // after the next layout.
                    mButtonCeoSite.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            mButtonCeoSite.setOnTouchListener(new View.OnTouchListener() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!isClickLock) {
                        switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            view.setSelected(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            // Unlike category buttons, this runnable clears isClickLock itself
                            // before opening the CEO site in an external browser and logging the
                            // event.
                            isClickLock = true;

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mButtonCeoSite.setSelected(false);
                                    isClickLock = false;

                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://mceo.sampleapp.example/"));
                                    startActivity(intent);

                                    mKontagentManager.setKontEvent(KontEnum.MainEtc.MOBILE_CEO);
                                }
                            }, 400L);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            isClickLock = false;

                            view.setSelected(false);
                            break;
                        }
                    }

                    return false;
                }
            });
        } else {
            mButtonCeoSite.setVisibility(ImageButton.GONE);
        }
    }

    /**
     * Acts only when the bar is visible. With the coupon row showing, it opens the promotion URL
     * matching greetingBarStatus if one exists; otherwise the point shop opens in the MORE tab.
     */
    private void clickGreetingBar(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            if (mRlCouponArea.getVisibility() == View.VISIBLE) { // 쿠폰영역은 방송영역
                String landUrl = null;
                if (greetingBarStatus == GreetingBarStatus.ALL_USER) {
                    landUrl = mCommonData.getGreetingPromUrl();
                } else if (greetingBarStatus == GreetingBarStatus.USER_SPECIFICATION) {
                    landUrl = mCommonData.getUserGreetingPromUrl();
                }

                if (landUrl != null && landUrl.length() > 0) {
                    Util.landingUrl(landUrl, "main_point", getParent(), null, null, null, null);

                    mKontagentManager.setKontEvent(KontEnum.MainEtc.BANGA);
                }
            } else { // 그외 포인트 영역으로 취급
                Intent pointIntent = new Intent(getParent(), PointShop.class);
                pointIntent.putExtra("url", ConfigURL.URL_POINT); // 수신하는 방법으로 변경요망
                pointIntent.putExtra("ActivityID", "pointshop");

                // The point shop intent is stored on the application object before the tab switch.
                mAppData.setTab5Intent(pointIntent);
                // The more tab is the fifth tab, which receives the point shop intent stored through
                // setTab5Intent.
                MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);

                mKontagentManager.setKontEvent(KontEnum.MainEtc.POINT);
            }
        }
    }

    /**
     * Each family button stays selected for 400 ms, then logs its event and opens a store page
     * with a market: URI.
     */
    private void clickFamilyButton(final View v) {
        switch (v.getId()) {
        case R.id.main_family_bab:
            v.setSelected(true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setSelected(false);
                    mKontagentManager.setKontEvent(KontEnum.MainEtc.CAMPUS);
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.familyapp.first")));
                }
            }, 400L);

            break;
        case R.id.main_family_mama:
            v.setSelected(true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setSelected(false);
                    mKontagentManager.setKontEvent(KontEnum.MainEtc.MAMA);
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.familyapp.second")));
                }
            }, 400L);

            break;
        }
    }

    /**
     * 이벤트 ALL 버튼 클릭 시 더보기 탭으로 이동하여 이벤트 목록을 보여준다.
     */
    private void startEventMoaActivitiy() {
        Intent intent = new Intent(this, EventMoaActivity.class);
        intent.putExtra("ActivityID", EventMoaActivity.class.getSimpleName());

        mAppData.setTab5Intent(intent);
        MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
    }

    /**
     * 이벤트 영역을 클릭하면 이벤트 URL이 있는 경우 해당 상세내용을, 없는 경우 이벤트 목록을 보여준다.
     */
    private void showEventPopup() {
        String eventUrl = mCommonData.eventUrl;
        if (eventUrl != null && eventUrl.length() > 0) {
            Util.landingUrl(eventUrl, "event", getParent(), null, null, null, null);
        } else {
            Intent eventIntent = new Intent(this, EventMoaActivity.class);
            eventIntent.putExtra("ActivityID", EventMoaActivity.class.getSimpleName());

            mAppData.setTab5Intent(eventIntent);
            MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
        }
    }

    /**
     * A non-empty notice URL opens as a landing page; otherwise the notice list is opened in the
     * MORE tab through the application's tab-5 intent.
     */
    private void showNoticePopup() {
        String noticeUrl = mCommonData.noticeUrl;
        if (noticeUrl != null && noticeUrl.length() > 0) {
            Util.landingUrl(noticeUrl, "notice", getParent(), null, null, null, null);
        } else {
            Intent noticeIntent = new Intent(this, NoticeActivity.class);
            noticeIntent.putExtra("ActivityID", NoticeActivity.class.getSimpleName());

            mAppData.setTab5Intent(noticeIntent);
            MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.MORE.index);
        }
    }

    /**
     * The static isReLocation flag is consumed here, so scroll reset, button rebuild and
     * notice/event text refresh happen once per relocation. The rebuild is posted to mHandler, so
     * it runs after this pass. Notice and event texts are replaced only by non-empty values,
     * keeping the previous text otherwise.
     */
    private void redrawUi() {
        if (CommonData.isReLocation) {
            // 스크롤을 가장 상단으로 이동 한다.
            mScrollView.scrollTo(0, 0);
            CommonData.isReLocation = false;

            // loading category menu
            mHandler.post(new initButtons());

            // 공지사항 정비
            if (mCommonData.noticeText != null && mCommonData.noticeText.length() > 0) {
                mTvNotiText.setText(mCommonData.noticeText);
            }

            // 이벤트 정비
            if (mCommonData.eventText != null && mCommonData.eventText.length() > 0) {
                mTvEventText.setText(mCommonData.eventText);
            }
        }

        // 위치 정보 정비
        if (isAvailableAddress) {
            // A missing or empty address shows the location-failure string instead of a blank.
            if (mCommonData.locationData.getAddress() != null
                    && mCommonData.locationData.getAddress().length() > 0) {
                mTvAddress.setText(mCommonData.locationData.getAddress());
            } else {
                mTvAddress.setText(getString(R.string.location_fail));
            }
        }

        // 광고 정비
        if (isAvailableBanner && mBanner != null && mBanner.getIsRun()) {
            // The banner service is restarted only once enabled and only when getIsRun reports
            // true.
            mBanner.setOnStartService((TabGroupActivity) getParent(), mCommonData);
        }

        // CEO Site
        setButtonCeoSite();

        // Point Area
        processPointArea();

    }

    /**
     * 메인 공지사항
     */
    private void showMainPopup() {
        // An attendance popup takes priority; when one is shown nothing else appears. Otherwise
        // the popup is skipped only for auto-login users not yet logged in (auto true, logged
        // false); every other combination goes on to the page notice or the main notice.
        if (!actionAttendanceEvent()) {
            boolean isAutoLogin = mUserInfo.getAutoLogin();
            boolean isLoggedIn = mUserInfo.getLoginState();
            // 로그인 상태 체크
            if (!(!isLoggedIn & isAutoLogin)) {
                // The page notice is shown once per sequence: a stored 0 (never shown) or a stored
                // value that differs from the server's triggers it, and the server's value is then
                // stored.
                if (mCommonData.isPageNotice) {
                    int seq = mIntroFlagSP.getMainPageSeq();
                    if (seq == 0 || seq != mCommonData.MainPageSeq) {
                        Intent web = new Intent();
                        web.setClass(getApplicationContext(), PopWebView.class);
                        web.putExtra("url", mCommonData.MainPageURL);
                        web.putExtra("mainPageNotice", true);
                        startActivity(web);
                        mIntroFlagSP.putMainPageSeq(mCommonData.MainPageSeq);
                    }
                } else if (mCommonData.isMainNotice) {
                    Util.showMainNotice((TabGroupActivity) getParent(), mCommonData, mAppData,
                            mHandler);
                }
            }
        }
    }

    /**
     * Returns true when an attendance popup was shown. Auto-login users must be logged in and get
     * the user URL; other users get the general URL. Both need a non-empty URL, a parent that is
     * not finishing, the first main data and the blind flag off.
     */
    private boolean actionAttendanceEvent() {
        Util.QLog(Util.LOG_DEBUG, "actionAttendanceEvent()");

        boolean isAutoLogin = mUserInfo.getAutoLogin();
        boolean isLoggedIn = mUserInfo.getLoginState();

        if (isAutoLogin) {
            if (isLoggedIn) {
                // userAttendanceEvent
                String attendanceEventUrl = mCommonData.getUserAttendanceEventUrl();
                if (attendanceEventUrl != null && attendanceEventUrl.length() > 0
                        && !((TabGroupActivity) this.getParent()).isFinishing()
                        && mAppData.getIsFirstMainData() && !mAppData.getIsMainNotiPopupBlind()) {
                    AdPopup adPopup = new AdPopup((TabGroupActivity) getParent(),
                            attendanceEventUrl);
                    adPopup.show();

                    // The blind flag and the emptied URL both keep the popup from reappearing on
                    // the next showMainPopup call.
                    mAppData.setIsMainNotiPopupBlind(true);
                    mCommonData.setShownUserAttendentEvent(true);

                    mCommonData.setUserAttendanceEventUrl("");

                    return true;
                }
            }
        } else { // 자동로그인을 사용하지 않는 사용자의 출석 이벤트 팝업
            String attendanceEventUrl = mCommonData.getAttendanceEventUrl();
            if (attendanceEventUrl != null && attendanceEventUrl.length() > 0
                    && !((TabGroupActivity) this.getParent()).isFinishing()
                    && mAppData.getIsFirstMainData() && !mAppData.getIsMainNotiPopupBlind()) {
                AdPopup adPopup = new AdPopup((TabGroupActivity) getParent(), attendanceEventUrl);
                adPopup.show();

                mAppData.setIsMainNotiPopupBlind(true);
                mCommonData.setAttendanceEventUrl("");

                return true;
            }
        }

        return false;
    }

    /**
     * 최초 실행시 분기 점검
     */
    private void checkNewInstalled() {
        // On the first run this starts background registration work, clears the first-install flag
        // and shows the tutorial through the parent; the tutorial result then leads to
        // showMainPopup. Later runs go straight to showMainPopup.
        ConfigSharedPreferences mSp = new ConfigSharedPreferences(getBaseContext(), 0);

        if (mSp.getNewInstalledYN()) {

            BackgroundLoading backgroundLoading = new BackgroundLoading();
            // A daemon thread does not keep the JVM alive when all other threads have finished.
            backgroundLoading.setDaemon(true);
            backgroundLoading.start();

            mSp.putNewInstalledYN(false);
            Intent intent = new Intent(this, TutorialActivity.class);
            getParent().startActivityForResult(intent, ActivityResultCode.Main.REQUEST_CODE);
        } else {
            showMainPopup();
        }
    }

    /**
     * Background work off the main thread: logs app start with device ids, version, coordinates
     * and model; registers for push when no valid registration id is stored; and fetches the
     * review alarm message once, clearing its flag afterwards.
     */
    private class BackgroundLoading extends Thread {
        @Override
        public void run() {
            Network Net = new Network(getBaseContext());
            Net.AppExe_Log(mCommonData.configData.getDeviceID(), mCommonData.configData
                    .getOpenUDID(), mAppData.getAppVer(), mCommonData.locationData.getLatitude(),
                    mCommonData.locationData.getLongitude(), Build.MODEL);

            // gcm 등록로직
            String registrationId = getRegistrationId(getBaseContext());
            if (registrationId == null || registrationId.length() <= 0) { // GCM 등록 안됨
                PushRegistrar.gcmRegister(getBaseContext());
            }

            // 리뷰 알람 체크
            if (mCommonData.isReviewAlarm_Setting) {
                Util.getReviewAlarmMsg(getBaseContext(), mCommonData);
                mCommonData.isReviewAlarm_Setting = false;
            }
        }

        /**
         * Returns an empty string when no id is stored or when the stored app version differs from
         * the current one, so an app update forces a new push registration.
         */
        private String getRegistrationId(Context context) {
            PushSharedPreferences pushPreferences = new PushSharedPreferences(context, MODE_PRIVATE);

            String registrationId = pushPreferences.getRegistrationIdGcm();

            if (registrationId == null || registrationId.length() <= 0) {
                registrationId = "";
            } else {
                // 앱의 버전이 업데이트 된 경우
                int registeredVersion = pushPreferences.getAppVersion();
                int currentVersion = Util.getAppVersion(context);

                if (currentVersion != registeredVersion) {
                    registrationId = "";
                }
            }

            return registrationId;
        }
    }

    /**
     * TraceGPS 위치 수신 후 도로명을 받아오는 경우
     */
    private void loadData() {
        // The application flag lets the background thread run once per set; with coordinates the
        // address is looked up, and without them the user is sent to the manual picker in
        // constrained mode.
        if (mAppData.getIsBackgroundLoading()) {
            mAppData.setIsBackgroundLoading(false);
            BackgroundLoading backgroundLoading = new BackgroundLoading();
            backgroundLoading.setDaemon(true);
            backgroundLoading.start();
        }

        if (mCommonData.locationData.hasCoordinate()) {
            RequestReverseGeo requestReverseGeo = new RequestReverseGeo();
            requestReverseGeo.execute();
        } else {
            startLocationActivity(true);
        }
    }

    /**
     * onPreExecute opens the position-history database on the main thread, doInBackground calls
     * the reverse-geocode service, and onPostExecute parses the reply, resets shared data and
     * either stores the result and requests main data or posts 11700.
     */
    class RequestReverseGeo extends AsyncTask<Integer, Void, String> {
        private Network network;
        private DBPositionHistory historyDB;

        public RequestReverseGeo() {
        }

        @Override
        protected void onPreExecute() {
            network = new Network(getBaseContext());
            historyDB = new DBPositionHistory(getBaseContext());
            historyDB.open();
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected String doInBackground(Integer... params) {
            String result = network.requestReverseGeo(mCommonData.locationData.getLatitude(),
                    mCommonData.locationData.getLongitude());
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            UtilJson<DongItem> json = new UtilJson<DongItem>();
            DongItem jsonData = json.fromJson(result, DongItem.class);

            // The reset runs before the success check, so shared main data is cleared even when
            // the lookup fails.
            mAppData.setIsPcTitleReset();
            mCommonData.Reset(TabMain1.this);

            // 성공일 경우 (rgn3Code, rgn1Name, rgn2Name, rgn3Name) 값이 존재함.
            if (isDongItemAvailable(jsonData)) {
                // The coordinates are copied into the item before saving, so the history entry
                // keyed by rgn3Code carries both the area names and the position.
                jsonData.latitude = mCommonData.locationData.getLatitude();
                jsonData.longitude = mCommonData.locationData.getLongitude();
                historyDB.insertOrUpdate(jsonData.rgn3Code, json.toJson(jsonData));

                RequestMainApi requestMainApi = new RequestMainApi(TabMain1.this, mHandler);
                requestMainApi.execute();
                mCommonData.locationData.putDongCode(jsonData.rgn3Code);
                // The address is the three area names joined by single spaces, e.g. names A, B and
                // C give "A B C".
                mCommonData.locationData.putAddress(jsonData.rgn1Name + " " + jsonData.rgn2Name
                        + " " + jsonData.rgn3Name);

                mCommonData.locationData.putRgnEngName(jsonData.rgn1EngName, jsonData.rgn2EngName,
                        jsonData.rgn3EngName);

                mCommonData.locationData.putRgnName(jsonData.rgn1Name, jsonData.rgn2Name,
                        jsonData.rgn3Name);

                MixpanelManager mixpanelManager = MixpanelManager.getInstance();
                mixpanelManager.updateUserRgnInfo(); // 지역정보 갱신
            } else {
                // 실패
                mHandler.sendEmptyMessage(11700);
            }

            historyDB.close();
        }

        /**
         * A result counts only when it exists and its dong code and all three area names are
         * non-empty.
         */
        private boolean isDongItemAvailable(DongItem dongItem) {
            return !(dongItem == null || Util.isEmptyString(dongItem.rgn3Code)
                    || Util.isEmptyString(dongItem.rgn1Name) || Util.isEmptyString(dongItem.rgn2Name) || Util
                        .isEmptyString(dongItem.rgn3Name));
        }
    }

    /**
     * 위치 서비스가 켜져 있으면 현재 위치를 수신하고, 꺼져 있으면 위치 서비스 안내 팝업을 보여준다.
     */
    private void setLocationInfo() {
        // LOCATION_PROVIDERS_ALLOWED is a comma-separated list; a value such as "gps,network"
        // matches, and null or an empty list counts as location off.
        mKontagentManager.setKontEvent(KontEnum.LocationSetting.AUTOSET);
        String provider = Settings.Secure.getString(getBaseContext().getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        if (provider != null && (provider.matches(".*network.*") || provider.matches(".*gps.*"))) {
            mLoadingPopup.show();

            // The tracer object is not kept; it is given mHandler and code 10405 for reporting.
            new TraceGPS(getBaseContext(), mHandler, mCommonData, 10405,
                    true, true);

            mLocationAni.start();
        } else {
            // With location off and main data already loaded, nothing happens and the current
            // screen stays as it is.
            if (!mCommonData.isMainDataLoaded) {
                new LocationServiceGuide(getParent(), onLocationServiceGuideListener).show();
            }
        }
    }

    /**
     * Both answers clear the application's show-terms flag; agreeing starts automatic location,
     * and disagreeing opens the manual picker in constrained mode.
     */
    private void setProvisionState(boolean state) {
        if (state) {
            mIntroFlagSP.putIsProvisionCheck(true);
            mAppData.setIsProvisionShow(false);
            setLocationInfo();
        } else { // 1. 약관동의 여부와 상관없이 어떤 경우라도 위치 수정은 무조건 일어난다 2. 단, 약관의 내용만 변할 것
            mIntroFlagSP.putIsProvisionCheck(false);
            mAppData.setIsProvisionShow(false);
            startLocationActivity(true);
        }
    }

    /**
     * 위치정보 동의서 팝업을 보여준다. SDK 14 이하이거나 디버그 모드인 경우 바로가기 아이콘 만들기 팝업도 보여준다.
     */
    private void showProvisionPopup() {
        // The agreement popup always opens. On a non-debug build above API 14 the add-icon flag is
        // just cleared; otherwise, if the flag is set, a notice popup offers to add the shortcut
        // with code 11501 and the flag is cleared.
        new ProvisionAgreePopup(getParent(), mProvisionAgreeListener).show();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH && !(Util.mDebugMode)) {
            boolean isIconInstall = mIntroFlagSP.getIsIconInstall();
            if (isIconInstall) {
                mIntroFlagSP.putIsIconInstall(false);
            }
        } else {
            boolean isIconInstall = mIntroFlagSP.getIsIconInstall();
            if (isIconInstall) {
                Util.showNotiPopup(getParent(), mCommonData, mHandler,
                        getString(R.string.inform),
                        getString(R.string.app_icon_add_to_desktop),
                        getString(R.string.toadd), getString(R.string.cancel),
                        11501, -1);
                mIntroFlagSP.putIsIconInstall(false);
            }
        }
    }

    /**
     * Asks the launcher, through the legacy install-shortcut broadcast, to add an icon named after
     * the app; "duplicate" false asks it not to add a second copy.
     */
    private void installShortCut() {
        ComponentName compName = new ComponentName("com.renrinex", "com.renrinex.IntroActivity");

        // 바로가기 intent
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setClassName(getParent(), getClass().getName());
        // setComponent replaces the class name set on the line before, so the shortcut opens the
        // intro activity.
        shortcutIntent.setComponent(compName);

        // 바로가기 intent설정
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource
                .fromContext(getParent(), R.drawable.icon));
        intent.putExtra("duplicate", false);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        // 런쳐 앱으로 전송
        sendBroadcast(intent);
    }

    /**
     * 네트워크 연결확인 -> 위치 기반 서비스 동의체크 -> 팝업 -> 위치 설정 순으로 수행한다. 단말 설정에서 돌아오는 경우는
     * onRestart에서 다시 호출된다.
     */
    private void checkInfomationPopup() {

        // The information popup appears only when the application flag allows it and the tab host
        // tag, which must be an Integer, equals the HOME index; otherwise the location step runs
        // directly.
        if (Util.isNetwork(getParent())) {
            // 위치 기반 서비스 미동의 처리
            boolean isProvisionChcek = mIntroFlagSP.getIsProvisionCheck();
            Util.QLog(Util.LOG_ERROR, "isProvisionChcek : " + isProvisionChcek);
            if (isProvisionChcek == false) {
                if (mAppData.getIsProvisionShow()
                        && ((Integer) MainActivity.tabHost.getTag()).intValue() == MainActivity.TabHostIndex.HOME.index) {
                    new ProvisionInformationPopup(getParent(), mProvisionInformationListener)
                            .show();
                } else {
                    setLocationInfo();
                }
            } else { // 위치 서비스 동의 이후 처리
                mAppData.setIsProvisionShow(false);
                setLocationInfo();
            }
        } else {
            new NetworkConnect(getParent(), onNetworkConnectListener).show();
        }
    }

    /**
     * After a login the greeting bar content and the CEO button are rebuilt for the new state.
     */
    private class LoginBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            processPointArea();

            setButtonCeoSite();
        }
    }

    /**
     * Records the last scroll direction and starts a show or hide only when the bar is not already
     * in that state and the same animation is not running; the animation-end listeners read the
     * recorded direction to reverse a slide that no longer matches.
     */
    private class ScrollViewChangeListener implements ExpandableScrollView.OnScrollChangeListener {
        private final static int SCROLL_NONE = -1;
        private final static int SCROLL_UP = 0;
        private final static int SCROLL_DOWN = 1;

        /**
         * Holds one of the SCROLL_ constants, not a boolean, despite its name.
         */
        private int isScrollUp = SCROLL_NONE;

        @Override
        public void onScrollUp() {
            if (mLlGreetingBar.getVisibility() != View.VISIBLE) {
                if (!pointUpListener.isAnimating) {
                    showPointArea(true);
                }
            }

            isScrollUp = SCROLL_UP;
        }

        @Override
        public void onScrollDown() {
            if (mLlGreetingBar.getVisibility() == View.VISIBLE) {
                if (!pointDownListener.isAnimating) {
                    hidePointArea(true);
                }
            }

            isScrollUp = SCROLL_DOWN;
        }

        /**
         * Scroll end is not used to change the bar.
         */
        @Override
        public void onScrollEnded(ExpandableScrollView scrollView, int l, int t, int oldl, int oldt) {

        }

        public int getLastScrollStatus() {
            return isScrollUp;
        }
    }

    /**
     * The bar becomes visible only when the slide-up ends. If the user scrolled down meanwhile
     * (onScrollDown saw the bar still hidden and did nothing), the recorded DOWN status starts the
     * slide-down right away.
     */
    private class PointUpAnimationListener implements Animation.AnimationListener {
        private boolean isAnimating = false;

        @Override
        public void onAnimationStart(Animation animation) {
            isAnimating = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mLlGreetingBar.setVisibility(View.VISIBLE);
            isAnimating = false;

            ExpandableScrollView.OnScrollChangeListener scrollListener = mScrollView.getOnScrollChangeListener();
            if (scrollListener != null && scrollListener instanceof ScrollViewChangeListener) {
                int scrollStatus = ((ScrollViewChangeListener) scrollListener)
                        .getLastScrollStatus();
                if (scrollStatus == ScrollViewChangeListener.SCROLL_DOWN) {
                    hidePointArea(true);
                }
            }
        }
    }

    /**
     * Mirror of the slide-up listener: the bar is hidden when the slide-down ends, and a recorded
     * UP status starts the slide-up again.
     */
    private class PointDownAnimationListener implements Animation.AnimationListener {
        private boolean isAnimating = false;

        @Override
        public void onAnimationStart(Animation animation) {
            isAnimating = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mLlGreetingBar.setVisibility(View.GONE);
            isAnimating = false;

            ExpandableScrollView.OnScrollChangeListener scrollListener = mScrollView.getOnScrollChangeListener();
            if (scrollListener != null && scrollListener instanceof ScrollViewChangeListener) {
                int scrollStatus = ((ScrollViewChangeListener) scrollListener)
                        .getLastScrollStatus();
                if (scrollStatus == ScrollViewChangeListener.SCROLL_UP) {
                    showPointArea(true);
                }
            }
        }
    }

    /**
     * Dispatches by view id for every view registered with this activity as its click listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.main_point_area:
            clickGreetingBar(v);
            break;
        case R.id.main_family_bab:
        case R.id.main_family_mama:
            clickFamilyButton(v);
            break;
        // The relocate button logs an event and opens the picker unconstrained, so no result comes
        // back and the banner and address gates are left unchanged.
        case R.id.reset_bt: /** 위치재 수정버튼 */
            mKontagentManager.setKontEvent(KontEnum.LocationSetting.TRY_HOME);

            startLocationActivity(false);
            break;
        case R.id.main_noti_layout:
            showNoticePopup();
            break;
        case R.id.main_event_all_tv:
            startEventMoaActivitiy();
            break;
        case R.id.main_event_one_tv:
            showEventPopup();
            break;
        }
    }

    /**
     * Dismisses any loading dialog first. Constrained mode enables address and banner and starts
     * the picker through the parent for a result, which onActivityResult turns into
     * checkNewInstalled; unconstrained mode starts it as a plain activity.
     */
    private void startLocationActivity(boolean constrain) {
        if (mLoadingPopup != null) {
            mLoadingPopup.dismiss();
        }

        Intent intent = new Intent(getBaseContext(), RepositionSearch.class);
        intent.putExtra("kontagent_flag_n", "Main");
        intent.putExtra("constrain", constrain);
        if (constrain) {
            isAvailableBanner = true;
            isAvailableAddress = true;
            getParent().startActivityForResult(intent, ActivityResultCode.Main.REQUEST_CODE);
        } else {
            startActivity(intent);
        }
    }
}
