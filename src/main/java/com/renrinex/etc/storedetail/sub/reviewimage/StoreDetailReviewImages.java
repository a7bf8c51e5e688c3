/*
 * Shows a shop's review images in a staggered grid and loads them page by page from the network.
 * On create, it takes the shop info from the intent, or first fetches it by shop number, then
 * loads the first page. Later pages load when scrolling nears the end on API 11 and up, or from a
 * more button on older versions. Loaded items live in the static REVIEW_LIST_DATA list, which the
 * adapter is built on and onDestroy clears. A handler routes error codes, the call button and menu
 * navigation, and the isStop flag makes in-flight page results be dropped.
 */
package com.renrinex.etc.storedetail.sub.reviewimage;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontEnumInterface;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.analytics.mixpanel.MixpanelTemplate;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.item.ReviewImageItem;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.ReviewImagesData;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;

public class StoreDetailReviewImages extends FragmentActivity {

	/**
	 * Picks how a page load shows progress: a popup loading dialog, or the spinner footer at the
	 * bottom of the grid.
	 */
	private final int PROGRESS_TYPE_POPUP_ANIMATION = 1;
	private final int PROGRESS_TYPE_BOTTOM_ANIMATION = 2;

	private StaggeredGridView mGridView;
	private StoreDetailReviewImagesAdapter mAdapter; 
	private LoadingAnimation mLoading;

	private GoogleAnalyticsManager mGam;
	private KontagentManager mKontagentManager;
	private Network mNetwork;
	private CommonData mCommonData;
	private UserInfoSharedPreferences mUserInfo;

	private String mShopNo;

	private TextView mTvShopName;
	private ImageButton mIbRefresh;
	private LinearLayout mLlFailView;
	/**
	 * Static, so it outlives the activity instance until onDestroy clears it; its size is also the
	 * offset sent for the next page.
	 */
	static ArrayList<ReviewImageItem> REVIEW_LIST_DATA = new ArrayList<ReviewImageItem>();
	/**
	 * True only when the last response held more than 25 items, meaning another page exists.
	 */
	static boolean REVIEW_LIST_MORE_DATA = false;
	/**
	 * Starts true so the scroll listener cannot fire a request before the first page finishes;
	 * onPostExecute resets it to false.
	 */
	private boolean mHasRequestedMore = true;

    private ImageButton mIbTopShort; // 정사각형 길이의 top 버튼, more 버튼
    private ImageButton mIbTopLong; // 직사각형 길이의 top 버튼
    private ImageButton mIbMoreList; // 직사각형 길이의 more button

    private View mMoreListFooter;

    private int mClickPosition = 0;

    private Shop_info mShopInfo;

	private RequestReviewImages mAsyncTask;

	/**
	 * Set when the pager is opened or handler code 8 runs; page results that arrive while it is
	 * set are discarded.
	 */
	private boolean isStop = false;

