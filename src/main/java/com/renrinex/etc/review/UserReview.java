/*
 * Shows one member's reviews in a list that loads more pages as the user scrolls. onCreate reads
 * the member and device ids and nickname from the Intent, adds the header and progress footer, and
 * starts a RequestReviewData task. Each task fetches up to 25 reviews, starting at the current
 * list size. Its onPostExecute appends them, fills the header on the first page, and records the
 * server total. The scroll listener starts the next page when the end of the list is reached,
 * gated by mHasRequestedMore, and the refresh button clears everything and reloads. Errors arrive
 * as mHandler messages, and showExceptionNoti shows a toast or a popup depending on whether rows
 * already exist.
 */
package com.renrinex.etc.review;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.component.OvalDrawable;
import com.galradex.config.Config;
import com.galradex.item.UserInfoItem;
import com.galradex.json.UserReviewData;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.Random;

/**
 * 회원의 리뷰 목록을 보여주는 클래스
 */
public class UserReview extends Activity implements View.OnClickListener{
    private TextView mTitle;
    private TextView mReviewCount;
    private LinearLayout mLlNodata;
    private LinearLayout mFooter;
    private ImageView mUserThumbnail;
    private ImageView mUserGrade;

    // network
    private Network mNetwork;
    private ImageLoader mImageLoader;

    private ReviewAdapter mAdapter;
    private CommonData mCommonData;
    private GoogleAnalyticsManager gam;

    private ListView mListView;

    /**
     * Shared by the adapter and the task. Its size is also the paging offset sent with each
     * request, so clearing it restarts paging from zero.
     */
    private ArrayList<Review_Item> mReviewList;

    private String mMemId;
    private String mDvcId;
    private String mNickName;
    /**
     * Total review count reported by the server. onPostExecute compares it with mReviewList.size()
     * to decide whether more pages remain.
     */
    private int mListTotal;

    /**
     * Created only when a task starts while the list is empty, so it stays null until the first
     * page request begins.
     */
    private LoadingAnimation mLoading;

    /**
     * Holds the most recently started task. A new instance is made for each page and each refresh,
     * because an AsyncTask instance can run only once.
     */
    private RequestReviewData mAsyncTask;

    private boolean isStop = false;
    private View mMoreListFooter;

