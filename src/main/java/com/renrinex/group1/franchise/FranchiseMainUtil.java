/*
 * Loads the franchise list page by page on a background thread and keeps the accumulated rows for
 * the caller. doDataLoadStart starts a FranchiseMainLoader, which requests 30 rows starting at the
 * current list size and parses the JSON. On the UI thread it then appends the rows, stores the
 * list in CommonData and sends message 2 to the caller's handler. A generation counter drops pages
 * from loads started before the latest popup-style reload. Parse or network failures reach
 * mExceptionHandler, which closes the loading popup and shows a notice.
 */
package com.renrinex.group1.franchise;

import android.os.Handler;
import android.os.Message;

import com.renrinex.R;
import com.galradex.json.franchise.FranchiseMainData;
import com.galradex.json.franchise.FranchiseMainDataItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

public class FranchiseMainUtil
{
    // 에러 핸들러
    private Handler mExceptionHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

            // 네트워크 예외
            case 11010:
            case 11011:
            case 11012:
                showExceptionNoti(mActivity.getResources().getString(R.string.exception_network));
                break;
            case 11013:
                showExceptionNoti((String)msg.obj);
                break;
            case 11014:
                showExceptionNoti(mActivity.getResources().getString(R.string.exception_load));
                break;
            }
        }
    };

    private TabGroupActivity mActivity;
    private CommonData mCommonData;

    /**
     * Rows loaded so far; its size is the start index of the next page request.
     */
    private List<FranchiseMainDataItem> mFranchiseMainList;
    private boolean isMoreAvailableList = true;

    public final int PROGRESS_TYPE_POPUP_ANIMATION = 1;
    public final int PROGRESS_TYPE_BOTTOM_ANIMATION = 2;

    private Handler mHandler = null;
    /**
     * Read by the loader after its network call; true makes that load skip parsing and delivery,
     * and each doDataLoadStart resets it to false.
     */
    public boolean mThreadStop = false;
    /**
     * Raised on each popup-style reload; a loader captures the value when it is constructed and
     * compares it again before applying a page.
     */
    private volatile int mGeneration = 0;

    public FranchiseMainUtil(TabGroupActivity activity, CommonData commonData, Handler handler)
    {
        mActivity = activity;
        mCommonData = commonData;
        
        mHandler = handler;

        // A list cached in CommonData is reused, so paging continues after the rows already loaded
        // rather than from index 0.
        if (mCommonData.getTempFranchiseMainItemList() != null)
        {
            mFranchiseMainList = mCommonData.getTempFranchiseMainItemList();
        }
        else
        {
            mFranchiseMainList = new ArrayList<FranchiseMainDataItem>();
        }
    }

    public void doDataLoadStart(int progressType)
    {
        // The popup type is a full reload: the generation bump makes any loader still in flight
        // discard its page, and clearing the list restarts paging at index 0. Any other type, such
        // as the bottom animation, appends the next page to the current rows.
        if (progressType == PROGRESS_TYPE_POPUP_ANIMATION)
        {
            mGeneration++;
            mFranchiseMainList.clear();

            showLoadingPopup();
        }

        FranchiseMainLoader offloading = new FranchiseMainLoader();
        offloading.setDaemon(true);

        mThreadStop = false;
        offloading.start();
    }

    public List<FranchiseMainDataItem> getListData()
    {
        return mFranchiseMainList;
    }

    private class FranchiseMainLoader extends Thread
    {
        private final int mLoadGeneration = mGeneration;

        @Override
        public void run()
        {
            Network mNetwork = new Network(mActivity);
            
            // With 60 rows already loaded this requests rows from index 60, the third page of 30.
            int startIndex = mFranchiseMainList.size();

            // 페이징 - 프랜차이즈 목록 로딩 (30개씩)
            String result = mNetwork.requestFranchiseMainList(mCommonData.franchiseCategory, startIndex, 30);

            Util.QLog(Util.LOG_DEBUG, "FranchiseMainUtil Loader : result " + result);
            
            // thread가 종료되었는지 확인 후 결과를 처리한다.
            if (mThreadStop == false)
            {
                UtilJson<FranchiseMainData> mUtilJson = new UtilJson<FranchiseMainData>();
                mUtilJson.setExceptionHandler(mExceptionHandler);
                
                final FranchiseMainData franchiseMainData = mUtilJson.fromJson(result, FranchiseMainData.class);
                if (franchiseMainData != null)
                {
                    // A full page of 30 means more may follow, while a short page such as 12 rows
                    // marks the end. A stale load leaves the flag alone so it cannot overwrite the
                    // value set by the current reload.
                    if (mLoadGeneration == mGeneration)
                        isMoreAvailableList = franchiseMainData.franchiseMainList.size() < 30 ? false : true;

                    mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run()
                        {
                            // Example: a load captured generation 1, then a reload raised
                            // mGeneration to 2; the old page is dropped here so it is not mixed
                            // into the new list.
                            if (mLoadGeneration != mGeneration)
                                return;
                            mFranchiseMainList.addAll(franchiseMainData.franchiseMainList);
                            mCommonData.setTempFranchiseMainItemList(mFranchiseMainList);

                            mHandler.sendMessage(Message.obtain(mHandler, 2, null));
                        }
                    });
                }
            }
        }
    }

    private LoadingAnimation mLoading;

    public void showLoadingPopup()
    {
        mLoading = new LoadingAnimation(mActivity, mHandler, false);
        mLoading.createDialog().show();
    }

    public void dismissLoading()
    {
        if (mLoading != null)
        {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    public boolean isMoreAvailableList()
    {
        return isMoreAvailableList;
    }

    private void showExceptionNoti(final String exception)
    {
        mActivity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() 
            {
                dismissLoading();
                
                Util.showNotiPopup(
                        mActivity, 
                        mCommonData, 
                        mHandler, 
                        null, exception, 
                        mActivity.getString(R.string.close), 
                        10);
            }
        });
    }
}
