/*
 * Runs the review tab of a store detail screen. initTabPage takes the shop detail and builds a
 * ListView with a header (rating view, review count and sort button) and a footer (more and top
 * buttons). It fills the review list held by StoreDetailReviewTabUtil, and the adapter shares that
 * same list. Paging and re-sorting go through the helper, which appends results and posts message
 * 2 back to mHandler. There loadDataEnd chooses between the empty layout and the list. The
 * lifecycle callbacks save and restore the scroll position and release images when the tab is
 * paused or hidden.
 */
package com.renrinex.etc.storedetail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.Config;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.ShopDetail;
import com.galradex.json.shopdetail.Shop_review;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.Iterator;
import java.util.List;

/**
 * 매장 정보 > 리뷰 탭
 */
public class StoreDetailReviewTab implements StoreDetailTabActivity.StoreDetailTabInterface {
    public final String TAG = StoreDetailReviewTab.class.getSimpleName();

    private StoreDetailTabActivity mActivity;

    private View tabRootView;

    private CommonData mCommonData;

    // list
    private ListView mListView;
    private StoreDetailReviewListAdapter mAdapter;

    /**
     * Filled in by onPause from the first visible row and restored by onResume, together with
     * mTopOffset.
     */
    private int mLastViewedPosition = 0; // 스크롤 위치 저장용
    private int mTopOffset = 0; // 스크롤 위치 저장용

    private ShopDetail mShopDetail;
    private StoreDetailReviewRateUI mReviewRateUI;
    private StoreDetailReviewTabUtil mReviewTabUtil;

    private ScrollView mNoReviewLayout;
    private View mHeader;

    private TextView mReviewCountText;

    private View mFooter;
    private ImageButton mBtnMoreList;
    private ImageButton mBtnTopShort;
    private ImageButton mBtnTopLong;
    private ImageButton mOrderButton;
    private ImageButton mNoReviewWriteBtn;
    private ImageView mReviewWriteBtn;

    private View mReviewRateInclude; // 리뷰율

    /**
     * Index given by the activity in initTabPage; it is passed back with every like or delete
     * event from the adapter.
     */
    private int mTabIndex;
    private GoogleAnalyticsManager gam;



    /**
     * Constructor
     *
     * @param activity
     * @param tabRootView
     */
    public StoreDetailReviewTab(StoreDetailTabActivity activity, View tabRootView) {
        this.mActivity = activity;
        this.tabRootView = tabRootView;
    }