	/**
	 * Set in onDestroy so the handler ignores any message that arrives after the activity is gone.
	 */
	private boolean isFinish = false;

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if(!mHasRequestedMore) {
				// Example: first visible 10 and 8 visible gives 18; with 19 total items, 18 >= 18,
				// so the next page is requested.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if(lastInScreen >= totalItemCount - 1) {
					// Set before starting the task so repeated onScroll calls during the load do
					// not start duplicate requests.
					mHasRequestedMore = true;
					mAsyncTask = new RequestReviewImages(PROGRESS_TYPE_BOTTOM_ANIMATION);
					mAsyncTask.execute();
				}
			}
		}
	};

	private void setButtons(Shop_info shop_info){
		UtilCall.setCallButton(StoreDetailReviewImages.this, mHandler, shop_info);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_store_review_images);

		Intent intent = getIntent();
		// The serialized shop info is preferred; only when it is absent is the bare shopNo extra
		// used and the info fetched over the network.
		mShopInfo = (Shop_info) intent.getSerializableExtra("shopInfo");
		mClickPosition = intent.getIntExtra("position", 0);
		mShopNo = (mShopInfo != null) ? mShopInfo.getShop_No() : intent.getStringExtra("shopNo");

		mGam = GoogleAnalyticsManager.getInstance();

		// getParent() is the hosting tab group; several casts below to TabGroupActivity rely on
		// it.
		mKontagentManager = new KontagentManager(getParent());
		mNetwork = new Network(getBaseContext());
		mCommonData = CommonData.getInstance();
		mUserInfo = new UserInfoSharedPreferences(getBaseContext(), 0);

		mAdapter = new StoreDetailReviewImagesAdapter(getParent(), REVIEW_LIST_DATA, onShowListener);

		mTvShopName = (TextView) findViewById(R.id.detail_store_review_images_shop_name_tv);
		mGridView = (StaggeredGridView) findViewById(R.id.detail_store_review_images_grid_view);
		mLlFailView = (LinearLayout) findViewById(R.id.detail_store_review_images_loading_fail_ll);
		mIbRefresh = (ImageButton) findViewById(R.id.detail_store_review_images_refresh_ib);
		mIbRefresh.setOnClickListener(onClickListener);

		addMoreListFooter();

        mGridView.setAdapter(mAdapter);
        mGridView.setEmptyView(findViewById(android.R.id.empty));

        // With shop info in hand the first page loads at once; otherwise RequestShopInfo fetches
        // the info and then starts that load itself.
        if(mShopInfo != null){
        	String shopName = mShopInfo.getShop_Nm();
        	mTvShopName.setText(shopName);
    		setButtons(mShopInfo);
    		mAsyncTask = new RequestReviewImages(PROGRESS_TYPE_POPUP_ANIMATION);
        	mAsyncTask.execute();
        } else {
    		RequestShopInfo requestShopInfo = new RequestShopInfo();
    		requestShopInfo.execute();
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause recycles the adapter's images, so the grid is redrawn here to reload them.
		mAdapter.notifyDataSetChanged();
		mGam.sendScreenView(this.getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mAdapter != null){
			mAdapter.recycle();
			System.gc();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isFinish = true;
		isStop = true;
		mLoading.dismiss();
		// Clearing the shared list and the more flag makes the next instance start again from
		// offset 0.
		if(REVIEW_LIST_DATA != null) {
			REVIEW_LIST_DATA.clear();
			REVIEW_LIST_MORE_DATA = false;
		}
		if(mAdapter != null) {
			mAdapter.setFinishFlag(true);
			mAdapter.recycle();
		}
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	}

	class RequestShopInfo extends AsyncTask<Integer, Void, String> {

		@Override
		protected void onPreExecute() {
			isStop = false;
			mLoading = new LoadingAnimation((TabGroupActivity) getParent(), mHandler,true).createDialog();
			mLoading.setFinishFlag(true).show();
		}

		@Override
		protected void onCancelled() {
			mLoading.cancel();
		}

		@Override
		protected String doInBackground(Integer... params) {
			String strResult = mNetwork.requestShopInfo(mShopNo);
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			UtilJson<Shop_info> json = new UtilJson<Shop_info>()
			.setFinishFlag(true)
			.setExceptionHandler(mHandler);
			Shop_info jsonData = json.fromJson(result, Shop_info.class);
			// On a parse failure or after a stop, code 8 dismisses the dialog and shows the fail
			// view if nothing is loaded.
			if(jsonData != null && isStop == false) {
				mShopInfo = jsonData;
	        	mTvShopName.setText(mShopInfo.getShop_Nm());
	    		setButtons(mShopInfo);
	    		mAsyncTask = new RequestReviewImages(PROGRESS_TYPE_POPUP_ANIMATION);
	    		mAsyncTask.execute();
			} else {
				mHandler.sendEmptyMessage(8);
			}
		}
	}

	class RequestReviewImages extends AsyncTask<Integer, Void, String> {

		int progressType;

		public RequestReviewImages(int progressType) {
			this.progressType = progressType;
		}

		@Override
		protected void onPreExecute() {
			isStop = false;
	        if(progressType == PROGRESS_TYPE_POPUP_ANIMATION) {
				// Reuses a dialog that is already showing, such as the one from RequestShopInfo,
				// instead of stacking a second one.
				if(mLoading == null || !mLoading.isShowing()) {
					mLoading = new LoadingAnimation((TabGroupActivity) getParent(), mHandler,true).createDialog();
					mLoading.show();
				}
	        } else {
	        	mMoreListFooter.setVisibility(View.VISIBLE);
	        }
		}

		@Override
		protected void onCancelled() {
			mLoading.cancel();
		}

		@Override
		protected String doInBackground(Integer... params) {
			// Sends the shop number, the user id (or "Guest" when not logged in), the device id,
			// the current list size as offset and a count of 26.
			String strResult = mNetwork.requestReviewImages(mShopNo,
					(mUserInfo.getLoginState()) ? mUserInfo.getUserId() : "Guest",
							mCommonData.configData.getDeviceID(),
							REVIEW_LIST_DATA.size(),
							26
							);
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// Results that arrive after isStop is set are dropped; the footer spinner is hidden
			// and mHasRequestedMore is reset, so scrolling can request the same page again.
			if(isStop == false) {
				UtilJson<ReviewImagesData> json = new UtilJson<ReviewImagesData>()
				.setExceptionHandler(mHandler);
				ReviewImagesData data = json.fromJson(result, ReviewImagesData.class);
				if(data != null ) {
					if (data.imageList.size() > 0) {
						// one more item than shown is requested to tell whether another page exists
						final int max = data.imageList.size() < 25 ? data.imageList.size() : 25;
						REVIEW_LIST_DATA.addAll(data.imageList.subList(0, max));
						if (data.imageList.size() > 25) {
							REVIEW_LIST_MORE_DATA = true;
						} else {
							REVIEW_LIST_MORE_DATA = false;
						}
					}
					loadDataEnd();
					mAdapter.notifyDataSetChanged();
				} else {
					// A failed later page keeps the grid already shown; the fail view appears only
					// when nothing has loaded.
					if (REVIEW_LIST_DATA.size() == 0) {
						loadDataFail();
					}
				}
				if (progressType == PROGRESS_TYPE_POPUP_ANIMATION) {
					mLoading.cancel();
				} else {
					mMoreListFooter.setVisibility(View.GONE);
				}
				// Re-arms the scroll listener for the next page.
				mHasRequestedMore = false;
			} else {
				if (progressType != PROGRESS_TYPE_POPUP_ANIMATION) {
					mMoreListFooter.setVisibility(View.GONE);
				}
				mHasRequestedMore = false;
			}
		}
	}

    private void addMoreListFooter() {
    	// API 11 and up get a non-clickable spinner footer driven by the scroll listener; older
    	// versions get a clickable footer with more and top buttons instead.
    	if(Util.usedVersion(11)) {
			mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
			mMoreListFooter.setVisibility(View.GONE);
			mGridView.setOnScrollListener(onScrollListener);
			mGridView.addFooterView(mMoreListFooter, null, false);
    	} else {
    		mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more, null, false);
    		mGridView.addFooterView(mMoreListFooter, null, true);
    		mIbMoreList = (ImageButton) mMoreListFooter.findViewById(R.id.moreBtn);
    		mIbMoreList.setOnClickListener(onClickListener);
    	    mIbTopShort = (ImageButton) mMoreListFooter.findViewById(R.id.topBtn);
    	    mIbTopShort.setOnClickListener(onClickListener);
    	    mIbTopLong = (ImageButton) mMoreListFooter.findViewById(R.id.topBtn2);
    	    mIbTopLong.setOnClickListener(onClickListener);
    	}
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// Refresh and more both load the next page with the popup dialog, from offset
				// REVIEW_LIST_DATA.size().
				case R.id.detail_store_review_images_refresh_ib :
				case R.id.moreBtn : {
					mAsyncTask = new RequestReviewImages(PROGRESS_TYPE_POPUP_ANIMATION);
					mAsyncTask.execute();
					break;
				}
				case R.id.topBtn2 :
				case R.id.topBtn : {
					// Both top buttons scroll the grid back to the start without reloading data.
					mGridView.resetToTop();
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	};

	public interface OnImageShowListener{
		public void onShow(int position);
	}

	OnImageShowListener onShowListener = new OnImageShowListener() {
		@Override
		public void onShow(int position) {
			// Stopping drops any page still in flight; the pager gets only the tapped position and
			// the shop number.
			isStop = true;
			Intent intent = new Intent(getBaseContext(),StoreDetailReviewImagesPager.class);
			intent.putExtra("initPosition", position);
			intent.putExtra("shopNo", mShopNo);
			startActivity(intent);
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(isFinish) return;
			switch (msg.what) {
				// Code 10 comes back from the notice popup when showExceptionNoti was called with
				// 1, and closes this screen.
				case 10:{
					finish();
					break;
				}
				// Network error codes; arg1 decides whether closing the popup also finishes the
				// activity.
				case 11010:
				case 11011:
				case 11012: {
					showExceptionNoti(getResources().getString(R.string.exception_network), msg.arg1);
					break;
				}
				case 11014: {
					showExceptionNoti(getResources().getString(R.string.exception_load), msg.arg1);
					break;
				}
				case 11013: {
					showExceptionNoti((String)msg.obj, msg.arg1);
					break;
				}
				// Code 8: arg1 of 1 closes the screen; otherwise the fail view appears only if the
				// list is empty, and isStop blocks late results.
				case 8 : {
					mLoading.dismiss();
					if(msg.arg1 == 1){
						finish();
					} else if(REVIEW_LIST_DATA.size() == 0) {
						loadDataFail();
					}
					isStop = true;
					break;
				}
				// Menu request: if the detail tab activity is already in the tab group, this
				// screen finishes and hands it GO_TO_MENU directly; otherwise a new one starts on
				// the menu tab.
				case 10701: {
					sendKontagentEvent(KontEnum.BaroClick.SHOP_DETAIL);
					if(((TabGroupActivity)getParent()).isActitvityExist("StoreDetailTabActivity")){
						finish();
						StoreDetailTabActivity parentActivity =
							(StoreDetailTabActivity)((TabGroupActivity)getParent()).getActivity("StoreDetailTabActivity");
						if(parentActivity != null){
							parentActivity.onActivityResult(ActivityResultCode.ShopDetail.REQUEST_CODE,
									ActivityResultCode.ShopDetail.ResultCode.GO_TO_MENU.code,
									null);
						}
					} else {
						Intent intent = new Intent((TabGroupActivity) getParent(), StoreDetailTabActivity.class);
						intent.putExtra("key", mShopNo);
						intent.putExtra("click_position", mClickPosition);
						intent.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
						intent.putExtra("tab_index", StoreDetailTabActivity.TAB_INDEX_MENU);
						((TabGroupActivity)getParent()).startChildActivity("StoreDetailTabActivity", intent);
					}
					break;
				}
				// Call request: records analytics, then converts the shop info to a
				// ShopListDataItem by a JSON round trip so it can be passed to makeCall.
				case 11600:{
					sendKontagentEvent(KontEnum.CallClick.SHOP_DETAIL);
					sendCallGA();
					sendMixpanelEvent();
					UtilJson<ShopListDataItem> json = new UtilJson<ShopListDataItem>();
					ShopListDataItem shopItem = json.fromJson(json.toJson(mShopInfo), ShopListDataItem.class);
					// Category type code 2 passes an extra label string to makeCall; every other
					// code uses the overload without it.
					if( Integer.valueOf(mShopInfo.getCt_Ty_Cd()).intValue() == 2) {
						new UtilCall().makeCall((TabGroupActivity)getParent(), shopItem, true
								, "맛집배달", Config.CallButtonPosition.SHOP_DETAIL_REVIEW_IMAGE_LIST.code);
					}else{
						new UtilCall().makeCall((TabGroupActivity)getParent(), shopItem, true
								, Config.CallButtonPosition.SHOP_DETAIL_REVIEW_IMAGE_LIST.code);
					}
					break;
				}
			}
		}
	};

	/**
	 * The parameter shadows the field; a value of 1 makes the popup's button send code 10,
	 * anything else sends 0.
	 */
	private void showExceptionNoti(String message, int isFinish) {
		mLoading.dismiss();
		Util.showNotiPopup(
				((TabGroupActivity)getParent()),
				mCommonData,
				mHandler,
				null,
				message,
				getString(R.string.close),
				(isFinish==1) ? 10 : 0);
	}

	private void loadDataEnd() {
		if (mGridView.getVisibility() == View.GONE) {
			mGridView.setVisibility(View.VISIBLE);
			mLlFailView.setVisibility(LinearLayout.GONE);
		}

        // Example: 5 items removes the footer and scroll listener, so no more pages load; with
        // more than 6 items and no further page, newer versions drop the footer and older ones
        // keep only the long top button.
        if (REVIEW_LIST_DATA.size() <= 6) {
        	removeFooter();
        } else {
        	if (!REVIEW_LIST_MORE_DATA) {
        		if(Util.usedVersion(11)){
        			removeFooter();
        		} else {
        		    mIbMoreList.setVisibility(View.GONE);
        		    mIbTopShort.setVisibility(View.GONE);
        		    mIbTopLong.setVisibility(View.VISIBLE);
        		}
        	}
        }
	}

	private void loadDataFail() {
		mGridView.setVisibility(View.GONE);
		mLlFailView.setVisibility(LinearLayout.VISIBLE);
	}

	private void removeFooter() {
		// Clearing the scroll listener together with the footer stops further automatic page
		// requests.
		mGridView.removeFooterView(mMoreListFooter);
    	mGridView.setOnScrollListener(null);
	}

    protected void sendKontagentEvent(KontEnumInterface kontEnum) {
    	mKontagentManager.setShopInfoJsonData(mShopInfo);

    	// Callers pass only BaroClick or CallClick values; any other type would fail the cast in
    	// the else branch.
    	if(kontEnum instanceof KontEnum.BaroClick){
    		mKontagentManager.setKontEvent(KontEnum.Funnel.ORD_CLICK);
    		// A BaroClick records the order funnel step first, then the click itself.
    		mKontagentManager.setKontEvent(kontEnum, "0", "0");
    	}else{
    		KontEnum.CallClick callClickKontEnum = (KontEnum.CallClick) kontEnum;
    		mKontagentManager.setCallKontEvent(callClickKontEnum, mShopInfo.getCt_Ty_Cd(), mShopInfo.getCt_Cd(), mClickPosition);
    	}
	}

	private void sendCallGA() {
		String action = "Call";
		// Only "y", in any case, counts as live; a null flag does not.
		int isLiveYn = "y".equalsIgnoreCase(mShopInfo.getLive_Yn_Ord()) ? 1 : 0;
		mGam.sendScreenViewAndClickEvent(this.getClass().getSimpleName(), action, mShopInfo.getCt_Cd(), mShopInfo.getShop_Nm(), isLiveYn);
	}

	private void sendMixpanelEvent() {
		MixpanelManager mixpanelManager = MixpanelManager.getInstance();
		// Records a call event with no shop details attached.
		mixpanelManager.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.CALL);
	}
}
