/*
 * Drives the information tab of a store detail screen: it binds a ShopDetail to the header buttons
 * (menu, edit and favorite toggle, or a help-store image and button), to an embedded WebView page
 * for the store, and to a short preview of up to three reviews. The host StoreDetailTabActivity
 * builds it with the tab's root view, and must then call initTabPage before onTabSelected shows
 * anything. onTabUnSelected and onPause release review images, and onResume reloads the web page
 * if a flagged link was followed. Favorite state comes from shopDetail when the user is logged in
 * and from the local DBPreferableShop table otherwise. Links tapped in the WebView go to
 * Util.landingUrl together with this tab's handler, which opens the intro-edit and map screens.
 */
package com.renrinex.etc.storedetail;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.R;
import com.renrinex.etc.storedetail.sub.StoreDetailEdit;
import com.renrinex.etc.storedetail.sub.StoreDetailIntroEdit;
import com.renrinex.etc.storedetail.sub.StoreDetailMap;
import com.renrinex.etc.storedetail.sub.StoreDetailMenuRegistration;
import com.renrinex.group2.PreferablesShopMain;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.Config;
import com.galradex.config.ConfigURL;
import com.galradex.database.DBPreferableShop;
import com.galradex.json.menu.Menu;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.ShopDetail;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.json.shopdetail.Shop_review;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Not an Activity itself: it receives lifecycle calls through StoreDetailTabInterface and uses the
 * host activity for context, intents, tab switching and starting child screens.
 */
public class StoreDetailInfoTab implements StoreDetailTabActivity.StoreDetailTabInterface {
    
    public final String TAG = StoreDetailInfoTab.class.getSimpleName();

    private LinearLayout mFavoriteBtn;
    private TextView btnMoreAllowText, btnMoreAllowText2;
    private View btnMoreAllow2Layout;
    private ImageButton mMenuBtn;
    private ImageView btnMoreAllow, btnMoreAllow2;
    private ImageButton mModifyBtn;
    private ImageView mFavoriteSwitcher;
    private ImageButton mHelpMenuBtn;
    private ImageView mHelpImg;
    private LinearLayout mFavoriteSwitcherBg;
    private Animation mAniSwitcherLeft;
    private Animation mAniSwitcherRight;
    private Toast mToast;
    private LinearLayout wrapReviewList;
    private TextView reviewCntText;
    private ImageButton reviewWriteBtn;
    // 리뷰
    private List<Review_Item> mReviewList;
    /**
     * Built in initView over mReviewList, so refilling that list and calling notifyDataSetChanged
     * updates the rows on screen.
     */
    private StoreDetailReviewListAdapter mReviewListAdapter;
    private ListView mNewReviewList;
    /**
     * Created on the first initTabPage; later calls reload this same instance with the new data.
     */
    private StoreDetailReviewRateUI mReviewRateUI;
    private View reviewRateInclude2;
    // 상세데이타
    private ShopDetail shopDetail;

    private WebView webView;
    private ImageLoader mImageLoader;

    private CommonData commonData;
    private StoreDetailTabActivity activity;

    // Controll
    private String mStoreKey;
    /**
     * Read from the intent extra "type" (default 0); the HELP_SERVICE code selects the help-store
     * header and its menu rules.
     */
    private int mMenuType;
    private int mTabIndex;
    private int webViewShrinkHeight = -1;
    /**
     * Starts true and initView only ever sets it to false; MenuBtnClickListener reads it to choose
     * between the menu tab and menu registration.
     */
    private boolean mExistMenu = true;
    private boolean webViewReloadFlag = false;
    /**
     * Tells the global layout listener in setReviewList to re-measure the preview list's height on
     * the next layout pass.
     */
    private boolean isReviewListChanged = true;
    /**
     * Makes the outer ScrollView jump to the top once after each refill.
     */
    private boolean isScrollToTop = true;
    
    /**
     * Root of the tab's layout; setReviewList casts it to ScrollView, so the layout root must be
     * one.
     */
    private View tabRootView;