    @Override
    public void initTabPage(ShopDetail shopDetail, int index) {
        mShopDetail = shopDetail;
        mTabIndex = index;

        gam = GoogleAnalyticsManager.getInstance();
        gam.sendScreenView(getClass().getSimpleName());

        mCommonData = CommonData.getInstance();
        // The helper is given this tab's mHandler, so its load results and sort reloads come back
        // here. It must exist before initLayout, because the adapter is built on the helper's
        // list.
        mReviewTabUtil = new StoreDetailReviewTabUtil(mActivity, mHandler, shopDetail.getShop_info().getShop_No());

        initLayout();

        // 수신한 리뷰가 있을 경우만 리스트를 보여주도록 함
        if (mShopDetail.getShop_review() != null && mShopDetail.getShop_review().getReview_list() != null &&
                mShopDetail.getShop_review().getReview_list().size() > 0) {
            mReviewTabUtil.setListData(mShopDetail.getShop_review().getReview_list());
            // The first batch follows the same paging rule as later loads: more than 25 items
            // means another page exists. With 26 items the last one is dropped, 25 are shown and
            // the list is not at its end; with 25 or fewer the list is at its end.
            if (mReviewTabUtil.getListData().size() <= 25)
                mReviewTabUtil.setListEndState(true);
            else {
                mReviewTabUtil.getListData().remove(mReviewTabUtil.getListData().size() - 1);
                mReviewTabUtil.setListEndState(false);
            }
            loadDataEnd();
            if (mAdapter != null)
                mHandler.sendEmptyMessage(4);
        } else {
            // With no reviews received, only the empty layout is shown; the list and its footer
            // stay hidden.
            mNoReviewLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected() {
        // mShopDetail is null until initTabPage has run, so selecting the tab before then does
        // nothing.
        if (mShopDetail!= null) {
            tabRootView.setVisibility(View.VISIBLE);
            // Stores the review tab index in the activity intent, the same value this tab passes to
            // StoreDetailReviewRateUI.
            mActivity.getIntent().putExtra("tab_index", StoreDetailTabActivity.TAB_INDEX_REVIEW);
            // tabResume
            onPageResume();
        }
    }

    /**
     * 리뷰수 갱신
     */
    private void setReviewCount() {
        String resvNum = mShopDetail.getShop_info().getReview_Cnt();
        String reserv = resvNum + "개의 리뷰가 있습니다.";
        SpannableStringBuilder spsb = new SpannableStringBuilder(reserv);
        // Only the count part of the text is colored. For "12" the span covers characters 0 to 2,
        // and the rest of the sentence keeps the default color.
        spsb.setSpan(new ForegroundColorSpan(Color.rgb(255, 66, 0)), 0, resvNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mReviewCountText.setText(spsb);
    }

    @Override
    public void onResume() {
        if (mListView != null) {
            // Restores the row and pixel offset saved in onPause, so the list reopens where the
            // user left it.
            mListView.setSelectionFromTop(mLastViewedPosition, mTopOffset);
        }
        onPageResume();
    }

    @Override
    public void onPause() {
        if (mListView != null) {
            // Saves the first visible row and how far its top edge sits from the list top. The
            // offset is 0 when the list has no child views.
            mLastViewedPosition = mListView.getFirstVisiblePosition();
            View v = mListView.getChildAt(0);
            mTopOffset = (v == null) ? 0 : v.getTop();
        }
        doRecycle();
    }

    /**
     * Refreshes the adapter and reloads the rating images, which doRecycle may have released while
     * the tab was paused or hidden.
     */
    private void onPageResume() {
        if (mAdapter != null)
            mHandler.sendEmptyMessage(4);

        if (mReviewRateUI != null) {
            Util.QLog(Util.LOG_ERROR, ">>>>>>>>>> mReviewRateUI.reLoadReviewImage()");
            mReviewRateUI.reLoadReviewImage();
        }
    }

    private void doRecycle() {
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>> StoreDetailReviewTab.doRecycle()");
        if (mReviewRateUI != null)
            mReviewRateUI.doRecycle();
        // The adapter's images are released only when it holds some and the shared isRecycle flag
        // allows it.
        if (mAdapter != null && mAdapter.getRecycleListSize() > 0 && mCommonData.isRecycle)
            mAdapter.recycle();

        // Asks the VM to collect garbage right after the images are released.
        System.gc();
    }

    @Override
    public void onTabUnSelected() {
        tabRootView.setVisibility(View.GONE);
        doRecycle();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * UI 생성
     */
    private void initLayout() {
        mNoReviewLayout = (ScrollView) tabRootView.findViewById(R.id.noReviewLayout);

        mReviewWriteBtn = (ImageButton) tabRootView.findViewById(R.id.reviewWriteImgBtn);
        mReviewWriteBtn.setOnClickListener(onClickListener);

        mListView = (ListView) tabRootView.findViewById(R.id.listView);
        // The adapter wraps the helper's list object itself, so clearing, appending or removing
        // items there shows up after notifyDataSetChanged.
        mAdapter = new StoreDetailReviewListAdapter(mActivity, mReviewTabUtil.getListData(), mShopDetail.getShop_info());
        mAdapter.setOnReviewUpdateListener(new StoreDetailReviewListAdapter.onReviewUpdateListener() {
            @Override
            public void onUpdateItem(Review_Item item, int state) {
                mActivity.onReviewItemUpdate(item, state, mTabIndex);
            }
        });

        // The header and footer are added before setAdapter; older Android versions refuse
        // addHeaderView once an adapter is set.
        setHeader();

        setFooter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Header 생성
     */
    private void setHeader() {
        // When the header already exists, it is not inflated or added again; only the rating view
        // is reloaded and the count text reset.
        if (mHeader != null) { // 이미 리스트에 붙어 있는 상태라면 리뷰율 내용만 갱신한다.
            mReviewRateUI.reloadView(mShopDetail);
        } else {
            mHeader = mActivity.getLayoutInflater().inflate(R.layout.detail_store_review_header, null, false);

            mNoReviewWriteBtn = (ImageButton) mHeader.findViewById(R.id.reviewWriteBtn);
            mNoReviewWriteBtn.setOnClickListener(onClickListener);

            mOrderButton = (ImageButton) mHeader.findViewById(R.id.review_order);
            mOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sort popup receives mHandler, whose cases 10801 and 10802 apply date or
                    // like ordering.
                    Util.showReviewOrderPopup2((TabGroupActivity) mActivity.getParent(), mCommonData, mHandler);
                }
            });

            mReviewRateInclude = mHeader.findViewById(R.id.detail_store_review_rate);
            mReviewCountText = (TextView) mHeader.findViewById(R.id.reviewCntText);

            // The header becomes list position 0, so scrolling to the top shows the rating and the
            // count.
            mListView.addHeaderView(mHeader);
            mReviewRateUI = new StoreDetailReviewRateUI(mActivity, mReviewRateInclude, mShopDetail, StoreDetailTabActivity.TAB_INDEX_REVIEW);
        }

        setReviewCount();
    }

    /**
     * 추가 데이터 호출 화면 구성
     */
    private void setFooter() {
        // The footer is inflated and attached only while mFooter is null, so the list never gets a
        // second footer.
        if (mFooter == null) {
            mFooter = mActivity.getLayoutInflater().inflate(R.layout.list_item_more, null, false);

            mBtnMoreList = (ImageButton) mFooter.findViewById(R.id.moreBtn);
            mBtnMoreList.setOnClickListener(onClickListener);

            mBtnTopShort = (ImageButton) mFooter.findViewById(R.id.topBtn);
            mBtnTopShort.setOnClickListener(onClickListener);
            mBtnTopLong = (ImageButton) mFooter.findViewById(R.id.topBtn2);
            mBtnTopLong.setOnClickListener(onClickListener);

            mListView.addFooterView(mFooter, null, true);
        }
    }

    /**
     * 데이터 로드가 끝났을 경우..
     */
    private void loadDataEnd() {
        if (mReviewTabUtil.getListData().size() == 0) { // 등록된 리뷰가 없습니다.
            mListView.setVisibility(View.GONE);
            mNoReviewLayout.setVisibility(View.VISIBLE);
        } else {
            mNoReviewLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // With fewer than 4 reviews, the footer is detached and mFooter cleared, so a 3-item
            // list shows no more or top buttons.
            if (mReviewTabUtil.getListData().size() < 4) {
                mListView.removeFooterView(mFooter);
                mFooter = null;
            } else if (!mReviewTabUtil.isListEnd()) {
                mBtnMoreList.setVisibility(View.VISIBLE);
                mBtnTopShort.setVisibility(View.VISIBLE);
                mBtnTopLong.setVisibility(View.GONE);
            } else {
                mBtnMoreList.setVisibility(View.GONE);
                mBtnTopShort.setVisibility(View.GONE);
                mBtnTopLong.setVisibility(View.VISIBLE);
            }

            if (mAdapter != null)
                mHandler.sendEmptyMessage(4);
        }
        // The progress bar and the loading popup are closed in both branches, including after an
        // empty result.
        Util.progressbarEnd();
        Util.dismissLoadingPopup(mCommonData);
    }

    /**
     * 좋아요, 삭제시 adapter item 업데이트
     *
     * @param reviewItem
     * @param state
     */
    public void notifyReviewItemSetChanged(Review_Item reviewItem, int state) {
        // 상태코드에 따라 로컬 리스트를 업데이트한다.
        List<Review_Item> list = mReviewTabUtil.getListData();
        // An explicit iterator lets itr.remove delete items during the loop without a
        // ConcurrentModificationException.
        Iterator<Review_Item> itr = list.iterator();
        while (itr.hasNext()) {
            Review_Item item = itr.next();
            // Items are matched by review sequence. The loop does not stop at the first match, so
            // every item with that sequence is updated. States other than DELETE and LIKE leave
            // the list unchanged.
            if (item.getShop_Review_Seq().equals(reviewItem.getShop_Review_Seq())) {
                if (state == Config.ReviewItemUpdateStateCode.DELETE.code) {
                    itr.remove();
                } else if (state == Config.ReviewItemUpdateStateCode.LIKE.code) {
                    item.setLike_Cnt(reviewItem.getLike_Cnt());
                    item.setLike_Yn(reviewItem.getLike_Yn());
                }
            }
        }

        // UI 업데이트
        if (mAdapter != null)
            mHandler.sendEmptyMessage(4);
    }

    /**
     * The handler is bound to the looper of the thread that constructs this tab, and that is where
     * adapter refreshes and layout changes run.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by the helper after it has appended a page on the UI thread, so loadDataEnd
                // sees the new list size.
                case 2: // 정보 추가
                    Shop_review shopReview = (Shop_review) msg.obj;
                    loadDataEnd();
                    break;
                case 4: // UI 변경
                    // Callers check that mAdapter is not null before sending 4; this case relies
                    // on that.
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1000:
                    Util.progressbarEnd();
                    mAdapter.notifyDataSetChanged();
                    break;
                /* 목록 정렬 코드 시작 */
                case 10801:
                    // A sort change swaps the button image, clears the shared list and reloads
                    // from offset 0 in the new order.
                    mReviewTabUtil.changeOrderType(mOrderButton, R.drawable.reviewlist_btn_align_date2, "reg");
                    break;
                case 10802:
                    mReviewTabUtil.changeOrderType(mOrderButton, R.drawable.reviewlist_btn_align_like2, "like");
                    break;
                /* 목록 정렬 코드 끝 */
            }
        }
    };

    private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both write buttons, one in the empty layout and one in the header, lead to the
            // activity's review-write check.
            switch (v.getId()) {
                case R.id.reviewWriteBtn:
                case R.id.reviewWriteImgBtn: // 주문 리뷰 작성

                    mActivity.checkReviewWrite();
                    break;
                case R.id.moreBtn: // 더보기 버튼 클릭
                    // Loads the next page, starting at the current list size.
                    mReviewTabUtil.doDataLoadStart();
                    break;
                case R.id.topBtn:
                case R.id.topBtn2: // TOP 버튼 클릭
                    // Position 0 is the header, so this jumps to the very top of the tab.
                    mListView.setSelection(0);
                    break;
            }
        }
    };

}
