/*
 * Holds the review list that is shared with the tab's adapter and fetches further pages into it on
 * a background thread. doDataLoadStart shows a loading popup and starts a Loader. The Loader
 * requests 26 reviews starting at the current list size, in the mOrderType order; a 26th item only
 * signals that another page exists and is dropped. Results are appended on the UI thread and
 * reported to the caller's Handler as message 2. Parse errors reach exceptionHandler, which closes
 * the popup and shows a notice.
 */
package com.renrinex.etc.storedetail;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renrinex.R;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.Shop_review;
import com.galradex.network.Network;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailReviewTabUtil {

    private CommonData mCommonData;

    private Activity mActivity;
    /**
     * Empty until a sort is chosen; it is sent as is with each request.
     */
    private String mOrderType = "";
    private String mShopNo;
    /**
     * The same instance is kept for the whole lifetime of the helper. setListData and
     * changeOrderType clear it in place rather than replacing it, so the adapter holding it stays
     * in sync.
     */
    private List<Review_Item> mList;
    private boolean isListEnd = false;
    private Handler mHandler;

    public StoreDetailReviewTabUtil(Activity activity, Handler handler, String shopNo) {
        mActivity = activity;
        mShopNo = shopNo;
        mHandler = handler;

        mCommonData = CommonData.getInstance();
        mList = new ArrayList<Review_Item>();
        mOrderType = "";
    }

    public void setListData(List<Review_Item> item) {
        mList.clear();
        mList.addAll(item);
    }

    public List<Review_Item> getListData() {
        return mList;
    }

    /**
     * Clearing first makes the next load start at offset 0, so the first page in the new order
     * replaces the old rows.
     */
    protected void changeOrderType(ImageView orderBtn, int resId, String orderType) {
        orderBtn.setBackgroundResource(resId);
        mList.clear();
        mOrderType = orderType;
        doDataLoadStart();
    }

    public boolean isListEnd() {
        return isListEnd;
    }

    public void setListEndState(boolean state) {
        isListEnd = state;
    }

    /**
     * 데이터 가져오기 시작
     */
    public void doDataLoadStart() {
        Util.showLoadingPopup(mActivity.getParent(), mCommonData, mHandler);

        Loader loadThread = new Loader();
        // As a daemon, the loader does not keep the process alive if it is still running on exit.
        loadThread.setDaemon(true);
        loadThread.start();
    }

    /**
     * 리뷰 목록 로딩 쓰레드
     */
    private class Loader extends Thread {
        public void run() {
            // The request offset is the number of reviews already held, so each page follows on
            // from the last one shown.
            int count = 0;
            if (mList == null)
                count = 0;
            else
                count = mList.size();

            Network network = new Network(mActivity);
            // 한 개를 더 요청해서 다음 페이지가 있는지 확인한다.
            String json = network.requestShopReviewList(mShopNo, mOrderType, count, 26);
            UtilJson<Shop_review> util = new UtilJson<Shop_review>().setExceptionHandler(exceptionHandler);
            final Shop_review data = util.fromJson(json, Shop_review.class);
            // When parsing yields null, nothing is appended and no message 2 is sent.
            if (data != null) {
                // For example, 26 returned items means another page exists: the last one is
                // removed and 25 are kept. 20 returned items marks the end of the list.
                if (data.getReview_list().size() <= 25)
                    isListEnd = true;
                else {
                    data.getReview_list().remove(data.getReview_list().size() - 1);
                    isListEnd = false;
                }

                // Appending runs on the UI thread because the list backs the adapter. Message 2
                // follows, so the tab refreshes its layout afterwards.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mList.addAll(data.getReview_list());
                        mHandler.sendMessage(Message.obtain(mHandler, 2, data));
                    }
                });
            }
        }
    }

    /**
     * The loading popup is closed before the notice appears, so the two are never shown together.
     */
    private void showExceptionNoti(String string) {
        Util.dismissLoadingPopup(mCommonData);
        Util.showNotiPopup(mActivity.getParent(), mCommonData, null, null, string, mActivity.getString(R.string.close), 0);
    }

    /**
     * Codes 11010 to 11012 show the network error text, 11013 shows the text carried in msg.obj,
     * and 11014 shows the load error text.
     */
    Handler exceptionHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11010:
                case 11011:
                case 11012:
                    showExceptionNoti(mActivity.getResources().getString(R.string.exception_network));
                    break;
                case 11013:
                    showExceptionNoti((String) msg.obj);
                    break;
                case 11014:
                    showExceptionNoti(mActivity.getResources().getString(R.string.exception_load));
                    break;

            }
        }
    };
}
