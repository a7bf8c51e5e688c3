/*
 * Full-screen activity that pages through the shared StoreDetailReviewImages.REVIEW_LIST_DATA
 * list, opening at the intent's initPosition for the shop given as shopNo. The left and right
 * buttons move one page at a time, with a 500 ms lock between moves. Selecting the last page while
 * REVIEW_LIST_MORE_DATA is set runs RequestReviewImages, which appends the next batch to the
 * shared list and refreshes the adapter. mHandler ties these steps together: it releases the
 * button lock, stops a pending fetch when the loading dialog sends message 8, and turns error
 * messages into a popup.
 */
package com.renrinex.etc.storedetail.sub.reviewimage;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.renrinex.R;
import com.galradex.json.ReviewImagesData;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

public class StoreDetailReviewImagesPager extends FragmentActivity implements View.OnClickListener {
    
    private ViewPager mPager;
    private ImageButton mIbLeft;
    private ImageButton mIbRight;
    private StoreDetailReviewImagesPagerAdapter mAdapter;
    private String mShopNo;
    private LoadingAnimation mLoading;
    private final int DIRECTION_LEFT = 1;
    private final int DIRECTION_RIGHT = 2;
    
    /**
     * Set after an arrow moves the pager and cleared by message 10850 500 ms later, so rapid taps
     * move at most one page per half second.
     */
    private boolean mButtonClickBlock = false;
    
    CommonData mCommonData; 
    Network mNetwork;
    UserInfoSharedPreferences mUserInfo;
    