    // more 데이터 받아오기 위해 필요
    private boolean mHasRequestedMore = true;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_review);

        // google analytics
        gam = GoogleAnalyticsManager.getInstance();
        gam.sendScreenView(this.getClass().getSimpleName());

        Intent intent = getIntent();
        mDvcId = intent.getStringExtra("dvcId");
        mMemId = intent.getStringExtra("memId");
        mNickName = intent.getStringExtra("nickName");

        mImageLoader = ImageLoader.getInstance();
        mNetwork = new Network(getBaseContext());
        mCommonData = CommonData.getInstance();

        // 컴포넌트 초기화
        mListView = (ListView)findViewById(R.id.user_review_listview);
        mTitle  = (TextView)findViewById(R.id.user_review_title);
        mLlNodata = (LinearLayout)findViewById(R.id.user_review_nodata_ll);
        ImageButton ibRefresh = (ImageButton)findViewById(R.id.user_review_refresh_ib);
        ibRefresh.setOnClickListener(this);

        // 데이터 관련
        mReviewList = new ArrayList<Review_Item>();
        // The adapter holds the same list object, so rows added to mReviewList appear after
        // notifyDataSetChanged. It is built with the parent activity, which other code casts to
        // TabGroupActivity.
        mAdapter = new ReviewAdapter(getParent(), mReviewList, false);

        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        addtHeader();
        addMoreListFooter();

        mListView.setAdapter(mAdapter);
        mAsyncTask = new RequestReviewData();
        // mHasRequestedMore starts true, so the scroll listener cannot start a second load until
        // this first page reports that more remain.
        mAsyncTask.execute();
    }

    /**
     * 리뷰 리스트 헤더 추가
     */
    private void addtHeader() {
        View header = getLayoutInflater().inflate(R.layout.user_review_header, null, false);
        mReviewCount = (TextView)header.findViewById(R.id.user_review_header_count);
        mUserThumbnail = (ImageView)header.findViewById(R.id.user_review_header_thumbnail);
        mUserGrade = (ImageView)header.findViewById(R.id.user_review_header_grade_icon);

        LinearLayout info = (LinearLayout)header.findViewById(R.id.user_review_header_info);
        final Random random = new Random();
        // nextInt(7) returns 0 to 6. For example, 3 selects the bg4 background.
        int index = random.nextInt(7);
        int resId = 0;
        switch (index) {
        case 0: 
            resId = R.drawable.user_review_header_bg1;
            break;
        case 1: 
            resId = R.drawable.user_review_header_bg2;
            break;
        case 2: 
            resId = R.drawable.user_review_header_bg3;
            break;
        case 3: 
            resId = R.drawable.user_review_header_bg4;
            break;
        case 4: 
            resId = R.drawable.user_review_header_bg5;
            break;
        case 5: 
            resId = R.drawable.user_review_header_bg6;
            break;
        case 6: 
            resId = R.drawable.user_review_header_bg7;
            break;
        case 7: 
            resId = R.drawable.user_review_header_bg8;
            break;
        default:
            break;
        }
        info.setBackgroundResource(resId);
        // The header is added as not selectable, so taps on it are not list item clicks.
        mListView.addHeaderView(header, null, false);
    }

    private void addMoreListFooter() {
        // The footer view stays in the list permanently. Only the inner mFooter layout is shown or
        // hidden to signal that a page is loading.
        View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
        mFooter = (LinearLayout)footerView.findViewById(R.id.list_dymmy);
        mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
        mFooter.addView(mMoreListFooter);
        mListView.setOnScrollListener(onScrollListener);
        mListView.addFooterView(footerView, null, true);
    }

    // 데이터 송수신 실패
    private void loadDataFail() {
        // Reached only when parsing failed with no rows loaded. The title then comes from the
        // Intent nickname instead of server data.
        mListView.setVisibility(View.GONE);
        mLlNodata.setVisibility(View.VISIBLE);

        if(mNickName != null && mNickName.length() > 0) {
            // The nickname is trimmed before the suffix is added. For example, " abc " becomes
            // "abc님의 리뷰".
            mTitle.setText(mNickName.trim().toString() + "님의 리뷰");
        } else {
            mTitle.setText("손님의 리뷰");
        }
    }

    /** 데이터 송수신 성공
     * @param moreList - 더 불러올 데이터가 남아 있는지 여부
     */
    private void loadDataSuccess(boolean moreList) {
        // 더 보기 부분 아래 로딩 footer 숨김
        mFooter.setVisibility(View.GONE);

        // 로딩 끝났으므로 mHasRequestedMore 초기화
        if(moreList) mHasRequestedMore = false;
    }

    // 회원 정보 설정
    private void setUserInfo(UserInfoItem userInfo) {
        if(userInfo != null) {
            // When no equals this fixed string, the guest title and no-member icon are used.
            // Otherwise the name and grade are shown. no must be non-null here.
            if(userInfo.no.equals("000000000000")) {
                mTitle.setText("손님의 리뷰");
                mUserGrade.setBackgroundResource(R.drawable.user_review_grade_no_member);
            } else {
                if(userInfo.nickName != null && userInfo.nickName.length() > 0) {
                    mTitle.setText(userInfo.nickName.trim().toString() + "님의 리뷰");
                } else {
                    // Used when the nickname is null or empty. id must then be non-null.
                    mTitle.setText(userInfo.id.trim().toString() + "님의 리뷰");
                }

                // 등급
                if(Config.MemGrade.WHITE.code.equals(userInfo.gradeCode)) {
                    mUserGrade.setBackgroundResource(R.drawable.user_review_grade_white);
                } else if(Config.MemGrade.RED.code.equals(userInfo.gradeCode)) {
                    mUserGrade.setBackgroundResource(R.drawable.user_review_grade_red);
                } else if(Config.MemGrade.PURPLE.code.equals(userInfo.gradeCode)) {
                    mUserGrade.setBackgroundResource(R.drawable.user_review_grade_purple);
                } else if(Config.MemGrade.BLACK.code.equals(userInfo.gradeCode)) {
                    mUserGrade.setBackgroundResource(R.drawable.user_review_grade_black);
                }
            }

            // 프로필 사진
            mImageLoader.loadImage(userInfo.photoHost + "/" + userInfo.photoPath + "/" + userInfo.photoFile, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The grade icon is made visible once the thumbnail attempt ends, whether it
                    // succeeds, fails or is cancelled.
                    mUserGrade.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The loaded bitmap is drawn as an oval with a white border. The border's
                    // width is 3dp converted to pixels for this screen.
                    Drawable drawable = new OvalDrawable(loadedImage)
                    .drawGradation(UtilScreen.getPxFromDp(getBaseContext(), 3.0f), Color.WHITE);
                    mUserThumbnail.setImageDrawable(drawable);
                    mUserGrade.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    mUserGrade.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Inflates the custom toast layout, sets the message, and shows it briefly in the center of
     * the screen.
     */
    private void showToast(String msg) {
        // 커스텀 토스트 띄우기           
        LayoutInflater inflaterToast = getLayoutInflater();
        View layoutToast = inflaterToast.inflate(R.layout.cust_toast,null);
        TextView tvToast = (TextView)layoutToast.findViewById(R.id.tv_name1);
        tvToast.setText(msg);
        Util.showToast(this, layoutToast, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    /**
     * 예외처리 시 해당 메시지를 띄움
     */
    private void showExceptionNoti(String message) {
        // 로딩화면을 없애줌
        if(mLoading != null) {
            // Closes the first-page loading dialog if it is still up, so the error message is not
            // hidden behind it.
            if(mLoading.isShowing()) mLoading.dismiss();
        }

        // 더 보기에 의한 로딩이 예외처리된 경우
        mFooter.setVisibility(View.GONE);

        // 리스트에 데이터가 있을 경우(더 보기 로딩 예외처리)
        if(mReviewList.size() > 0) {
            // Rows already exist, so a more-page load failed. A toast reports it and leaves the
            // list usable. With an empty list, a popup with a close button is shown through
            // mHandler instead.
            showToast(message);
        } else {
            Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, mHandler, null, message, getString(R.string.close), -1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the running task means onCancelled runs instead of onPostExecute, so no
        // result is applied to views that are being torn down.
        if(!mAsyncTask.isCancelled()) mAsyncTask.cancel(true);
        if(mLoading.isShowing()) mLoading.dismiss();

        // Recycles resources held by the view tree before requesting garbage collection.
        Util.doRecycle(getWindow().getDecorView());
        System.gc();
    }

    /**
     * AsynTask - 회원의 리뷰 목록을 가져옴.
     */
    class RequestReviewData extends AsyncTask<Integer, Void, String>{

        @Override
        protected void onPreExecute() {
            isStop = false;

            // 초기 로딩 시(리스트가 아무것도 없는 경우) 로딩 화면을 띄움
            if(mReviewList.size() == 0) {
                // The dialog covers only the first page. Later pages show progress in the list
                // footer instead.
                mLoading = new LoadingAnimation((TabGroupActivity)getParent(), mHandler, true).createDialog();
                mLoading.show();
            }
        }

        @Override
        protected void onCancelled() {
            // 쓰레드가 cancel이 되면 로딩캔슬
            if(mLoading != null) {
                // Closes the first-page dialog when the task is cancelled, for example by refresh
                // or onDestroy.
                if(mLoading.isShowing()) mLoading.cancel();
            }
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Runs off the UI thread. It passes the current list size and 25, so with 50 rows
            // loaded the next request starts at 50.
            return mNetwork.loadHttpMemReviewList("", mMemId, mDvcId, mReviewList.size(), 25);
        }

        @Override
        protected void onPostExecute(String result) {
            if(!isStop) {
                // Parse problems are reported to mHandler, whose 110xx codes route to
                // showExceptionNoti.
                UtilJson<UserReviewData> json = new UtilJson<UserReviewData>().setExceptionHandler(mHandler);
                UserReviewData data = json.fromJson(result, UserReviewData.class);
                if(data != null) {
                    mListView.setVisibility(View.VISIBLE);
                    mLlNodata.setVisibility(View.GONE);

                    // Only the first page fills the header's user info and the total count.
                    if(mReviewList.size() == 0) {
                        setUserInfo(data.userInfo);

                        if(data.reviewInfo != null)
                            mReviewCount.setText("("+data.reviewInfo.getTotal_Cnt()+")");
                    }

                    if(data.reviewList != null)
                        mReviewList.addAll(data.reviewList);

                    if(data.reviewInfo != null)
                        mListTotal = data.reviewInfo.getTotal_Cnt();
                    
                    // Example: with a total of 60 and 50 rows, loadDataSuccess(true) clears
                    // mHasRequestedMore so scrolling can load again. With 60 of 60 the flag stays
                    // true and loading stops. An empty result switches to the no-data view.
                    if(mReviewList.size() != 0) {
                        if(mReviewList.size() < mListTotal) {
                            loadDataSuccess(true);
                        } else {
                            loadDataSuccess(false);
                        }
                    } else {
                        loadDataSuccess(false);
                        mListView.setVisibility(View.GONE);
                        mLlNodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed more-page load keeps the rows already shown. The no-data view
                    // appears only when nothing has loaded.
                    if(mReviewList.size() == 0) {
                        loadDataFail();
                    }
                }

                // Runs after every response, including failures, so the list matches mReviewList.
                mAdapter.notifyDataSetChanged();

                // Dialog가 떠있으면 종료시켜줌
                if(mLoading != null) {
                    if(mLoading.isShowing()) mLoading.cancel();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.user_review_title:
            mListView.setSelection(0);
            break;
        case R.id.user_review_refresh_ib:
            // Refresh cancels any pending task and empties the list. It sets the flag true so the
            // scroll listener stays idle until the new first page reports more, then starts a
            // fresh task.
            if(!mAsyncTask.isCancelled()) mAsyncTask.cancel(true);
            mReviewList.clear();
            mAdapter.notifyDataSetChanged();
            mHasRequestedMore = true;
            mFooter.setVisibility(View.GONE);
            mAsyncTask = new RequestReviewData();
            mAsyncTask.execute();
            break;
        }
    }


    // listener 
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages come from the loading dialog, the notice popup and the JSON parser. Code 10
            // closes the activity. Codes 11010 to 11012 show the network message, 11013 shows the
            // text in msg.obj, and 11014 shows the load message.
            switch(msg.what) {
            case 10:
                finish();
                break;
            case 11010:   // network exception
            case 11011:   // network exception
            case 11012:   // network exception
                showExceptionNoti(getResources().getString(R.string.exception_network));
                break;
            case 11013:
                showExceptionNoti((String)msg.obj);
                break;
            case 11014:
                showExceptionNoti(getResources().getString(R.string.exception_load));
                break;
            }
        }
    };


    /**
     * 리스트 - more 스크롤 리스너
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 화면에 리스트 끝부분이 보이면 더 보기 요청
            if(!mHasRequestedMore && mReviewList.size() > 0) {
                // totalItemCount includes the header and footer. For example, first 20 and visible
                // 6 give 26, and a total of 27 means 26 >= 26, so the next page starts.
                int lastInScreen = firstVisibleItem + visibleItemCount;  

                if(lastInScreen >= totalItemCount - 1) {  
                    // The flag is set before execute so further scroll callbacks during this load
                    // do not start duplicate tasks.
                    mHasRequestedMore = true;
                    mFooter.setVisibility(View.VISIBLE);
                    mAsyncTask = new RequestReviewData();
                    mAsyncTask.execute();
                }
            } else if(mHasRequestedMore && mReviewList.size() < mListTotal) {
                // Covers a failed page load: showExceptionNoti hides the footer but leaves the
                // flag true. Scrolling away from the end clears the flag, so reaching the end
                // again retries.
                if(mFooter.getVisibility() == View.GONE) {
                    int lastInScreen = firstVisibleItem + visibleItemCount;  

                    if(lastInScreen < totalItemCount - 1) {
                        mHasRequestedMore = false;
                    }
                }
            }

        }
    };
}