    /**
     * Reads the store key and type from the host's intent and shows exactly one of the two header
     * areas: the help area for HELP_SERVICE, the normal area otherwise, with the other set to
     * GONE. Both menu buttons share one MenuBtnClickListener.
     */
    public StoreDetailInfoTab(StoreDetailTabActivity activity, View view) {
        this.activity = activity;
        this.tabRootView = view;

        mImageLoader = ImageLoader.getInstance();

        Intent intent = activity.getIntent();
        mStoreKey = intent.getStringExtra("key");
        mMenuType = intent.getIntExtra("type", 0);

        View topHelpArea = view.findViewById(R.id.detail_store_info_top_help_area);
        View topNormalArea = view.findViewById(R.id.detail_store_info_top_normal_area);

        if (mMenuType == Config.DetailStoreType.HELP_SERVICE.getCode()) {
            topHelpArea.setVisibility(View.VISIBLE);
            topNormalArea.setVisibility(View.GONE);
        } else {
            topNormalArea.setVisibility(View.VISIBLE);
            topHelpArea.setVisibility(View.GONE);
        }

        // 메뉴 보기 버튼
        mMenuBtn = (ImageButton) view.findViewById(R.id.detail_store_info_top_normal_menu_btn);
        mMenuBtn.setOnClickListener(new MenuBtnClickListener());
        mModifyBtn = (ImageButton) view.findViewById(R.id.detail_store_info_top_normal_modify_btn);
        mModifyBtn.setOnClickListener(new ModifyBtnClickListener());

        // 찜 버튼
        mFavoriteBtn = (LinearLayout) view.findViewById(R.id.detail_store_info_top_normal_favorite_btn);
        mFavoriteBtn.setOnClickListener(new FavoriteBtnClickListener());
        mFavoriteSwitcher = (ImageView) view.findViewById(R.id.detail_store_info_top_normal_favorite_switcher);
        mFavoriteSwitcherBg = (LinearLayout) view.findViewById(R.id.detail_store_info_top_normal_favorite_switcher_bg);
        // The field initializers for leftAnimationListener and rightAnimationListener run before
        // this constructor body, so both listeners exist by the time they are attached here.
        mAniSwitcherLeft = AnimationUtils.loadAnimation(activity, R.anim.store_favorite_btn_switcher_to_left);
        mAniSwitcherLeft.setAnimationListener(leftAnimationListener);
        mAniSwitcherRight = AnimationUtils.loadAnimation(activity, R.anim.store_favorite_btn_switcher_to_right);
        mAniSwitcherRight.setAnimationListener(rightAnimationListener);

        // 도움매장
        mHelpImg = (ImageView) view.findViewById(R.id.detail_store_info_top_help_img);
        mHelpMenuBtn = (ImageButton) view.findViewById(R.id.detail_store_info_top_help_btn);
        mHelpMenuBtn.setOnClickListener(new MenuBtnClickListener());

        // 리뷰
        reviewRateInclude2 = (LinearLayout) view.findViewById(R.id.detail_store_review_rate);

        // Created once here; setReviewList clears and refills this same instance rather than
        // replacing it, because the adapter holds a reference to it.
        mReviewList = new ArrayList<Review_Item>();
    }
    
    /**
     * Order matters: initView must run before setReviewList, because it creates mNewReviewList,
     * wrapReviewList and the adapter that setReviewList uses. commonData is also set here, before
     * doRecycle needs it.
     */
    @Override
    public void initTabPage(ShopDetail shopDetail, int TabIndex) {
        this.shopDetail = shopDetail;
        this.mTabIndex = TabIndex;

        commonData = CommonData.getInstance();

        initView();

        // The store key is appended directly to the base URL; for key "123" the page loaded is
        // ConfigURL.URL_DETAIL_STORE + "123".
        LoadWeb(ConfigURL.URL_DETAIL_STORE + mStoreKey);

        if (mReviewRateUI != null) {
            mReviewRateUI.reloadView(shopDetail);
        } else {
            mReviewRateUI = new StoreDetailReviewRateUI(activity, reviewRateInclude2, shopDetail, StoreDetailTabActivity.TAB_INDEX_DETAIL);
        }

        setReviewList(shopDetail.getShop_review());
    }

    /**
     * Runs only after initTabPage; before that shopDetail is null and the call does nothing.
     */
    @Override
    public void onTabSelected() {
        // Nothing is shown before initTabPage has supplied data. The intent extra records that
        // this tab is the current one.
        if (shopDetail != null) {
            tabRootView.setVisibility(View.VISIBLE);
            activity.getIntent().putExtra("tab_index", StoreDetailTabActivity.TAB_INDEX_DETAIL);
            onPageResume();
        }
    }

