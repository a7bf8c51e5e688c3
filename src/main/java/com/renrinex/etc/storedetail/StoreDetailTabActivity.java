/*
 * Shows one store's details in three tabs (menu, info and review) inside a parent
 * TabGroupActivity. onCreate reads the shop number, list click position and service number from
 * the intent, wires the tab buttons and pages, starts a background fetch and then builds the tab
 * objects. The fetch thread parses the response into shopDetail and posts message 10700, and the
 * handler then fills every tab page, the store title and the call button. The same handler also
 * routes error, login, review-write, order and call messages. Lifecycle calls are passed on to
 * each tab through StoreDetailTabInterface, and a static flag lets another screen ask for a reload
 * on the next resume.
 */
package com.renrinex.etc.storedetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.storedetail.sub.review.StoreDetailReviewWrite;
import com.renrinex.group5.Tab5_user_login;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontEnumInterface;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.analytics.mixpanel.MixpanelTemplate;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.ShopDetail;
import com.galradex.json.shopdetail.Shop_review;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import java.util.HashMap;

/**
 * Acts as the click listener for the three tab buttons, which are set up in onCreate and handled
 * in onClick.
 */
public class StoreDetailTabActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra keys: BUNDLE_KEY holds the shop number sent to the detail request, and
     * BUNDLE_TAB_INDEX picks the first tab shown.
     */
    public static final String BUNDLE_KEY = "key";
    public static final String BUNDLE_TAB_INDEX = "tab_index";
    public static final String BUNDLE_TYPE = "type";

    public static final String BUNDLE_CLICK_POSITION = "click_position";
    public static final String BUNDLE_TAB_SVC_NO = "svcNo";

    /**
     * Tab indices are used as positions in btnTabs and viewTabs and as keys in tabHash, so all
     * three must stay below TAB_SIZE.
     */
    public static final int TAB_INDEX_MENU = 0;
    public static final int TAB_INDEX_DETAIL = 1;
    public static final int TAB_INDEX_REVIEW = 2;

    public static final int TAB_SIZE = 3;

    public final String DETAIL_STORE_TAB1 = "detail_store_tab1";
    public final String DETAIL_STORE_TAB2 = "detail_store_tab2";
    public final String DETAIL_STORE_TAB3 = "detail_store_tab3";
    private Activity activity = this;

    public final int TAB_MINUS_PADDING_TOP_PX = 15;

    /**
     * Filled in initTab and walked by onResume, onPause, onDestroy, initTabs and setCurrentTab;
     * these calls assume initTab has already run.
     */
    private HashMap<Integer, StoreDetailTabInterface> tabHash;
    private StoreDetailMenuTab storeDetailMenuTab;
    private StoreDetailInfoTab storeDetailInfoTab;
    private StoreDetailReviewTab storeDetailReviewTab;

    private CommonData commonData;
    private int mCurrentIndex;
    private String shopNo = "";
    private ShopDetail shopDetail;
    private Toast toast;

    private int mClickPosition = 0;

    private UserInfoSharedPreferences mUserInfo;

    /**
     * Static, so it is shared by every instance of this screen and can be set without a reference
     * to one; onResume reads it and clears it.
     */
    private static boolean isShopDetailReloadFlag = false;
    /**
     * Set true when the fetch starts and false by message 1000, so a response that arrives after
     * the screen was told to close is neither parsed nor posted.
     */
    private boolean isRunThread = false;
    private String svcNo;
    private View[] btnTabs;
    private View[] viewTabs;
    private TextView textTabReviewCount;
    protected KontagentManager kontagentManager;
    private GoogleAnalyticsManager gam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_store_main);

        commonData = CommonData.getInstance();

        // Kontagent
        kontagentManager = new KontagentManager(getParent());

        // Google Analytics.
        gam = GoogleAnalyticsManager.getInstance();

        // Runs before the detail is fetched, so shopDetail is still null here and the log carries
        // no shop info.
        sendKontagentMainLog();

        // Clears any reload request left over from earlier, because the load below already fetches
        // fresh data.
        StoreDetailTabActivity.setShopDetailReloadFlag(false);

        Intent intent = getIntent();

        shopNo = intent.getStringExtra(BUNDLE_KEY);
        mClickPosition = intent.getIntExtra(BUNDLE_CLICK_POSITION, 0);
        svcNo = intent.getStringExtra(BUNDLE_TAB_SVC_NO);
        // Turns a missing extra into an empty string, so getSvcNo never returns null.
        svcNo = svcNo == null ? "" : svcNo;

        btnTabs = new View[TAB_SIZE];
        btnTabs[TAB_INDEX_MENU] = findViewById(R.id.detail_store_main_tab_menu);
        btnTabs[TAB_INDEX_DETAIL] = findViewById(R.id.detail_store_main_tab_info);
        btnTabs[TAB_INDEX_REVIEW] = findViewById(R.id.detail_store_main_tab_review);
        textTabReviewCount = (TextView) findViewById(R.id.detail_store_main_tab_review_count);

        btnTabs[TAB_INDEX_MENU].setOnClickListener(this);
        btnTabs[TAB_INDEX_DETAIL].setOnClickListener(this);
        btnTabs[TAB_INDEX_REVIEW].setOnClickListener(this);

        viewTabs = new View[TAB_SIZE];
        viewTabs[TAB_INDEX_MENU] = findViewById(R.id.detail_store_tab_1);
        viewTabs[TAB_INDEX_DETAIL] = findViewById(R.id.detail_store_tab_2);
        viewTabs[TAB_INDEX_REVIEW] = findViewById(R.id.detail_store_tab_3);

        mUserInfo = new UserInfoSharedPreferences(getBaseContext(), MODE_PRIVATE);

        // The fetch starts before the tabs exist, but its result is handled on the main thread
        // only after onCreate returns, so tabHash is built before initTabs walks it.
        loadData();
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the bottom tab bar again.
        MainActivity.TabVisibility(android.view.View.VISIBLE); // 하단 탭 보이게하기...

        // When a reload was requested, the tabs' own onResume is skipped; they are set up again by
        // initTabs once message 10700 arrives.
        if (isShopDetailReloadFlag) {
            // 리로드 요청이 있으면 데이터를 다시 불러옴
            StoreDetailTabActivity.setShopDetailReloadFlag(false);
            loadData();
        } else {
            for (int key : tabHash.keySet()) {
                tabHash.get(key).onResume();
            }
        }

        // GA
        gam.sendScreenView(ScreenName.get(this.getClass().getSimpleName()));
    }

    @Override
    protected void onPause() {
        // Pause is passed to every tab before the activity's own pause runs.
        for (int key : tabHash.keySet()) {
            tabHash.get(key).onPause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (int key : tabHash.keySet()) {
            tabHash.get(key).onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initTab() {
        tabHash = new HashMap<Integer, StoreDetailTabInterface>();

        storeDetailMenuTab = new StoreDetailMenuTab(this, viewTabs[TAB_INDEX_MENU]);
        storeDetailInfoTab = new StoreDetailInfoTab(this, viewTabs[TAB_INDEX_DETAIL]);
        storeDetailReviewTab = new StoreDetailReviewTab(this, viewTabs[TAB_INDEX_REVIEW]);

        tabHash.put(TAB_INDEX_MENU, storeDetailMenuTab);
        tabHash.put(TAB_INDEX_DETAIL, storeDetailInfoTab);
        tabHash.put(TAB_INDEX_REVIEW, storeDetailReviewTab);

        // With no extra the value is -1, which setCurrentTab turns into the detail tab.
        int initIndex = getIntent().getIntExtra(BUNDLE_TAB_INDEX, -1);
        setCurrentTab(initIndex);
    }

    private void initTabs() {
        // Shows the review count on the review tab button, e.g. a count of 12 becomes "(12)".
        if (shopDetail != null && shopDetail.getShop_info() != null) {
            textTabReviewCount.setText("(" + shopDetail.getShop_info().getReview_Cnt() + ")");
        }

        for (int key : tabHash.keySet()) {
            // Each tab receives the same ShopDetail together with its own index key.
            tabHash.get(key).initTabPage(shopDetail, key);
        }

    }

    /**
     * Returns defaultValue when data is null or not a whole number, e.g. "2" gives 2 and "abc"
     * gives the default.
     */
    private int parseInt(String data, int defaultValue) {
        int value = defaultValue;

        try {
            value = Integer.parseInt(data);
        } catch (Exception e) {
        }

        return value;
    }

    private void loadData() {
        // Shows the progress bar through the parent group, which is cast to TabGroupActivity.
        Util.progressbarStart((TabGroupActivity) this.getParent(), handler);

        RequestShopDetail shopDetailRequest = new RequestShopDetail();
        // Daemon, so the fetch thread does not keep the process alive on its own.
        shopDetailRequest.setDaemon(true);
        shopDetailRequest.start();
    }

    /**
     * Runs on the main thread and receives results from the fetch thread, popups and call buttons
     * as numeric message codes.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Stops any fetch still in progress from posting its result, hides the progress
                // bar and closes the screen.
                case 1000:
                    isRunThread = false;
                    Util.progressbarEnd();
                    finish();
                    break;

                case 10509:
                    startReviewWriteActivity();
                    break;
                case 9:
                    startUserLoginActivity();
                    break;
                // 10 is also the value given to the notice popups in case 4000 and in
                // showExceptionNoti.
                case 10:
                    activity.finish();
                    break;
                // Posted by RequestShopDetail after a successful parse; it reads the shopDetail
                // field, not msg.obj.
                case 10700:
                    initTabs();
                    setStoreInfoTitleLayout(shopDetail);

                    break;
                case 4000:
                    // The error text arrives in msg.obj as a String.
                    final String msgError = (String) msg.obj;
                    Util.showNotiPopup((TabGroupActivity) getParent(), commonData, handler, null, msgError,
                            getString(R.string.close), 10);

                    Util.progressbarEnd();
                    break;
                // Codes 11010 to 11012 share the network error text, 11013 carries its own text in
                // msg.obj, and 11014 uses the load error text.
                case 11010:
                case 11011:
                case 11012:
                    showExceptionNoti(getResources().getString(R.string.exception_network));
                    break;

                case 11013:
                    showExceptionNoti((String) msg.obj);
                    break;

                case 11014:
                    showExceptionNoti(getResources().getString(R.string.exception_load));
                    break;

                // An order click logs the event and then switches to the menu tab.
                case 10701:

                    sendKontagentEvent(KontEnum.BaroClick.SHOP_DETAIL);
                    goToMenu();
                    break;

                case 11600:
                    sendKontagentEvent(KontEnum.CallClick.SHOP_DETAIL);

                    // Google Analytics.
                    sendCallGA();

                    // Mixpanel.
                    sendMixpanelEvent();

                    // Turns the shop info into a ShopListDataItem by writing it to JSON and
                    // reading it back, because makeCall takes that type.
                    UtilJson<ShopListDataItem> json = new UtilJson<ShopListDataItem>();
                    ShopListDataItem shopItem = json.fromJson(json.toJson(shopDetail.getShop_info()), ShopListDataItem.class);

                    // A missing or non-numeric Ct_Ty_Cd counts as 1; only the value 2 uses the
                    // delivery call form with the extra label.
                    int ctTyCd = parseInt(shopDetail.getShop_info().getCt_Ty_Cd(), 1);

                    if (ctTyCd == 2) { // 배달 전화
                        new UtilCall().makeCall(((TabGroupActivity) getParent()), shopItem, true, "맛집배달",
                                Config.CallButtonPosition.SHOP_DETAIL.code);
                    } else { // 일반 TEL 전화
                        new UtilCall().makeCall(((TabGroupActivity) getParent()), shopItem, true, Config.CallButtonPosition.SHOP_DETAIL.code);
                    }

                    break;
            }
        }
    };

    /**
     * Cancelling the popup closes this screen; the progress bar is hidden whatever the user then
     * does.
     */
    public void showExceptionNoti(String message) {
        Util.showNotiPopup((TabGroupActivity) this.getParent(), commonData, handler, null, message, getString(R.string.close),
                10, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();

                    }
                });

        Util.progressbarEnd();
    }

    private void goToMenu() {
        // Switches tabs only when the menu tab is not already selected.
        if (getCurrentIndex() != TAB_INDEX_MENU) {
            setCurrentTab(TAB_INDEX_MENU);
        }

        // Cancels the previous toast, so pressing repeatedly does not stack messages on screen.
        if (toast != null) {
            toast.cancel();
        }

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.cust_toast, null);

        TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
        tv.setText(getResources().getString(R.string.store_detail_menu_select));

        toast = Util.showToast((TabGroupActivity) getParent(), layout, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    /**
     * Fetches the shop detail off the main thread and hands the result to the handler.
     */
    private class RequestShopDetail extends Thread {
        @Override
        public void run() {
            isRunThread = true;
            Network Net = new Network(getBaseContext());
            String result = Net.loadHttp_Datail(getBaseContext(), shopNo);

            // Skips the parse if message 1000 cleared the flag while the request was running.
            if (isRunThread) {
                // The handler is passed to UtilJson as its exception handler.
                UtilJson<ShopDetail> json = new UtilJson<ShopDetail>().setExceptionHandler(handler);
                shopDetail = json.fromJson(result, ShopDetail.class);

                // If parsing gives null, nothing is posted here and the progress bar is left
                // running.
                if (shopDetail != null) {
                    Util.progressbarEnd();

                    handler.sendMessage(handler.obtainMessage(10700, result));
                }
            }
        }
    }

    /**
     * Fills in the store name and sets up the call button; it must run after shopDetail is loaded,
     * because it dereferences getShop_info() without a check.
     */
    private void setStoreInfoTitleLayout(ShopDetail item) {
        TextView store_name = (TextView) findViewById(R.id.store_name);

        // 가게 이름
        if (item.getShop_info().getShop_Nm() != null) {
            store_name.setText(item.getShop_info().getShop_Nm());
            store_name.setContentDescription(item.getShop_info().getShop_Nm());
        }

        // Call setup...
        UtilCall.setCallButton(this, handler, shopDetail.getShop_info());
    }

    public void setCurrentTab(int index) {
        // Any value other than the three tab indices, e.g. -1, falls back to the detail tab.
        if ((index == TAB_INDEX_MENU || index == TAB_INDEX_DETAIL || index == TAB_INDEX_REVIEW) == false) {
            // default로 상세 정보 탭을 노출하도록함.
            index = TAB_INDEX_DETAIL;
        }

        mCurrentIndex = index;
        // Only the matching button is marked selected; every other tab gets onTabUnSelected, so
        // exactly one tab is active.
        for (int key : tabHash.keySet()) {
            if (key == index) {
                btnTabs[key].setSelected(true);
                tabHash.get(key).onTabSelected();
            } else {
                btnTabs[key].setSelected(false);
                tabHash.get(key).onTabUnSelected();
            }
        }
    }

    public String getSvcNo() {
        return svcNo;
    }

    public int getListPosition() {
        return mClickPosition;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Passes review data on to the info tab only.
     */
    public void setReviewList(Shop_review shopData) {
        storeDetailInfoTab.setReviewList(shopData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 상세 -> 주문 하기 클릭 시.
        if (resultCode == ActivityResultCode.ShopDetail.ResultCode.GO_TO_MENU.code) {
            goToMenu();
        }
    }

    public boolean isShopDetailReloadFlag() {
        return StoreDetailTabActivity.isShopDetailReloadFlag;
    }

    /**
     * A static setter, so another screen can request a reload; onResume uses the flag and then
     * resets it.
     */
    public static void setShopDetailReloadFlag(boolean showReviewPopupFlag) {
        StoreDetailTabActivity.isShopDetailReloadFlag = showReviewPopupFlag;
    }

    // ================================ Start Review Write Activity =================================================
    public void checkReviewWrite() {
        // Users who are not logged in get the review popup, whose buttons post codes this handler
        // handles, instead of the write screen.
        boolean isLoginCheck = mUserInfo.getLoginState();
        if (isLoginCheck == false) {
            Util.showReviewPopup((TabGroupActivity) activity.getParent(), commonData, handler);
        } else {
            // 리뷰 작성 화면 열기.
            startReviewWriteActivity();
        }
    }

    /**
     * Needs shopDetail to be loaded, since it reads the shop number, name and info from it without
     * a null check.
     */
    public void startReviewWriteActivity() {
        Intent write = new Intent((TabGroupActivity) activity.getParent(), StoreDetailReviewWrite.class);
        write.putExtra("shopNo", shopDetail.getShop_info().getShop_No());
        write.putExtra("shopName", shopDetail.getShop_info().getShop_Nm());
        write.putExtra("shopInfo", shopDetail.getShop_info());

        ((TabGroupActivity) activity.getParent()).startChildActivity("StoreDetailReviewWrite", write);
    }

    /**
     * Opens the login screen as a child of the parent tab group.
     */
    public void startUserLoginActivity() {
        Intent userlogin = new Intent((TabGroupActivity) activity.getParent(), Tab5_user_login.class);
        ((TabGroupActivity) activity.getParent()).startChildActivity("user_login", userlogin);
    }

    // ================================ End Review Write Activity =================================================
    /******************************* Getter Functions. *********************************/

    public UserInfoSharedPreferences getUserInfo() {
        return mUserInfo;
    }

    /******************************* Update Functions *******************************/
    public void onReviewItemUpdate(Review_Item item, int rowIndex, int callBy) {
        // 리뷰 탭에서 변경되면 정보 탭을, 그 외에는 리뷰 탭을 갱신
        if (callBy == TAB_INDEX_REVIEW) {
            // The row index is passed through unchanged, so both tabs must list reviews in the
            // same order.
            storeDetailInfoTab.notifyReviewItemSetChanged(item, rowIndex);
        } else {
            storeDetailReviewTab.notifyReviewItemSetChanged(item, rowIndex);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab button selects its tab and then logs the click.
        switch (v.getId()) {
        // 가게정보 - 메뉴 선택
            case R.id.detail_store_main_tab_menu:
                setCurrentTab(TAB_INDEX_MENU);
                sendKontagentTabLog(TAB_INDEX_MENU);

                break;

            // 가게정보 - 가게정보 선택
            case R.id.detail_store_main_tab_info:
                setCurrentTab(TAB_INDEX_DETAIL);
                sendKontagentTabLog(TAB_INDEX_DETAIL);

                break;

            // 가게정보 - 리뷰 선택
            case R.id.detail_store_main_tab_review:
                setCurrentTab(TAB_INDEX_REVIEW);
                sendKontagentTabLog(TAB_INDEX_REVIEW);

                break;
        }
    }

    /**
     * Kontagent Section.
     */

    /**
     * Tab click event.
     * 
     * @param tabIndex clicked.
     */
    protected void sendKontagentTabLog(int tabIndex) {
        // Shop info is attached only after the detail has loaded.
        if (shopDetail != null) {
            kontagentManager.setShopInfoJsonData(shopDetail.getShop_info());
        }

        // Any other index is logged as an info tab click.
        if (tabIndex == TAB_INDEX_REVIEW) {
            // 리뷰 탭 버튼을 눌렀을 경우.
            kontagentManager.setKontEvent(KontEnum.ShopDetailKont.TAB_REVIEW_CLICK);
        } else if (tabIndex == TAB_INDEX_MENU) {
            kontagentManager.setKontEvent(KontEnum.ShopDetailKont.TAB_MENU_CLICK);
        } else {
            kontagentManager.setKontEvent(KontEnum.ShopDetailKont.TAB_INFO_CLICK);
        }
    }

    private void sendKontagentMainLog() {
        if (shopDetail != null) {
            kontagentManager.setShopInfoJsonData(shopDetail.getShop_info());
        }

        // Sends "0" and the list click position as strings, e.g. position 4 becomes "4".
        kontagentManager.setKontEvent(KontEnum.Funnel.SHOP_DETAIL_LOAD, "0", mClickPosition + "");
    }

    protected void sendKontagentEvent(KontEnumInterface kontEnum) {
        // An order click also logs the order funnel event before the click event itself.
        if (kontEnum instanceof KontEnum.BaroClick) {
            kontagentManager.setShopInfoJsonData(shopDetail.getShop_info());
            kontagentManager.setKontEvent(KontEnum.Funnel.ORD_CLICK);

            // The info-tab order button logs "0"; otherwise the current tab is logged as index
            // plus one, e.g. menu becomes "1" and review becomes "3".
            kontagentManager.setKontEvent(kontEnum, "0",
                    kontEnum == KontEnum.BaroClick.SHOP_DETAIL_INFOTAB ? "0" : (getCurrentIndex() + 1) + "");
        } else {
            // Any event that is not a BaroClick is cast to CallClick, so callers must pass one of
            // these two kinds.
            final KontEnum.CallClick callKontEnum = (KontEnum.CallClick) kontEnum;
            kontagentManager.setShopInfoJsonData(shopDetail.getShop_info());
            kontagentManager.setCallKontEvent(callKontEnum, shopDetail.getShop_info().getCt_Ty_Cd(),
                    shopDetail.getShop_info().getCt_Cd(), mClickPosition, callKontEnum == KontEnum.CallClick.MENU ? 0 : getCurrentIndex() + 1);
        }
    }

    /******************** Google Analytics Section. **********************/
    private void sendCallGA() {
        // Ordering counts as available only when Live_Yn_Ord is "y" in either case, giving 1; any
        // other value, or null, gives 0.
        int orderAvailable = "y".equalsIgnoreCase(shopDetail.getShop_info().getLive_Yn_Ord()) ? 1 : 0;

        gam.sendScreenViewAndClickEvent(this.getClass().getSimpleName(), "Call", shopDetail.getShop_info().getCt_Cd(), shopDetail
                .getShop_info().getShop_Nm(), orderAvailable);
    }

    @Override
    public void onBackPressed() {
        // While the menu tab is shown, back is handled by that tab instead of closing the screen.
        if (getCurrentIndex() == TAB_INDEX_MENU) {
            storeDetailMenuTab.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /************************* Mixpanel **************************************************/
    private void sendMixpanelEvent() {
        // Logs a call event through the shared Mixpanel instance.
        MixpanelManager mixpanelManager = MixpanelManager.getInstance();
        mixpanelManager.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.CALL);
    }

    /**
     * Contract for each tab page: initTabPage gets the loaded detail and the tab's index, and the
     * remaining methods mirror the activity's lifecycle and tab selection.
     */
    public interface StoreDetailTabInterface {
        void initTabPage(ShopDetail shopDetail, int index);

        void onResume();

        void onPause();

        void onDestroy();

        void onTabSelected();

        void onTabUnSelected();
    }
}
