/*
 * Fills an already-inflated store-menu tab from either franchise data or one shop's detail. The
 * constructor resolves every target view once. An attachView call then runs the section builders
 * in a fixed order: they inflate rows for icons, recommended items, menu groups and notices, and
 * they toggle the fixed areas' visibility. Images arrive asynchronously through the shared
 * ImageLoader, and their callbacks skip view updates once onDestroy has set isFinish. Image views
 * are tracked by weak reference so recycle and resetView can release them, and one caller-supplied
 * click listener goes to the food items and buttons, each item carrying its food data as its tag.
 */
package com.renrinex.etc.baro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.config.ConfigImg;
import com.galradex.json.franchise.FranchiseInfo;
import com.galradex.json.menu.List_Shop_Food;
import com.galradex.json.menu.List_Shop_Food_Price;
import com.galradex.json.menu.List_Shop_Food_Price_Grp;
import com.galradex.json.menu.Menu_Icon;
import com.galradex.json.menu.Menu_info;
import com.galradex.json.menu.Menu_ord;
import com.galradex.json.menu.Normal;
import com.galradex.json.menu.Rec;
import com.galradex.json.shopdetail.ShopDetail;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.UtilImg;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Call setOnClickListener before setNoDataVisibility or attachView, because the listener is read
 * at the moment each view is wired.
 */
public class BaroMenuViewTemplate {

    // 뒤로가기 등의 이벤트로 레이아웃이 종료되고 메모리가 해제 되었는데
    // 코드 상에서 계속 실행 되어 NPE 가 발생하는 것을 방지하기 위해 마련.
    private boolean isFinish = false;

    /**
     * Shown in place of the menu when there is no menu data; its register button is wired in
     * setNoDataVisibility.
     */
    private View mNoMenuView;
    private ImageButton mMenuRegistBtn;
    /**
     * Leaflet page; it is configured only when setLeafletView runs, and onBackPressed consults it
     * for web history.
     */
    private WebView mLeafletView;

    private ScrollView mShopMenuLayout;
    private ImageView mHeaderImg;
    /**
     * Looked up through the activity rather than the tab root, so it resolves anywhere in the
     * activity's hierarchy; the attention, promotion and bangga setters each make it visible when
     * they have text.
     */
    private View mInfoArea;
    private TextView mHeaderText;
    private RelativeLayout mInfoView;
    private TextView mInfoText;
    private RelativeLayout mPromotionView;
    private TextView mPromotionText;
    private RelativeLayout mBaroPromotionView;
    private ImageView mBaroPromotionIcon;
    private TextView mBaroPromotionText;
    private TextView mNoticeText;
    private LinearLayout mBaedalNotice;

    private LinearLayout mCallBtn;
    private TextView mCallBtnText;
    private LinearLayout mCallWideBtn;
    private TextView mCallWideBtnText;
    private ImageButton mBasketBtn;

    private LinearLayout mRuleInfo;
    private TableLayout mRecommendationGrid;
    private LinearLayout mMenuList;

    /**
     * Target decode sizes, given as width then height; they are assigned only below Honeycomb in
     * init, and on newer platforms they stay null when passed to loadImage.
     */
    private ImageSize mHeaderImageSize;
    private ImageSize mMenuGroupTitleImageSize;
    private ImageSize mMenuRecImageSize;

    /**
     * Image views whose bitmaps are loaded here, held weakly so the list keeps no view alive;
     * recycle walks it to release them.
     */
    private List<WeakReference<View>> mListImageView;

    private LayoutInflater mLayoutInflater;

    /**
     * Shared listener for the register button, both call buttons, the basket button and every menu
     * item; it is read at wiring time, so replacing it later does not reach views already wired.
     */
    private View.OnClickListener mClickListener;

    private Activity mActivity;
    protected CommonData mCommonData;
    protected BDApplication mApplication;
    protected View mTabRootView;
    protected ImageLoader mImageLoader;

    /**
     * Must run after tabRootView has been inflated, since init resolves every view from it
     * immediately.
     */
    public BaroMenuViewTemplate(Activity context, View tabRootView){
        this.mActivity = context;
        this.mTabRootView = tabRootView;

        this.mCommonData = CommonData.getInstance();
        this.mApplication = (BDApplication) context.getApplication();
        this.mImageLoader = ImageLoader.getInstance();

        this.mLayoutInflater = mActivity.getLayoutInflater();

        init();
    }