    /**
     * Set in onDestroy or by message 8, and cleared when a fetch starts; a fetch that finishes
     * while it is true changes nothing.
     */
    private boolean isStop = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_store_review_images_pager);
        
        mNetwork = new Network(getBaseContext());
        mCommonData = CommonData.getInstance();
        mUserInfo = new UserInfoSharedPreferences(getBaseContext(), Context.MODE_PRIVATE);
        
        Intent intent = getIntent();
        int initPosition = intent.getIntExtra("initPosition", 0);
        mShopNo = intent.getStringExtra("shopNo");
        
        mAdapter = new StoreDetailReviewImagesPagerAdapter(getSupportFragmentManager());
        mPager = (ViewPager)findViewById(R.id.detail_store_review_images_pager);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(onPageChangeListener);
        mPager.setCurrentItem(initPosition);
        
        ImageButton ibClose = (ImageButton)findViewById(R.id.detail_store_review_images_pager_close_ib);
        mIbLeft = (ImageButton)findViewById(R.id.detail_store_review_images_pager_left_ib);
        mIbRight = (ImageButton)findViewById(R.id.detail_store_review_images_pager_right_ib);
        
        ibClose.setOnClickListener(this);
        mIbLeft.setOnClickListener(this);
        mIbRight.setOnClickListener(this);
    }

    
    @Override
    protected void onPause() {
        super.onPause();
        
        // Hands the fragment views collected by the pager adapter to Util.doRecycle each time the
        // activity leaves the foreground, then asks for a garbage collection.
        mAdapter.recycle();
        
        System.gc();
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStop = true;
    }
       
    
    @Override
    public void finish() {
        super.finish();
    }

    
    private void setCurrentItem(int direction) {
        if(mButtonClickBlock == false) {
            int itemPosition = mPager.getCurrentItem();
            // Moves stay inside 0 to count - 1, e.g. RIGHT from page 3 of 5 goes to 4 and locks
            // the buttons. LEFT at page 0 or RIGHT at the last page leaves the index as it is, so
            // no lock is set.
            if(direction == DIRECTION_LEFT && itemPosition > 0) {
                itemPosition--;
            }
            else if(direction == DIRECTION_RIGHT && itemPosition < mAdapter.getCount() -1 ) {
                itemPosition++;
            }
            
            if(itemPosition != mPager.getCurrentItem()) {
                mPager.setCurrentItem(itemPosition);
                mButtonClickBlock = true;
                mHandler.sendEmptyMessageDelayed(10850, 500);
            }
        }
    }
    
    
    private void showExceptionNoti(String message) {
        // mLoading must already have been created by a fetch, since it is dismissed before the
        // popup appears.
        mLoading.dismiss();
        Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, mHandler, null, message, getString(R.string.close), 0);
    }
    
    
    void changePagingButtonsState() {
        // Shows or hides both arrows together, based on the left arrow's current visibility.
        if(mIbLeft.getVisibility() == View.GONE) {
            mIbLeft.setVisibility(View.VISIBLE);    
            mIbRight.setVisibility(View.VISIBLE);    
        }
        else {
            mIbLeft.setVisibility(View.GONE);   
            mIbRight.setVisibility(View.GONE);
        }
    }    
    

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffest, int positionOffestPixel) {}

        @Override
        public void onPageSelected(int position) {
            // Loading starts when the last page is selected, e.g. page 24 of 25, and only while
            // the previous reply said more data exists.
            if(position == mAdapter.getCount() - 1 && StoreDetailReviewImages.REVIEW_LIST_MORE_DATA == true) {
                RequestReviewImages task = new RequestReviewImages();
                task.execute();
            }
        }
    };

  
    //===========================================================
    // BUTTON CLICK
    //===========================================================
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.detail_store_review_images_pager_close_ib:
                finish();
                break;
                
            case R.id.detail_store_review_images_pager_left_ib:
                setCurrentItem(DIRECTION_LEFT);
                break;
                
            case R.id.detail_store_review_images_pager_right_ib:
                setCurrentItem(DIRECTION_RIGHT);
                break;
        }
        
    }
    
    
    //===========================================================
    // NETWORKING
    //===========================================================
    class RequestReviewImages extends AsyncTask<Integer, Void, String> {
        
        @Override
        protected void onPreExecute() {
            isStop = false;
            mLoading = new LoadingAnimation(StoreDetailReviewImagesPager.this, mHandler, true).createDialog();
            mLoading.show();
        }
        
        @Override   
        protected void onCancelled() {
            mLoading.cancel();
        }
        
        protected String doInBackground(Integer... params) {
            // The offset is the current size of the shared list, and the user id is Guest when no
            // one is logged in.
            String strResult = mNetwork.requestReviewImages(mShopNo, mUserInfo.getLoginState() ? mUserInfo.getUserId() : "Guest", 
                    mCommonData.configData.getDeviceID(), StoreDetailReviewImages.REVIEW_LIST_DATA.size(), 26);
            return strResult;
        }
        
        protected void onPostExecute(String result) {
            // 조회 취소되면 실행 되지 않도록 
            if(isStop != true) {
                // mHandler is given to UtilJson as its exception handler; a null parse result
                // skips the update but still cancels the dialog.
                UtilJson<ReviewImagesData> json = new UtilJson<ReviewImagesData>().setExceptionHandler(mHandler);
                ReviewImagesData data = json.fromJson(result, ReviewImagesData.class);
                if(data != null) {
                    if(data.imageList.size() > 0) {
                        // Up to 25 items are appended, while the request passes 26; a reply longer
                        // than 25 sets REVIEW_LIST_MORE_DATA. For example, 26 items keep 25 and
                        // leave more data on, and 12 items keep all 12 and turn it off. An empty
                        // list leaves the flag as it was.
                        int max = data.imageList.size() < 25 ? data.imageList.size() : 25;
                        StoreDetailReviewImages.REVIEW_LIST_DATA.addAll(data.imageList.subList(0, max));
                        if(data.imageList.size() > 25) {
                            StoreDetailReviewImages.REVIEW_LIST_MORE_DATA = true; 
                        }
                        else {
                            StoreDetailReviewImages.REVIEW_LIST_MORE_DATA = false;
                        }
                    }
                    
                    // getCount reads the shared list, so this refresh lets the pager reach the new
                    // pages.
                    mAdapter.notifyDataSetChanged();
                }
                
                mLoading.cancel();
            }
        }
        
    }

    //===========================================================
    // HANDLER
    //===========================================================
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch(msg.what) {
                
                case 10850:
                    mButtonClickBlock = false;
                    break;
                    
                case 8:
                    mLoading.dismiss();
                    isStop = true;
                    break;
                    
                // Each of these codes ends in the same popup through showExceptionNoti, which
                // differ only in the message shown.
                case 11010:
                case 11011:
                case 11012:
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


    

}