    /**
     * Hides the tab and frees its review images; onTabSelected later redraws them through
     * onPageResume.
     */
    @Override
    public void onTabUnSelected() {
        tabRootView.setVisibility(View.GONE);
        doRecycle();
    }

    /**
     * Frees review images while the host is paused; onResume redraws them.
     */
    @Override
    public void onPause() {
        doRecycle();
    }

    /**
     * Redraws the review rows and rating images, which doRecycle may have released.
     */
    private void onPageResume() {
        if (mReviewListAdapter != null) {
            mReviewListAdapter.notifyDataSetChanged();
        }

        if (mReviewRateUI != null) {
            mReviewRateUI.reLoadReviewImage();
        }
    }

    /**
     * The adapter is recycled only when it tracks items and the shared CommonData.isRecycle switch
     * is on; the rate UI is recycled whenever it exists. The adapter is created in initView after
     * commonData is set, so the null check short-circuits before commonData is read. System.gc is
     * only a hint to the runtime.
     */
    private void doRecycle() {
        if (mReviewListAdapter != null && mReviewListAdapter.getRecycleListSize() > 0 && commonData.isRecycle) {
            mReviewListAdapter.recycle();
        }
        if (mReviewRateUI != null) {
            mReviewRateUI.doRecycle();
        }
        System.gc();
    }

