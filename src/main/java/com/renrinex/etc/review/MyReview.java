/*
 * Shows the current user's reviews, or those for "Guest" when not logged in, as a paged list
 * loaded 25 at a time by background tasks. Loaded items go into a list that ReviewAdapter also
 * holds. onCreate builds the adapter, a header holding the total count and a hidden progress
 * footer, then requests the first page. Scrolling near the end requests the next page only while
 * mHasRequestedMore is false. A long-press records the row position and opens a popup whose
 * buttons post codes to mHandler for edit or delete. A confirmed delete runs RequestDeleteReview,
 * and on success the list is cleared and reloaded from the start.
 */
package com.renrinex.etc.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.R;
import com.renrinex.etc.storedetail.sub.review.StoreDetailReviewEdit;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.json.shopdetail.Review_Item;
import com.galradex.json.shopdetail.Shop_review;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyReview extends Activity implements View.OnClickListener{
	// Objects
	private CommonData mCommonData;
	private Network mNetwork;
	private UserInfoSharedPreferences mUserInfoPref;
	
	// 인스턴스 변수
	private ReviewAdapter mAdapter;
	/**
	 * The same instance is handed to ReviewAdapter, so items appended here appear after
	 * notifyDataSetChanged. Its size is also the offset of the next page request, so clearing it
	 * restarts paging from the first page.
	 */
	private ArrayList<Review_Item> mReviewList; 
	private ImageView title;
	private ImageView noData;
	
	// Layouts
	private ProgressBar progressBar;
	private ListView mListView;
	private LinearLayout mFooter;
	private View mMoreListFooter;
	
	//리뷰 개수 
	private TextView mTvReviewCount;
	
	// Clicked item
	private int mSelectedItem;
	/**
	 * Blocks page requests while true. It starts true so scrolling before the first response
	 * requests nothing. It is set back to false only when a response leaves fewer items loaded
	 * than the server total.
	 */
	private boolean mHasRequestedMore = true;
	
	private GoogleAnalyticsManager gam;
	// destroy 된 이후에는 메시지를 처리하지 않음
	private boolean mIsDestroyed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab5_menu_review_new);
		
		mCommonData = CommonData.getInstance();
		mNetwork = new Network(getBaseContext());
		mUserInfoPref = new UserInfoSharedPreferences(this, Context.MODE_PRIVATE);
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(MyReview.class.getSimpleName());
		
		mReviewList = new ArrayList<Review_Item>();
		
		title = (ImageView)findViewById(R.id.tab5_menu_review_header_title);
		title.setOnClickListener(this);
		
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		mListView = (ListView)findViewById(R.id.listView);
		noData = (ImageView) findViewById(R.id.noData);
		
		setAdapter();
		
		loadData();
	}
	
	private void setAdapter() {
		// getParent() is the hosting activity that the adapter casts to TabGroupActivity for
		// navigation. true makes the adapter show ratings and the blind overlay with its repost
		// link for blocked reviews.
		mAdapter = new ReviewAdapter(getParent(), mReviewList, true).setLongClickListener(longClickListener);
		// Header and footer are added before setAdapter because older Android releases reject
		// addHeaderView or addFooterView after an adapter is set.
		addHeaderView();
		addMoreListFooter();
		mListView.setAdapter(mAdapter);
	}
	
	private void addHeaderView()
	{
		View header = getLayoutInflater().inflate(R.layout.tab5_menu_review_new_header, null, false);
		mTvReviewCount = (TextView)header.findViewById(R.id.myReviewCnt);
		mListView.addHeaderView(header, null, true);
	}
	
	/**
	 * 스크롤 끝에 프로그레스 붙이는 더미 뷰 추가
	 */
	private void addMoreListFooter() {
		View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
		mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);
		mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
		mFooter.addView(mMoreListFooter);
		// The footer view stays in the list permanently, and only this inner container is shown or
		// hidden around page loads.
		mFooter.setVisibility(View.GONE);

		mListView.setOnScrollListener(onScrollListener);
		mListView.addFooterView(footerView, null, true);
	}
	
	/**
	 * 데이터 요청
	 */
	private void loadData() {
		new RequestMyReviewList().execute();
	}
	
	private class RequestMyReviewList extends AsyncTask<Integer, Void, String> {
		@Override
		protected void onPreExecute() {
			// The full-screen progress bar is used only for the first page, and later pages use
			// the footer spinner instead.
			if (mReviewList.size() == 0) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
		@Override
		protected void onCancelled() {
			progressBar.setVisibility(View.GONE);
		}
		@Override
		protected String doInBackground(Integer... params) {
			// Offset is the number of items already loaded and the page size is 25, so after two
			// full pages the request starts at offset 50.
			String strResult=mNetwork.loadHttpMemReviewList(mUserInfoPref.getLoginState() ? mUserInfoPref.getUserId() : "Guest", mReviewList.size(), 25);
			return strResult;
		}
		@Override
		protected void onPostExecute(String result) {
			// mHandler is given to the parser as its exception handler.
			UtilJson<Shop_review> json = new UtilJson<Shop_review>().setExceptionHandler(mHandler);
			Shop_review myReviewInfo = json.fromJson(result, Shop_review.class);
			progressBar.setVisibility(View.GONE);
			mFooter.setVisibility(View.GONE);
			
			if (myReviewInfo != null) {
				if (myReviewInfo.getReview_info() != null) {
					mTvReviewCount.setText("(" + myReviewInfo.getReview_info().getTotal_Cnt() + ")");
				}
				// The list is still empty here only for the first page, including the reload after
				// a delete, so the toast appears once per full load.
				if (mReviewList.size() == 0) showToast();
				if (myReviewInfo.getReview_list() != null && myReviewInfo.getReview_list().size()>0){
					mReviewList.addAll(myReviewInfo.getReview_list());
				}
			}
			
			if (mReviewList.size() != 0) {
				noData.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mAdapter.notifyDataSetChanged();
				// With a total of 60, the first page gives 25 < 60 and unlocks paging. After the
				// third page 60 is not below 60, so the flag stays true and no further request
				// fires. A null or unparsable response also leaves it true.
				if(myReviewInfo != null && myReviewInfo.getReview_info() != null
						&& mReviewList.size() < myReviewInfo.getReview_info().getTotal_Cnt())
				{
					mHasRequestedMore = false;
				}
			}else {
				noData.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private class RequestDeleteReview extends AsyncTask<Integer, Void, String> {
		@Override
		protected void onPreExecute() {
			// The list stays hidden until a successful delete's reload makes it visible again in
			// RequestMyReviewList.onPostExecute.
			mListView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
		@Override
		protected void onCancelled() {
			progressBar.setVisibility(View.GONE);
		}
		@Override
		protected String doInBackground(Integer... params) {
			// mSelectedItem is the list index recorded by the long-press listener before the popup
			// was shown.
			Review_Item item = mReviewList.get(mSelectedItem);
			String result = mNetwork.review_del(mCommonData.configData.getDeviceID(), item.getShop_Review_Seq(), mUserInfoPref.getUserId(), mUserInfoPref.getSecurityKey());
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			progressBar.setVisibility(View.GONE);
			
			try {
				JSONObject order = new JSONObject(result);
				// A response containing errCode is treated as a failure and its errMessage is
				// shown through code 11001. Any other JSON object counts as success and posts
				// 10508. Text that is not JSON, or that has no errMessage, lands in the catch with
				// the generic load message.
				if (order.has("errCode"))	{
					String errMessage = order.getString("errMessage");
					mHandler.sendMessage(mHandler.obtainMessage(11001, errMessage));
				} else {
					mHandler.sendEmptyMessage(10508);
				}
			} catch (Exception e) {
				mHandler.sendMessage(mHandler.obtainMessage(11001, getResources().getString(R.string.exception_load)));
			}
		}
	}
	
	/**
	 * 예외처리 후 종료
	 * @param message
	 */
	private void showExceptionNoti(String message){
		progressBar.setVisibility(View.GONE);
		// 10 is the handler code whose case calls finish().
		Util.showNotiPopup(getParent(), mCommonData, mHandler, null, message, getString(R.string.close), 10);
	}
	
	/**
	 * 안내 토스트 표시
	 */
	private void showToast() {
		View layout = getLayoutInflater().inflate(R.layout.cust_toast, null);
		((TextView)layout.findViewById(R.id.tv_name1)).setText(R.string.menu_review_toast_msg);
		// Shown near the bottom edge, raised by 80dp converted to pixels for this screen.
		Util.showToast((TabGroupActivity)getParent(), layout, Toast.LENGTH_LONG, Gravity.BOTTOM, 0, UtilScreen.getPxFromDp(getParent(), 80.0F));
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab5_menu_review_header_title:
			// Tapping the header title scrolls back to the top of the list.
			mListView.setSelection(0);
			break;
		}
	}
	
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			
			if (!mHasRequestedMore && mReviewList.size() > 0) {
				int lastInScreen = firstVisibleItem + visibleItemCount;

				// totalItemCount includes the header and footer. With 25 reviews it is 27, so the
				// condition holds once first+visible reaches 26, which happens when review row 25
				// or the footer is on screen.
				if (lastInScreen >= totalItemCount -1) {
					
					// Set before loadData so the many onScroll calls during one fling start only a
					// single request.
					mHasRequestedMore = true;
					mFooter.setVisibility(View.VISIBLE);
					loadData();

				}
			}
		}
	};
	
	View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			ReviewAdapter.ViewHolder vh = (ReviewAdapter.ViewHolder)v.getTag();
			// The adapter position equals the mReviewList index, because the list view's header
			// wrapper passes positions without the header to getView.
			mSelectedItem = vh.position;
			// The popup's edit and delete buttons post 10504 and 10506 to mHandler, and cancel
			// posts 0.
			Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, mHandler, null, getString(R.string.review_edit_delete_select), getString(R.string.edit),  getString(R.string.delete), getString(R.string.cancel), 10504, 10506, 0);
			return false;
		}
	};
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mIsDestroyed) {
				return;
			}
			
			switch (msg.what) {
				case 11001: {
					/** 예외처리 공통 */
					String errMessage = (String) msg.obj;
					showExceptionNoti(errMessage);
					
					break;
				}
	
				// These three codes all show the generic network error notice.
				case 11010:
				case 11011:
				case 11012: {
					showExceptionNoti(getResources().getString(R.string.exception_network));
					break;
				}
				
				case 10: {
					finish();
					break;
				}
				
				case 11013: {
					showExceptionNoti((String) msg.obj);
					break;
				}
	
				case 8: {
					progressBar.setVisibility(View.GONE);
					break;
				}
				
				case 11014: {
					showExceptionNoti(getResources().getString(R.string.exception_load));
					break;
				}
				// Opens the edit screen as a child of the tab group, passing the selected review
				// item.
				case 10504: {
					Review_Item item = mReviewList.get(mSelectedItem);
					Intent edit = new Intent((TabGroupActivity) getParent(), StoreDetailReviewEdit.class);
					edit.putExtra("reviewItem", item);
					((TabGroupActivity) getParent()).startChildActivity("StoreDetailReviewEdit", edit);
					break;
				}
				case 10506: {
					// A second confirmation; its confirm button posts 10507, which starts the
					// delete request.
					Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, mHandler, null, getString(R.string.review_delete_ask), getString(R.string.confirm),  getString(R.string.close), 10507, 0);
					break;
				}
				case 10507: {
					new RequestDeleteReview().execute();
					break;
				}
				case 10508: {
					// Emptying the list resets the paging offset to 0, so the reload fetches the
					// first page and a fresh total count.
					mReviewList.clear();
					loadData();
					break;
				}
				
			}
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// The shared dialog held by CommonData is dismissed so a popup does not remain open over
		// another screen.
		if(mCommonData.dialog != null) mCommonData.dialog.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mIsDestroyed = true;
	}
}