    /**
     * Resolves all fixed views once so the setters can use the fields directly; an id missing from
     * the layout leaves that field null.
     */
    private void init(){

        mNoMenuView = mTabRootView.findViewById(R.id.detail_store_menu_none);
        mMenuRegistBtn = (ImageButton) mTabRootView.findViewById(R.id.detail_store_menu_none_regist_btn);

        mLeafletView = (WebView) mTabRootView.findViewById(R.id.detail_store_menu_leaflets);
        mHeaderImg = (ImageView) mTabRootView.findViewById(R.id.detail_store_menu_header_img);
        mInfoArea = mActivity.findViewById(R.id.detail_store_menu_info_area);

        mInfoView = (RelativeLayout) mTabRootView.findViewById(R.id.detail_store_menu_info_view);
        mInfoText = (TextView) mTabRootView.findViewById(R.id.detail_store_menu_info_text);
        mPromotionView = (RelativeLayout) mTabRootView.findViewById(R.id.detail_store_menu_promotion_view);
        mPromotionText = (TextView) mTabRootView.findViewById(R.id.detail_store_menu_promotion_text);
        mBaroPromotionView = (RelativeLayout) mTabRootView.findViewById(R.id.detail_store_menu_baro_promotion_view);
        mBaroPromotionIcon = (ImageView) mTabRootView.findViewById(R.id.detail_store_menu_baro_promotion_icon);
        mBaroPromotionText = (TextView) mTabRootView.findViewById(R.id.detail_store_menu_baro_promotion_text);
        mNoticeText = (TextView) mTabRootView.findViewById(R.id.detail_store_menu_notice_text);

        mCallBtn = (LinearLayout) mTabRootView.findViewById(R.id.detail_store_menu_call_btn);
        mCallBtnText = (TextView) mTabRootView.findViewById(R.id.detail_store_menu_call_btn_text);
        mCallWideBtn = (LinearLayout) mTabRootView.findViewById(R.id.detail_store_menu_call_btn_wide);
        mCallWideBtnText = (TextView) mTabRootView.findViewById(R.id.detail_store_menu_call_btn_wide_text);
        mBasketBtn = (ImageButton) mTabRootView.findViewById(R.id.detail_store_menu_basket_btn);

        mShopMenuLayout = (ScrollView) mTabRootView.findViewById(R.id.detail_store_menu_layout);

        mRuleInfo = (LinearLayout) mTabRootView.findViewById(R.id.detail_store_menu_rule);
        mRecommendationGrid = (TableLayout) mTabRootView.findViewById(R.id.detail_store_menu_recommendation);
        mMenuList = (LinearLayout) mTabRootView.findViewById(R.id.detail_store_menu_list);
        mBaedalNotice = (LinearLayout) mTabRootView.findViewById(R.id.detail_store_menu_baedal_notice);
        mHeaderText = (TextView) mTabRootView.findViewById(R.id.detail_store_menu_header_text);

        mListImageView = new ArrayList<WeakReference<View>>();

        // Honeycomb 미만에서만 앱에서 비트맵 이미지 사이즈를 조정한다.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            // E.g. each recommended item image is requested at 106 by 74, and the header at 320 by
            // 94.
            mMenuRecImageSize = new ImageSize(106, 74);
            mMenuGroupTitleImageSize = new ImageSize(320, 45);
            mHeaderImageSize = new ImageSize(320, 94);
        }
    }

    /**
     * Lifecycle hook with no work here; callers may invoke it at any time.
     */
    public void onResume(){
    }

    /**
     * Lifecycle hook with no work here, like onResume.
     */
    public void onPause(){
    }

    /**
     * Hands each tracked view to Util.doRecycle, which receives null for views already collected,
     * then empties the list so the next attach starts with none tracked.
     */
    public void recycle(){
        // 등록된 뷰 참조 삭제
        for(WeakReference<View> ref : mListImageView){
            Util.doRecycle(ref.get());
        }

        mListImageView.clear();
    }

    /**
     * Franchise path: a header text is shown, while the shop icons, attention, promotion and
     * bangga blocks are never set. Bottom buttons are configured only when a phone number exists,
     * and then in the wide call layout, because "N" is passed as the live flag.
     */
    public void attachView(FranchiseInfo franchiseInfo){
        mShopMenuLayout.setVisibility(View.VISIBLE);

        // Both menu parts are dereferenced without checks, so franchiseInfo.menu must hold them.
        Menu_info menuInfo = franchiseInfo.menu.getMenu_info();
        Menu_ord menuItem = franchiseInfo.menu.getMenu_ord();

        mHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setText(mActivity.getResources().getString(R.string.franchise_menu_header_text));

        setHeaderImage(menuInfo.getFranchiseHeaderImgUrl());
        setRecommendMenu(menuItem.getRec());
        setNormalMenu(menuItem.getNormal());

        // The franchise path shows neither notice area.
        mNoticeText.setVisibility(View.GONE);
        mBaedalNotice.setVisibility(View.GONE);

        if(franchiseInfo.franchiseTelNo != null && franchiseInfo.franchiseTelNo.length() > 0){
            setBottomButtons("N", franchiseInfo.franchiseTelNo);
        }
    }

    /**
     * Shop path; the order matters: setBanggaCont reads the promotion text that setPromotionCont
     * has just set, and the bottom buttons are configured last.
     */
    public void attachView(ShopDetail shop){

        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>>>> attachView");

        mShopMenuLayout.setVisibility(View.VISIBLE);

        Menu_info menuInfo = shop.getShop_menu().getMenu_info();
        Menu_ord menuItem = shop.getShop_menu().getMenu_ord();

        setHeaderImage(menuInfo.getShopHeaderImgUrl());
        setShopIcons(menuInfo.getMenu_Icon());
        setAttentionCont(shop.getShop_menu().getMenu_info().getAtt_Cont());
        setPromotionCont(shop.getShop_info().getShop_Prom().getShop_Prom_Cont());

        // The join-event block is built only when the live-order flag is Y, compared
        // case-insensitively; a null flag skips it.
        if("Y".equalsIgnoreCase(shop.getShop_info().getLive_Yn_Ord())){
            setBanggaCont(shop.getShop_menu().getMenu_info().getBangga_Msg());
        }

        setRecommendMenu(menuItem.getRec());
        setNormalMenu(menuItem.getNormal());

        setShopNotice(menuInfo.getShop_Ord_Att());
        setBaedalNotice(menuInfo.getBaedal_Notice());

        // UtilCall.returnCallNum picks one number from the three candidates; setBottomButtons
        // formats it for display.
        String shopNumber = UtilCall.returnCallNum(shop.getShop_info().getFr_Tel_No(), shop.getShop_info().getVel_No(),shop.getShop_info().getTel_No());

        // The same live-order flag chooses between call-plus-basket and the single wide call
        // button.
        setBottomButtons(shop.getShop_info().getLive_Yn_Ord(), shopNumber);
    }

    /**
     * 메뉴 데이터가 없을때 메뉴 등록 화면을 보여준다.
     * @param visibility
     */
    public void setNoDataVisibility(int visibility){
        mNoMenuView.setVisibility(visibility);

        // The register button is wired only when the view is shown, with the listener current at
        // this call; hiding the view leaves any earlier listener in place.
        if(visibility == View.VISIBLE){
            mMenuRegistBtn.setOnClickListener(mClickListener);
        }
    }

    /**
     * Store the listener before the attach calls; views wired earlier keep the previous one.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * 리플렛 페이지 설정.
     * @param leafletUrl
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setLeafletView(final String leafletUrl) {
        // WebView 는 UI thread 에서만 접근 가능.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All settings are applied before loading, so the first page already has
                // JavaScript, DOM storage, the wide viewport and zoom.
                mLeafletView.setVisibility(View.VISIBLE);
                mLeafletView.setVerticalScrollbarOverlay(true);
                // Clears whatever the view showed before, ahead of loading the new URL.
                mLeafletView.clearView();
                mLeafletView.getSettings().setJavaScriptEnabled(true);
                mLeafletView.getSettings().setPluginState(WebSettings.PluginState.ON);
                mLeafletView.getSettings().setLoadsImagesAutomatically(true);

                mLeafletView.getSettings().setDomStorageEnabled(true);

                mLeafletView.getSettings().setUseWideViewPort(true);

                mLeafletView.getSettings().setSupportZoom(true);
                mLeafletView.getSettings().setBuiltInZoomControls(true);

                // 페이지를 웹뷰 안에서 연다
                mLeafletView.setWebViewClient(new WebViewClient());
                // 추가 헤더를 보낼 수 있는 버전에서는 사용자 헤더와 함께 로드
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
                    // The header map from Util.setUserBaedal is sent with the request; loadUrl
                    // with a header map exists only above API 7, hence the version check.
                    Map<String, String> Header = Util.setUserBaedal();
                    mLeafletView.loadUrl(leafletUrl, Header);
                }
                else{
                    // Older platforms load the page without extra headers.
                    mLeafletView.loadUrl(leafletUrl);
                }
            }
        });
    }

    // 매장정보 - 전단지 이미지 다음으로 노출되는 매장 설명
    // 없는 경우 매장정보 영역 자체를 표시하지 않음
    private void setAttentionCont(String attentionMsg){
        // With text, the message is filled in and the shared info area is revealed; without it,
        // only this message block is hidden, and the info area stays as the other setters leave
        // it.
        if(attentionMsg != null && attentionMsg.length() > 0){
            mInfoText.setText(attentionMsg);
            mInfoArea.setVisibility(View.VISIBLE);
        } else {
            mInfoView.setVisibility(View.GONE);
        }
    }

    // 프로모션 영역
    // 매장정보 영역 없이 프로모션 영역만 나올 수 있다.
    private void setPromotionCont(String promotionMsg){
        // Same pattern for the promotion block; with no text, mPromotionText is left unset, and
        // setBanggaCont uses its length to decide on the icon.
        if(promotionMsg != null && promotionMsg.length() > 0){
            mPromotionText.setText(promotionMsg);
            mInfoArea.setVisibility(View.VISIBLE);
        } else {
            mPromotionView.setVisibility(View.GONE);
        }
    }

    // 꼭 참여해야 하는 이벤트
    // (1) 로그인하지 않았거나 주문 이력이 있으면 안보임
    // (2) 메시지가 없는 경우 이벤트 영역 자체를 표시하지 않음
    private void setBanggaCont(String banggaMsg){

        // Login state and the past-order flag are read fresh from preferences on each call.
        UserInfoSharedPreferences mUserInfo = new UserInfoSharedPreferences(mActivity, Activity.MODE_PRIVATE);

        boolean mIsLogin = mUserInfo.getLoginState();
        boolean mIsOrderYn = mUserInfo.getIsOrderYn();

        // All four conditions must hold; e.g. a logged-in user with a past order never sees the
        // block, even when a message exists.
        if(mIsLogin && !mIsOrderYn && banggaMsg != null && banggaMsg.length() > 0){
            mBaroPromotionText.setText(banggaMsg);

            // The icon appears only when the promotion text is empty, so this depends on
            // setPromotionCont having run first in the same attach.
            if(mPromotionText.getText().length() <= 0){
                mBaroPromotionIcon.setVisibility(View.VISIBLE);
            }

            mBaroPromotionView.setVisibility(View.VISIBLE);
            mInfoArea.setVisibility(View.VISIBLE);
        } else
            mBaroPromotionView.setVisibility(View.GONE);
    }

    /**
     * 헤더 이미지 설정.
     * @param headerImgUrl
     */
    private void setHeaderImage(String headerImgUrl){

        // A null or empty URL leaves the header image and the tracking list untouched.
        if(headerImgUrl != null && headerImgUrl.length() > 0){

            mImageLoader.loadImage(headerImgUrl,  mHeaderImageSize, new CustomImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    if(loadedImage != null) {
                        if(!isFinish) {
                            // Full width, with a height that UtilImg.getAdjustImageHeight computes
                            // for this bitmap.
                            mHeaderImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,((int) UtilImg.getAdjustImageHeight(mActivity, loadedImage))));
                            mHeaderImg.setImageBitmap(loadedImage);
                        }
                    }
                }
            });

            // Tracked right away, before the load finishes, so recycle covers it even if the
            // callback never fires.
            mListImageView.add(new WeakReference<View>(mHeaderImg));
        }
    }

    /**
     * Lays the icons out three per row and pads a partial last row with empty cells; e.g. 4 icons
     * give one full row, then a row with 1 icon and 2 placeholders. A null or empty list hides the
     * whole rule area.
     */
    private void setShopIcons(List<Menu_Icon> mMenuIcon){
        if(mMenuIcon != null && mMenuIcon.size() > 0) {

            LinearLayout mRow = null;

            for (Menu_Icon iconItem : mMenuIcon) {

                // A new row starts on the first icon and whenever the current row already holds
                // three.
                if (mRow == null || mRow.getChildCount() >= 3) {
                    // Inflated with the container as parent for its layout params but not
                    // attached, then added explicitly.
                    mRow = (LinearLayout) mLayoutInflater.inflate(R.layout.detail_store_menu_rule_row, mRuleInfo, false);
                    mRuleInfo.addView(mRow);
                }

                String iconCode = iconItem.getIcon_Cd();
                // A code that matches none of the known icons yields 0.
                int resId = getRuleIconResources(iconCode);

                View itemView = mLayoutInflater.inflate(R.layout.detail_store_menu_rule_row_item, mRow, false);

                TextView ruleText = (TextView) itemView.findViewById(R.id.detail_store_menu_rule_row_item_text);
                ruleText.setText(iconItem.getIcon_Desc());

                ImageView ruleIcon = (ImageView) itemView.findViewById(R.id.detail_store_menu_rule_row_item_icon);
                ruleIcon.setImageResource(resId);

                mRow.addView(itemView);
            }

            // Pads the last row up to three children; cnt is 3 minus its size, e.g. 1 icon gives
            // cnt 2.
            if (mRow != null && mRow.getChildCount() < 3) {
                int cnt = 3 - mRow.getChildCount();

                for (int i = 0; i < cnt; i++) {
                    View itemView = mLayoutInflater.inflate(R.layout.detail_store_menu_rule_row_item_none, mRow, false);
                    mRow.addView(itemView);
                }
            }
        }
        else
            mRuleInfo.setVisibility(View.GONE);
    }

    /**
     * 추천메뉴 리스트.
     * @param recommendList
     */
    private void setRecommendMenu(final List<Rec> recommendList) {

        // A null or empty list hides the whole grid.
        if(recommendList != null && recommendList.size() > 0) {

            TableRow mRow = null;

            for(Rec foodItem : recommendList) {

                // Each row takes three items; from the second row on, a padding row is inserted
                // first, so rows are separated by spacer rows.
                if (mRow == null || mRow.getChildCount() >= 3) {

                    if(mRow != null){
                        TableRow mPaddingRow = (TableRow) mLayoutInflater.inflate(R.layout.detail_store_menu_rec_padding, null);
                        mRecommendationGrid.addView(mPaddingRow);
                    }

                    mRow = (TableRow) mLayoutInflater.inflate(R.layout.detail_store_menu_rec_row, null);
                    mRecommendationGrid.addView(mRow);
                }

                final FrameLayout v = (FrameLayout) mLayoutInflater.inflate(R.layout.detail_store_menu_rec_item, null);
                final ImageView imgFood = (ImageView) v.findViewById(R.id.detail_store_menu_rec_item_food_img);
                TextView textName = (TextView) v.findViewById(R.id.detail_store_menu_rec_item_name);
                TextView textPrice = (TextView) v.findViewById(R.id.detail_store_menu_rec_item_price);

                // Two item widths fit across the screen minus both side paddings and a 12dp gap;
                // e.g. a 1080px screen, 24px left padding and 12dp = 36px give (1080 - 48 - 36) /
                // 2 = 498px wide and (int)(498 * 0.7) = 348px high.
                int disWidth = UtilScreen.getScreenWidth(mActivity);
                int padding = mRecommendationGrid.getPaddingLeft() * 2;

                int recWidth = (disWidth - padding - UtilScreen.getPxFromDp(mActivity, 12.0f)) / 2;
                int recHeight = (int) (recWidth * 0.7f);
                imgFood.setLayoutParams(new LinearLayout.LayoutParams(recWidth, recHeight));


                // onLoadingStarted shows a blank placeholder background; on success the bitmap
                // becomes the view's background rather than its image source, and fades in.
                mImageLoader.loadImage(foodItem.getImg_Url(), mMenuRecImageSize, new CustomImageLoadingListener(){
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        imgFood.setBackgroundResource(R.drawable.detail_store_menu_blank);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        if(loadedImage != null) {

                            // The callback can arrive after onDestroy, so isFinish is checked
                            // before any view is touched.
                            if(!isFinish) {

                                Animation mAnimFadeInMenu = AnimationUtils.loadAnimation(mActivity, R.anim.ani_alpha_visible);

                                imgFood.setBackgroundDrawable(UtilImg.getDrawableFromBitmap(mActivity, loadedImage));
                                imgFood.startAnimation(mAnimFadeInMenu);
                            }
                        }
                    }
                });

                // Tracked at request time, so recycle reaches it whether or not the load
                // completes.
                mListImageView.add(new WeakReference<View>(imgFood));

                textName.setText(foodItem.getFood_Nm());
                List<List_Shop_Food_Price_Grp> listFoodPriceGroup = foodItem.getList_Shop_Food_Price_Grp();

                // Only the first price of the first price group is shown; e.g. name "Large" and
                // price "15000" give "Large : " followed by the formatted amount and 원, while a
                // price of "0" leaves just "Large : ".
                if(listFoodPriceGroup != null && listFoodPriceGroup.size() > 0) {

                    List<List_Shop_Food_Price> listFoodPrice = listFoodPriceGroup.get(0).getList_Shop_Food_Price();

                    if(listFoodPrice != null && listFoodPrice.size() > 0) {

                        String price_msg_nm = listFoodPrice.get(0).getFood_Price_Nm();
                        String priceText = listFoodPrice.get(0).getFood_Price();

                        String temp = "";

                        if(price_msg_nm != null && price_msg_nm.length() > 0) {
                            temp = price_msg_nm + " : ";
                        }

                        if(priceText != null && priceText.length() > 0 && !priceText.equals("0")) {
                            temp = temp.concat(UtilFormat.returnAmountFormat(priceText) + "원");
                        }

                        textPrice.setText(temp);
                    }
                }


                // Copies the recommended item into the List_Shop_Food type that normal items are
                // tagged with, marked rec true, so the shared listener can handle both kinds from
                // the tag alone.
                List_Shop_Food conv = new List_Shop_Food();
                conv.setShop_Food_Seq(foodItem.getShop_Food_Seq());
                conv.setFood_Nm(foodItem.getFood_Nm());
                conv.setImg_Url(foodItem.getImg_Url());
                conv.setRemark(foodItem.getRemark());
                conv.setList_Shop_Food_Price_Grp(foodItem.getList_Shop_Food_Price_Grp());
                conv.setRec(true);
                v.setTag(conv);

                v.setOnClickListener(mClickListener);

                // When the row holds exactly one child, the new view goes in front of it, so the
                // second item of a row sits before the first; the third is appended.
                if (mRow.getChildCount() == 1)
                    mRow.addView(v, 0);
                else
                    mRow.addView(v);
            }
        } else
            mRecommendationGrid.setVisibility(View.GONE);

    }

    /**
     * 일반메뉴 리스트
     * @param menuList
     */
    private void setNormalMenu(List<Normal> menuList) {
        // Each group becomes a collapsible block: an optional title image, an optional remark,
        // then one row per food item, appended to mMenuList. A null or empty list leaves mMenuList
        // as it is rather than hiding it.
        if(menuList != null && menuList.size() > 0) {
            for(Normal item : menuList) {
                // Parent
                final LinearLayout v = (LinearLayout) mLayoutInflater.inflate(R.layout.detail_store_menu_list, null, false);
                final LinearLayout itemLayout = (LinearLayout)v.findViewById(R.id.detail_store_menu_list_item_layout);

                // The title image is requested only when a URL is present; a non-null empty URL is
                // still passed to the loader.
                if(item.getImg_Url() != null) {
                    final ImageView headerImg = (ImageView)v.findViewById(R.id.detial_store_menu_list_title_img);
                    final ImageView arrow = (ImageView)v.findViewById(R.id.detial_store_menu_list_title_arrow);

                    // The group name becomes the content description, since the title is shown as
                    // an image.
                    headerImg.setContentDescription(item.getShop_Food_Grp_Nm());

                    mImageLoader.loadImage(item.getImg_Url(), mMenuGroupTitleImageSize, new CustomImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            if(loadedImage != null) {
                                if(!isFinish) {
                                    float imageHeight = UtilImg.getAdjustImageHeight(mActivity, loadedImage);
                                    headerImg.setImageBitmap(loadedImage);
                                    headerImg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) imageHeight));

                                    // The arrow gets the same height and a width from
                                    // UtilImg.getAdjustImageWidth, set on its existing layout
                                    // params object.
                                    float imageWidth = UtilImg.getAdjustImageWidth((int) imageHeight, arrow.getBackground());

                                    ViewGroup.LayoutParams params = arrow.getLayoutParams();
                                    params.height = (int) imageHeight;
                                    params.width = (int) imageWidth;
                                }
                            }
                        }
                    });

                    // Tracked so recycle can release the title image later.
                    mListImageView.add(new WeakReference<View>(headerImg));
                }

                // 메뉴 그룹의 특징 서술 (<<세트로 주문 하시면 좋아요>> 같은 것)
                if(item.getRemark() != null && item.getRemark().length() > 0) {
                    // The remark is added to the item area before the food rows, so it folds away
                    // with them.
                    View remarkView = mLayoutInflater.inflate(R.layout.detail_store_menu_list_remark, null, false);
                    TextView remarkText = (TextView) remarkView.findViewById(R.id.detail_store_menu_list_remark_text);

                    String remarkStr = item.getRemark();

                    remarkText.setText(remarkStr);
                    itemLayout.addView(remarkView);
                }

                // menu item
                List<List_Shop_Food> foodList = item.getList_Shop_Food();

                if(foodList != null && foodList.size() > 0) {
                    for(List_Shop_Food foodItem : foodList) {
                        // Inflated against the group view for its layout params, but added to
                        // itemLayout.
                        FrameLayout codeItem = (FrameLayout) mLayoutInflater.inflate(R.layout.detail_store_menu_list_item, v, false);


                        TextView nameText = (TextView)codeItem.findViewById(R.id.detail_store_menu_list_item_name);
                        nameText.setText(foodItem.getFood_Nm());

                        TextView descText = (TextView)codeItem.findViewById(R.id.detail_store_menu_list_item_desc);
                        // The description view keeps its layout-defined visibility unless there is
                        // text.
                        if(foodItem.getFood_Cont() != null && foodItem.getFood_Cont().length() > 0){
                            String desc = foodItem.getFood_Cont();
                            descText.setText(desc);
                            descText.setVisibility(View.VISIBLE);
                        }

                        // menu가격
                        TextView priceText = (TextView) codeItem.findViewById(R.id.detail_store_menu_list_item_price);
                        List<List_Shop_Food_Price_Grp> listFoodPriceGroup = foodItem.getList_Shop_Food_Price_Grp();

                        if(listFoodPriceGroup != null && listFoodPriceGroup.size() > 0) {
                            List<List_Shop_Food_Price> priceList = listFoodPriceGroup.get(0).getList_Shop_Food_Price();

                            if(priceList != null && priceList.size() > 0) {
                                StringBuilder sb = new StringBuilder();

                                // Every price of the first group, one per line; e.g. entries
                                // "S"/"12000" and "L"/"0" give "S : " with the formatted 12000 and
                                // 원, a newline, then "L : ".
                                for(List_Shop_Food_Price priceItem : priceList) {
                                    // A separator goes in only once the builder already holds
                                    // text, so leading entries that produce nothing add no blank
                                    // line.
                                    if(sb.length() > 0)
                                        sb.append("\n");

                                    String price_msg_nm = priceItem.getFood_Price_Nm();
                                    String price = priceItem.getFood_Price();

                                    if(price_msg_nm != null && price_msg_nm.length() > 0)
                                        sb.append(price_msg_nm).append(" : ");

                                    if(price != null && price.length() > 0 && !price.equals("0"))
                                        sb.append(UtilFormat.returnAmountFormat(price) + "원");
                                }

                                priceText.setText(sb.toString());
                            }
                        }

                        // Sets the flag on the food object itself, so the listener can tell normal
                        // items from recommended ones by the tag.
                        foodItem.setRec(false);
                        codeItem.setTag(foodItem);

                        codeItem.setOnClickListener(mClickListener);

                        itemLayout.addView(codeItem);
                    }
                }

                // 서브 메뉴 타이틀
                View titleView = v.findViewById(R.id.detail_store_menu_list_title);
                // Groups start expanded: the title is selected and its items are visible; each
                // click flips both together.
                titleView.setSelected(true);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.isSelected()){
                            v.setSelected(false);
                            itemLayout.setVisibility(View.GONE);
                        } else {
                            v.setSelected(true);
                            itemLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });


                // 전체 메뉴
                mMenuList.addView(v);
            }

        }
    }

    /**
     * 메뉴 주문시 유의사항을 표시.
     * @param shopNoticeMsg
     */
    private void setShopNotice(String shopNoticeMsg){

        // Empty or null text hides the notice line instead of showing a blank one.
        if(shopNoticeMsg != null && shopNoticeMsg.length() > 0){
            mNoticeText.setText(shopNoticeMsg);
        } else
            mNoticeText.setVisibility(View.GONE);
    }

    /**
     * 배달의 민족 공지사항.
     * @param baedalNoticeList
     */
    private void setBaedalNotice(List<String> baedalNoticeList){

        // A null or empty list leaves the container's visibility unchanged; each string gets its
        // own inflated row.
        if(baedalNoticeList != null && baedalNoticeList.size() > 0){

            mBaedalNotice.setVisibility(View.VISIBLE);

            for(String baedalNotice : baedalNoticeList){
                View v = mLayoutInflater.inflate(R.layout.detail_store_menu_baedal_notice_item, null);
                TextView noticeText = (TextView)v.findViewById(R.id.detail_store_menu_baedal_notice_item_text);
                noticeText.setText(baedalNotice);

                mBaedalNotice.addView(v);
            }
        }
    }

    /**
     * 주문 가능 여부와 매장 전화번호에 따른 하단 버튼 설정.
     * @param live
     * @param shopCode
     */
    private void setBottomButtons(String live, String shopCode){

        // Formatted once and shown on whichever button variant ends up visible.
        String shopNumber = UtilFormat.alignPhoneNumber(shopCode);

        // Y in any case shows the narrow call button next to the basket; anything else, null
        // included, shows only the wide call button.
        if(live != null && live.equalsIgnoreCase("Y")){

            mCallBtn.setOnClickListener(mClickListener);
            mBasketBtn.setOnClickListener(mClickListener);

            mCallBtnText.setText(shopNumber);

            mCallBtn.setVisibility(View.VISIBLE);
            mBasketBtn.setVisibility(View.VISIBLE);

            mCallWideBtn.setVisibility(View.GONE);
        } else {
            // Only the wide button is wired on this path; the narrow call and basket buttons keep
            // whatever listener they had.
            mCallWideBtn.setOnClickListener(mClickListener);

            mCallWideBtnText.setText(shopNumber);

            mCallBtn.setVisibility(View.GONE);
            mBasketBtn.setVisibility(View.GONE);

            mCallWideBtn.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 아이콘 코드 전달받은 후, 표시할 아이콘 리소스 확인
     * @param iconCode
     * @return
     */
    private int getRuleIconResources(String iconCode){
        // Returns 0 when no code matches; the six known codes are checked in order and the first
        // match wins. iconCode must be non-null because equals is called on it.
        int resIcon = 0;

        // 심야운영
        if(iconCode.equals(ConfigImg.StoreDetailMenuRuleIcon.ALLDAY.getCode())){
            resIcon = ConfigImg.StoreDetailMenuRuleIcon.ALLDAY.getResourcesId();
        }
        //신용카드사용가능
        else if(iconCode.equals(ConfigImg.StoreDetailMenuRuleIcon.CARD.getCode())){
            resIcon = ConfigImg.StoreDetailMenuRuleIcon.CARD.getResourcesId();
        }
        //전화예약 옵션
        else if(iconCode.equals(ConfigImg.StoreDetailMenuRuleIcon.PHONE.getCode())){
            resIcon = ConfigImg.StoreDetailMenuRuleIcon.PHONE.getResourcesId();
        }
        //포인트 가능.
        else if(iconCode.equals(ConfigImg.StoreDetailMenuRuleIcon.POINT.getCode())){
            resIcon = ConfigImg.StoreDetailMenuRuleIcon.POINT.getResourcesId();
        }
        //오케이캐쉬백 가능.
        else if(iconCode.equals(ConfigImg.StoreDetailMenuRuleIcon.OKCASHBAG.getCode())){
            resIcon = ConfigImg.StoreDetailMenuRuleIcon.OKCASHBAG.getResourcesId();
        }
        //최소주문금액이 있는 경우
        else if(iconCode.equals(ConfigImg.StoreDetailMenuRuleIcon.MINIMUM.getCode())){
            resIcon = ConfigImg.StoreDetailMenuRuleIcon.MINIMUM.getResourcesId();
        }

        return resIcon;
    }

    /**
     * 메뉴 뷰 리셋.
     */
    public void resetView() {
        // Empties only the four containers that the attach calls append to; texts, images and
        // visibilities on the fixed views stay as they were until the next attach.
        mRuleInfo.removeAllViews();
        mRecommendationGrid.removeAllViews();
        mMenuList.removeAllViews();
        mBaedalNotice.removeAllViews();

        // Releases the tracked image views after the rows that held them have been detached.
        recycle();

        // Only asks the runtime to collect; it may do nothing.
        System.gc();
    }

    /**
     * Back navigation walks the leaflet's web history first and finishes the activity only when
     * there is none, or when no leaflet view exists.
     */
    public void onBackPressed() {
        if(mLeafletView != null){
            if(mLeafletView.canGoBack()){
                mLeafletView.goBack();
            } else {
                mActivity.finish();
            }
        } else
            mActivity.finish();
    }

    public void onDestroy() {

        // Read by every image callback; no view is changed here.
        isFinish = true;
    }

    /**
     * ImageLoadingListener
     * ImageLoader Load image callback
     */
    private class CustomImageLoadingListener implements ImageLoadingListener{
        /**
         * No-op defaults for all four callbacks, so each anonymous subclass overrides only what it
         * needs; as an inner class, those subclasses can read isFinish and the view fields of this
         * instance.
         */
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        }
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }
}