    /**
     * Does nothing when shopDetail is null. Otherwise it chooses the menu button image by store
     * type, sets up the favorite toggle, builds the review adapter, and wires the review buttons
     * and the review count text.
     */
    private void initView() {
        if (shopDetail != null) {
            Shop_info shopInfo = shopDetail.getShop_info();
            Menu shopMenu = shopDetail.getShop_menu();

            if (mMenuType == Config.DetailStoreType.HELP_SERVICE.getCode()) {
                // On help stores the help image is resized so that its width matches the screen
                // once it has loaded.
                if (shopDetail.getShop_info().getDhImgUrl() != null) {
                    mImageLoader.displayImage(shopDetail.getShop_info().getDhImgUrl(), mHelpImg, new ImageLoadingListener() {
                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                int forwidth = UtilScreen.getScreenWidth(activity);
                                adjustImageLayout(mHelpImg, forwidth, loadedImage.getWidth(), loadedImage.getHeight());
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }
                    });
                }
                // For help stores the button shows the menu image when menu ordering is "Y" or
                // when a non-empty menu image URL exists; otherwise it shows the no-menu image and
                // clears mExistMenu, so tapping it opens menu registration.
                if (!shopInfo.getUse_Yn_Ord_Menu().equalsIgnoreCase("Y")) {
                    if (shopMenu.getMenu_info() != null && shopMenu.getMenu_info().getMenu_Img_Url() != null && shopMenu.getMenu_info().getMenu_Img_Url().length() > 0) {
                        mHelpMenuBtn.setImageResource(R.drawable.btn_store_detail_info_text_menu_help);
                    } else {
                        mExistMenu = false;
                        mHelpMenuBtn.setImageResource(R.drawable.btn_store_detail_info_text_nomenu);
                    }
                } else {
                    mHelpMenuBtn.setImageResource(R.drawable.btn_store_detail_info_text_menu_help);
                }
            } else {
                // Normal stores have three cases, each with its own content description: live
                // ordering "Y" gives the order image; a normal order menu or a non-empty menu
                // image URL gives the menu image; anything else gives the no-menu image and clears
                // mExistMenu.
                if ("Y".equalsIgnoreCase(shopInfo.getLive_Yn_Ord())) {
                    mMenuBtn.setImageResource(R.drawable.btn_store_detail_info_text_baro);
                    mMenuBtn.setContentDescription(activity.getString(R.string.tabmain1_shop_detail_info_menu3_btn));
                } else {
                    if ((shopMenu.getMenu_ord() != null && shopMenu.getMenu_ord().getNormal() != null) || (shopMenu.getMenu_info() != null && shopMenu.getMenu_info().getMenu_Img_Url() != null && shopMenu.getMenu_info().getMenu_Img_Url().length() > 0)) {
                        mMenuBtn.setImageResource(R.drawable.btn_store_detail_info_text_menu);
                        mMenuBtn.setContentDescription(activity.getString(R.string.tabmain1_shop_detail_info_menu2_btn));
                    } else {
                        mExistMenu = false;
                        mMenuBtn.setImageResource(R.drawable.btn_store_detail_info_text_nomenu);
                        mMenuBtn.setContentDescription(activity.getString(R.string.tabmain1_shop_detail_info_menu1_btn));
                    }
                }
                // The favorite toggle exists only in the normal header, so its state is set up
                // only in this branch.
                initFavoriteButton(isFavoriteCheck());
            }
            
            mNewReviewList = (ListView) tabRootView.findViewById(R.id.detail_store_new_reviewlist);
            // A new adapter is built on every initView call, each over the same mReviewList.
            mReviewListAdapter = new StoreDetailReviewListAdapter(activity, mReviewList, shopDetail.getShop_info());

            // 리뷰가 변경되었을 때, 호출된다.
            mReviewListAdapter.setOnReviewUpdateListener(new StoreDetailReviewListAdapter.onReviewUpdateListener() {
                @Override
                public void onUpdateItem(Review_Item updatedReviewItem, int updateStateCode) {
                    // Marks the list for re-measuring on the next layout pass, and reports the
                    // change to the host along with this tab's index.
                    isReviewListChanged = true;
                    activity.onReviewItemUpdate(updatedReviewItem, updateStateCode, mTabIndex);
                }
            });
            mNewReviewList.setAdapter(mReviewListAdapter);

            wrapReviewList = (LinearLayout) tabRootView.findViewById(R.id.wrapReviewList);
            reviewWriteBtn = (ImageButton) tabRootView.findViewById(R.id.reviewWriteBtn);
            reviewWriteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.checkReviewWrite();
                }
            });

            // 리뷰 더보기 버튼
            btnMoreAllow = (ImageView) tabRootView.findViewById(R.id.btnMoreAllow);
            btnMoreAllowText = (TextView) tabRootView.findViewById(R.id.btnMoreAllowText);
            btnMoreAllow2 = (ImageView) tabRootView.findViewById(R.id.btnMoreAllow2);
            btnMoreAllowText2 = (TextView) tabRootView.findViewById(R.id.btnMoreAllowText2);
            btnMoreAllow2Layout = tabRootView.findViewById(R.id.btnMoreAllow2Layout);
            // 어느 한 곳이라도 클릭시
            View.OnClickListener goReviewTabListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The review tab holds the full review list. Every "more" control leads there.
                    activity.setCurrentTab(StoreDetailTabActivity.TAB_INDEX_REVIEW);
                }
            };
            btnMoreAllow.setOnClickListener(goReviewTabListener);
            btnMoreAllowText.setOnClickListener(goReviewTabListener);
            btnMoreAllow2.setOnClickListener(goReviewTabListener);
            btnMoreAllowText2.setOnClickListener(goReviewTabListener);
            btnMoreAllow2Layout.setOnClickListener(goReviewTabListener);

            // 리뷰가 없을 때, 리뷰 목록을 숨기고 작성 버튼 여백을 조정.
            if (shopDetail.getShop_info().getReview_Cnt().equals("0")) {
                // Review_Cnt is compared as a string, so only an exact "0" hides the list. The
                // write button then gets 12dp side margins, a 20dp top margin and a 25dp bottom
                // margin.
                btnMoreAllow2Layout.setVisibility(View.GONE);
                wrapReviewList.setVisibility(View.GONE);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) reviewWriteBtn.getLayoutParams();
                param.setMargins(UtilScreen.getPxFromDp(activity, 12.0F), UtilScreen.getPxFromDp(activity, 20.0F), UtilScreen.getPxFromDp(activity, 12.0F), UtilScreen.getPxFromDp(activity, 25.0F));
                reviewWriteBtn.setLayoutParams(param);
            }

            reviewCntText = (TextView) tabRootView.findViewById(R.id.reviewCntText2);
            // Cleared first, because append adds to whatever text is already there.
            reviewCntText.setText("");
            String reviewCntNum = shopDetail.getShop_info().getReview_Cnt();
            String reviewCntFull = reviewCntNum + "개의 리뷰가 있습니다.";
            SpannableStringBuilder sps = new SpannableStringBuilder(reviewCntFull);
            // Only the leading count digits are coloured #FF4200; for a count of "15" the span
            // covers characters 0 to 2 (exclusive) of the full sentence.
            sps.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x42, 0x00)), 0, reviewCntNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reviewCntText.append(sps);
        }
    }

    /**
     * When the store is already a favorite, this plays the same 500 ms cross-fade and slide-right
     * as a click, and rightAnimationListener then settles the knob on the right. Otherwise it sets
     * the left, unselected state at once, with no animation.
     */
    private void initFavoriteButton(boolean isFavorite) {
        if (isFavorite) {
            TransitionDrawable td = (TransitionDrawable) mFavoriteSwitcherBg.getBackground();
            td.setCrossFadeEnabled(true);// cross fade 효과 적용
            td.reverseTransition(500);// 전환 시간 설정(ms)
            mFavoriteSwitcher.startAnimation(mAniSwitcherRight);
        } else {
            setFavoriteSwitcherSelected(false);
        }
    }

    /**
     * Configures the WebView and loads url. Above ECLAIR_MR1 (API 7), headers from
     * Util.setUserBaedal are sent, since loadUrl with a header map exists only from API 8.
     */
    private void LoadWeb(String url) {
        webView = (WebView) tabRootView.findViewById(R.id.webview);
        webView.setVerticalScrollbarOverlay(true);
        // Fully transparent background, so the layout behind shows through the page.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        // WebView 초기화
        webView.clearView();
        // 자바스크립트 사용 설정
        webView.getSettings().setJavaScriptEnabled(true);
        // 줌 사용 안함
        webView.getSettings().setSupportZoom(false);
        // WebView에 Plug-in 기능을 설정
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // WebView에 이미지를 사용할수 있도록 설정
        webView.getSettings().setLoadsImagesAutomatically(true);
        // WebView에 DomStorage 설정
        webView.getSettings().setDomStorageEnabled(true);
        // 스크롤바 겹쳐지게
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setFocusable(false);

        // Older devices load the page without the extra headers.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            Map<String, String> Header = Util.setUserBaedal();
            webView.loadUrl(url, Header);
        } else {
            webView.loadUrl(url);
        }

        webView.setWebViewClient(new StoreDetailWebViewClient());
    }

    /**
     * Scales both sides by the same factor so the width becomes forwidth and the aspect ratio is
     * kept. For a forwidth of 1080, a 540x300 image gives div 2.0 and 1080x600, and a 2160x1200
     * image gives div 2.0 and 1080x600 as well. The int casts truncate any fraction.
     */
    private void adjustImageLayout(ImageView imageView, int forwidth, int width, int height) {
        int adjustHeight;
        int adjustWidth;
        float div;

        if (forwidth > width) {
            div = (float) forwidth / width;
            adjustWidth = (int) (width * div);
            adjustHeight = (int) (height * div);
        } else {
            div = (float) width / forwidth;
            adjustWidth = (int) (width / div);
            adjustHeight = (int) (height / div);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adjustWidth, adjustHeight);
        imageView.setLayoutParams(params);
    }

    private class StoreDetailWebViewClient extends WebViewClient {
        /**
         * Returning true stops the WebView from loading the url itself; custom schemes are checked
         * before anything else.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = true;
            if (url.startsWith("sbie://")) {
                webViewReloadFlag = true;
            }

            if (url.startsWith("shrink://")) {
                if (webViewShrinkHeight < 0) {
                    webViewShrinkHeight = view.getHeight();
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.requestLayout();
                } else {
                    view.getLayoutParams().height = webViewShrinkHeight;
                    webViewShrinkHeight = -1;
                }

                return result;
            }

            // Every other link is decided by Util.landingUrl, which receives the parent activity,
            // this WebView and the handler; its result becomes the return value.
            result = Util.landingUrl(url, null, activity.getParent(), view, handler, null, null);

            return result;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A page that was hidden while loading is shown once it has finished.
            if (view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reloads the page first if a flagged link was followed, then redraws the review images.
     */
    @Override
    public void onResume() {
        tryWebviewReload();
        onPageResume();
    }

    private void tryWebviewReload() {
        // The flag is cleared before reloading, so one flagged link causes exactly one reload.
        if (webViewReloadFlag) {
            webViewReloadFlag = false;
            webView.reload();
        }
    }

    private void showToast(String message) {
        // Cancelling the previous toast stops rapid taps from queueing several messages.
        if (mToast != null)
            mToast.cancel();

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.cust_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
        tv.setText(message);

        mToast = Util.showToast(activity, layout, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    /**
     * Toggles the favorite state. Logged-in users change Favorite_Yn on the in-memory shop info,
     * while guests change a DBPreferableShop row. Both paths log the bookmark to the server,
     * animate the switch, show a toast and send an analytics event.
     */
    private class FavoriteBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignores taps once the activity is finishing or before data has arrived.
            if (activity == null || activity.isFinishing() || shopDetail == null) {
                return;
            } else if (shopDetail.getShop_info() == null) {
                return;
            }

            KontagentManager kontagentManager = new KontagentManager(activity);
            TransitionDrawable td = (TransitionDrawable) mFavoriteSwitcherBg.getBackground();
            td.setCrossFadeEnabled(true);// cross fade 효과 적용
            // Sets the static refresh flag on PreferablesShopMain before the add/remove branch, so
            // it is set on every accepted tap.
            PreferablesShopMain.isPreferablesShopRefreshYN = true;

            // When the saved state and the switch's selected state disagree, an instant 0 ms
            // reversal first brings the background back in step with the switch, before the
            // animated reversal below.
            if (isFavoriteCheck() != mFavoriteSwitcher.isSelected()) {
                td.reverseTransition(0);// 전환 시간 설정(ms)
            }

            String kontOnOff;

            // Adding: guests store the shop info as JSON under the FAVORITE page type. Because
            // isFavoriteCheck reads the same sources, the next tap sees the new state.
            if (!isFavoriteCheck()) {
                Network net = new Network(activity);
                net.bookmark_log((TabGroupActivity) activity.getParent(), shopDetail.getShop_info().getShop_No(), true);
                UtilJson json = new UtilJson();

                if (!activity.getUserInfo().getLoginState()) {
                    DBPreferableShop preferableShop = new DBPreferableShop(activity);
                    preferableShop.insert(shopDetail.getShop_info().getShop_No(), Config.PreferableShopPageInfo.FAVORITE, json.toJson(shopDetail.getShop_info()));
                    preferableShop.close();
                } else {
                    shopDetail.getShop_info().setFavorite_Yn("Y");
                }

                mFavoriteSwitcher.startAnimation(mAniSwitcherRight);
                td.reverseTransition(500);// 전환 시간 설정(ms)
                showToast(activity.getString(R.string.store_detail_info_add_favorite));
                // The analytics value is "0" when adding and "1" when removing.
                kontOnOff = "0";
            } else {
                Network net = new Network(activity);
                net.bookmark_log((TabGroupActivity) activity.getParent(), shopDetail.getShop_info().getShop_No(), false);

                if (!activity.getUserInfo().getLoginState()) {
                    DBPreferableShop preferableShop = new DBPreferableShop(activity);
                    preferableShop.delete(Config.PreferableShopPageInfo.FAVORITE, shopDetail.getShop_info().getShop_No());
                    preferableShop.close();
                } else {
                    shopDetail.getShop_info().setFavorite_Yn("N");
                }

                mFavoriteSwitcher.startAnimation(mAniSwitcherLeft);
                td.reverseTransition(500);// 전환 시간 설정(ms)
                showToast(activity.getString(R.string.store_detail_info_del_favorite));
                kontOnOff = "1";
            }

            // The same event id is sent for both directions; only kontOnOff tells them apart.
            kontagentManager.setShopInfoJsonData(shopDetail.getShop_info());
            kontagentManager.setKontEvent(KontEnum.ShopDetailKont.INFO_FAVORITE_CLICK, "0", kontOnOff);
        }
    }

    /**
     * Logged-in users are judged by Favorite_Yn equal to "Y", ignoring case. Guests are judged by
     * whether the local FAVORITE table has any row for the shop number.
     */
    private boolean isFavoriteCheck() {
        boolean isCheck = false;

        if (activity.getUserInfo().getLoginState()) {
            if (shopDetail.getShop_info().getFavorite_Yn().equalsIgnoreCase("Y")) {
                isCheck = true;
            } else {
                isCheck = false;
            }
        } else {
            try {
                DBPreferableShop preferableShop = new DBPreferableShop(activity);
                Cursor cursor = preferableShop.select(Config.PreferableShopPageInfo.FAVORITE, shopDetail.getShop_info().getShop_No());

                if (cursor.getCount() > 0) {
                    isCheck = true;
                } else {
                    isCheck = false;
                }

                cursor.close();
                preferableShop.close();
            } catch (Exception e) {
                // Any failure while querying the local table counts as not a favorite.
                isCheck = false;
            }
        }

        return isCheck;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Shared by the normal and the help menu buttons.
     */
    private class MenuBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A live-order store also sends an analytics event before navigating.
            if (shopDetail != null) {
                if ("Y".equalsIgnoreCase(shopDetail.getShop_info().getLive_Yn_Ord())) {
                    activity.sendKontagentEvent(KontEnum.BaroClick.SHOP_DETAIL_INFOTAB);
                }

                // Without a menu, the user is sent to register one instead.
                if (mExistMenu) {
                    activity.setCurrentTab(StoreDetailTabActivity.TAB_INDEX_MENU);
                } else {
                    // Registration opens as a child activity of the parent TabGroupActivity and
                    // receives the shop info.
                    Intent storeMenuReg = new Intent(activity, StoreDetailMenuRegistration.class);
                    storeMenuReg.putExtra("shopInfo", shopDetail.getShop_info());
                    ((TabGroupActivity) activity.getParent()).startChildActivity("StoreDetailMenuRegistration", storeMenuReg);
                }
            }
        }
    }

    /**
     * Opens the store edit screen as a child activity of the parent TabGroupActivity, passing the
     * shop info.
     */
    private class ModifyBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (shopDetail != null) {
                Intent storeedit = new Intent(activity, StoreDetailEdit.class);
                storeedit.putExtra("shopInfo", shopDetail.getShop_info());
                ((TabGroupActivity) activity.getParent()).startChildActivity("StoreDetailEdit", storeedit);
            }
        }
    }

    /**
     * Applies a review change made elsewhere to the preview list. Items are matched by
     * Shop_Review_Seq using equals, and every matching item is handled, because the loop does not
     * stop at the first match.
     */
    public void notifyReviewItemSetChanged(Review_Item updatedReviewItem, int updateStateCode) {
        Iterator<Review_Item> iterator = mReviewList.iterator();

        while (iterator.hasNext()) {
            Review_Item currentItem = iterator.next();

            if (currentItem.getShop_Review_Seq().equals(updatedReviewItem.getShop_Review_Seq())) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping.
                if (updateStateCode == Config.ReviewItemUpdateStateCode.DELETE.code) {
                    iterator.remove();
                } else if (updateStateCode == Config.ReviewItemUpdateStateCode.LIKE.code) {
                    currentItem.setLike_Cnt(updatedReviewItem.getLike_Cnt());
                    currentItem.setLike_Yn(updatedReviewItem.getLike_Yn());
                }
            }
        }

        isReviewListChanged = true;

        if (mReviewListAdapter != null) {
            mReviewListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows at most three reviews: five reviews give the first three, and two reviews give both.
     * The list is refilled on the UI thread, then a layout listener resizes the ListView and
     * scrolls to the top.
     */
    public void setReviewList(final Shop_review shopReview) {
        if (shopDetail.getShop_review().getReview_list().size() <= 0) {
            wrapReviewList.setVisibility(View.GONE);
        } else {
            wrapReviewList.setVisibility(View.VISIBLE);

            // The preview limit is three rows.
            int max = 3;

            if (shopReview.getReview_list().size() < 3) {
                max = shopReview.getReview_list().size();
            }

            // Copied into a final local so the Runnable can read it.
            final int i = max;

            // runOnUiThread runs at once when already on the UI thread and posts otherwise, so the
            // refill may finish after this method returns.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the contents in place so the adapter keeps the same list.
                    mReviewList.clear();
                    mReviewList.addAll(shopReview.getReview_list().subList(0, i));

                    if (mReviewListAdapter != null) {
                        mReviewListAdapter.notifyDataSetChanged();
                    }
                }
            });

            isReviewListChanged = true;
            isScrollToTop = true;

            // A new global layout listener is added on each call, and it is never removed.
            ViewTreeObserver observer = mNewReviewList.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits until the list has a real height, then re-measures only once per
                    // change, because resizing the list itself triggers another layout pass.
                    if (isReviewListChanged && mNewReviewList.getHeight() > 0) {
                        isReviewListChanged = false;
                        getListViewSize(mNewReviewList);

                        // Scrolls the whole tab back to the top once after each refill.
                        if (isScrollToTop) {
                            isScrollToTop = false;
                            ((ScrollView) tabRootView).scrollTo(0, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the list height to the sum of every row's measured height plus the dividers between
     * rows, so the full preview shows inside the outer ScrollView. For three 120px rows with 2px
     * dividers this gives 360 + 2 * 2 = 364.
     */
    public void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();

        if (myListAdapter != null) {
            // Each row is measured at most as wide as the list, with an unconstrained height, to
            // get its natural height.
            int totalHeight = 0, desiredWidth = View.MeasureSpec.makeMeasureSpec(myListView.getWidth(), View.MeasureSpec.AT_MOST);

            for (int size = 0; size < myListAdapter.getCount(); size++) {
                // Passing null as convertView makes the adapter build a fresh row for measuring.
                View listItem = myListAdapter.getView(size, null, myListView);

                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            int margin = myListView.getDividerHeight() * (myListAdapter.getCount() - 1);
            params.height = totalHeight + margin;
            myListView.setLayoutParams(params);
            myListView.requestLayout();
        }
    }

    /**
     * When the slide-left animation ends, the knob settles in the left, unselected position.
     */
    private Animation.AnimationListener leftAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            setFavoriteSwitcherSelected(false);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * When the slide-right animation ends, the knob settles in the right, selected position.
     */
    private Animation.AnimationListener rightAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            setFavoriteSwitcherSelected(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * The background's gravity places the knob on the left or right, and the selected state drives
     * its drawable.
     */
    private void setFavoriteSwitcherSelected(boolean selected) {
        if (selected) {
            mFavoriteSwitcherBg.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            mFavoriteSwitcherBg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        mFavoriteSwitcher.setSelected(selected);
        // Clears the finished animation so the knob is drawn where the gravity puts it.
        mFavoriteSwitcher.clearAnimation();
    }

    /**
     * Receives messages from code that is handed this handler, namely Util.landingUrl and
     * Util.showNotiPopup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 4000 and 4002 both show msg.obj as a popup and stop the progress bar; they
                // differ only in the final argument passed, 10 or 0.
                case 4000: {
                    String errMessage = (String) msg.obj;
                    Util.showNotiPopup((TabGroupActivity) activity.getParent(), commonData, handler, null, errMessage, activity.getString(R.string.close), 10);
                    Util.progressbarEnd();
                    break;
                }

                case 4002: {
                    String errMessage = (String) msg.obj;
                    Util.showNotiPopup((TabGroupActivity) activity.getParent(), commonData, handler, null, errMessage, activity.getString(R.string.close), 0);
                    Util.progressbarEnd();
                    break;
                }

                // Code 10 closes the host activity.
                case 10: {
                    activity.finish();
                    break;
                }

                // Opens the intro edit screen as a child of the parent TabGroupActivity, passing
                // the shop info.
                case 10702: {
                    Intent storeIntroEdit = new Intent((TabGroupActivity) activity.getParent(), StoreDetailIntroEdit.class);
                    storeIntroEdit.putExtra("shopInfo", shopDetail.getShop_info());
                    ((TabGroupActivity) activity.getParent()).startChildActivity("StoreDetailIntroEdit", storeIntroEdit);
                    break;
                }

                case 10703: {
                    Intent storemap = new Intent((TabGroupActivity) activity.getParent(), StoreDetailMap.class);
                    storemap.putExtra("shopInfo", shopDetail.getShop_info());
                    // The map screen also receives the host's list position.
                    storemap.putExtra("position", activity.getListPosition());
                    ((TabGroupActivity) activity.getParent()).startChildActivity("StoreDetailMap", storemap);
                    break;
                }
                default:
                    break;
            }
        }
    };

}
