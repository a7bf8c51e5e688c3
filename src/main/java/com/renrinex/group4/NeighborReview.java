/*
 * Shows a paged list of reviews near the user's stored location, with scroll-triggered paging, a
 * like toggle and a full-screen image viewer. LoadData fetches and parses one page on a worker
 * thread and posts it to the main thread, where it is appended to mListItems; message 100 then
 * runs LoadingEnd, which sets visibility, re-arms paging and advances mCurrentPage. The scroll
 * listener starts the next LoadData once the list nears its end and mHasRequestedMore is false.
 * mHandler is also the single channel for adapter callbacks (111 image, 112 like), like results
 * (113) and errors (4000, 4002). isStop makes late page results be dropped after message 8.
 */
package com.renrinex.group4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.R;
import com.renrinex.etc.DetailBoardImage;
import com.renrinex.group5.Tab5_user_login;
import com.galradex.Adapter.NeighborReviewListAdapter;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.item.RankReviewItems;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NeighborReview extends Activity implements View.OnClickListener{
	private NeighborReviewListAdapter adapter;
	private LoadingAnimation mLoading;
	private GoogleAnalyticsManager gam;
	private Network network;
	private TextView mWeekText;
	private LinearLayout mTitleLayout;
	private ImageView mNoDataImage;
	private ListView mListview;
	private CommonData mCommon = null;
	private SharedPreferences pref;
	/**
	 * Backing list shared with the adapter; each loaded page is appended, and it is only changed
	 * on the main thread through onPostExecute.
	 */
	private List<RankReviewItems> mListItems = new ArrayList<RankReviewItems>();
	private View mDummyHeader,mMoreListFooter;
	private LinearLayout mFooter;
	private String savedID;
	/**
	 * One-based page to request next; LoadingEnd increments it after each page is shown.
	 */
	private int mCurrentPage = 1;
	/**
	 * isStop discards an in-flight page when true. mHasRequestedMore starts true so the scroll
	 * listener cannot request a page before the first one arrives, and stays true while a request
	 * is running to block duplicates.
	 */
	private boolean isStop = false,mHasRequestedMore = true;
	/**
	 * Filled from Total_Page; 0 makes LoadingEnd show the no-data image.
	 */
	private int mTotalPage;
	/**
	 * Saved in onPause and restored in onResume so the list returns to where the user left it.
	 */
	private int mLastViewedPosition=0;
	private int mTopOffset=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neighbor_review);
		gam = GoogleAnalyticsManager.getInstance();
		initLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (mListview != null) {
			// Restores the adapter position (the dummy header counts as position 0) and its pixel
			// offset.
			mListview.setSelectionFromTop(mLastViewedPosition, mTopOffset);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Frees bitmaps held by the adapter while the screen is hidden; notifyDataSetChanged in
		// onResume redraws them.
		if(adapter != null && adapter.getRecycleListSize() > 0){
			adapter.recycle();
			System.gc();
		}
		if(mListview != null){
			mLastViewedPosition = mListview.getFirstVisiblePosition();
			View v = mListview.getChildAt(0);
			// getTop is negative when the first row is partly scrolled off, so the exact scroll
			// position comes back.
			mTopOffset = (v == null) ? 0 : v.getTop();
		}
	}

	@Override
	protected void onDestroy() {
		if(adapter != null){
			adapter.setInitImageLoader();
			adapter = null;
		}
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}


	private void initLayout() {
		mCommon = CommonData.getInstance();
		network = new Network(getBaseContext());
		pref = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// Empty when no user is stored; it is still sent with every page request.
		savedID = pref.getString("Key_userid","");
		mTitleLayout = (LinearLayout)findViewById(R.id.neighborhood_review_title_layout);
		mTitleLayout.setOnClickListener(this);
		mNoDataImage = (ImageView)findViewById(R.id.neighborhood_review_nodata);
		mWeekText = (TextView)findViewById(R.id.neighborhood_review_week);
		mListview = (ListView)findViewById(R.id.neighborhood_review_listview);
		mDummyHeader = getLayoutInflater().inflate(R.layout.dummy_list_header, null, false);
		mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more, null, false);
		// The header is added before setAdapter, so every list position is shifted by one.
		mListview.addHeaderView(mDummyHeader);
		addMoreListFooter();
		// The load starts before the adapter exists, which works because results are posted to the
		// main thread and cannot run until initLayout returns.
		LoadData();
		adapter = new NeighborReviewListAdapter(this,this, mListItems, mHandler);
		mListview.setAdapter(adapter);
		showLoading();
		setWeek();
	}

	private void showLoading(){
		// Built on the parent activity because this screen runs inside a TabGroupActivity;
		// mHandler is handed to the dialog so it can send message 8.
		mLoading = new LoadingAnimation(getParent(),mHandler,true);
		mLoading.createDialog().show();
	}

	public void dismissLoading(){
		if(mLoading != null){
			mLoading.dismiss();
			mLoading = null;
		}
	}

	private void addMoreListFooter(){
		View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
		// mFooter wraps the progress row and is shown while a further page loads and hidden by
		// LoadingEnd or on error.
		mFooter = (LinearLayout)footerView.findViewById(R.id.list_dymmy);
		mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
		mFooter.addView(mMoreListFooter);
		mListview.setOnScrollListener(onScrollListener);
		mListview.addFooterView(footerView, null, true);
	}

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Example: 20 reviews plus header and footer give totalItemCount 22; with
			// firstVisibleItem 15 and 6 visible, lastInScreen is 21 >= 21, so the next page is
			// requested.
			if(!mHasRequestedMore && mListItems.size()>0){
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if(lastInScreen >= totalItemCount-1) {
					mHasRequestedMore = true;
					mFooter.setVisibility(View.VISIBLE);
					isStop = false;
					LoadData();
				}
			}else if(mHasRequestedMore && mCurrentPage < mTotalPage && mFooter.getVisibility() == View.GONE){
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if(lastInScreen < totalItemCount-1)
					mHasRequestedMore = false;
			}
		}
	};

	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Drops any running page load; with nothing loaded yet the screen closes.
			case 8: 
				dismissLoading();
				isStop = true;
				if(mListItems.size()==0)
					finish();
				break;
			case 100:
				LoadingEnd();
				break;
			case 111:
				Intent image = new Intent(NeighborReview.this, DetailBoardImage.class);
				// arg1 is the index into mListItems and arg2 is forwarded as the starting image; a
				// missing or empty key string sends a null key array.
				String key = mListItems.get(msg.arg1).reviewimage_key;
				String[] tempKey = null;
				if(key!=null&&key.length()>0){
					tempKey = key.split(",");
				}
				image.putExtra("image_key", tempKey);
				image.putExtra("image", mListItems.get(msg.arg1).reviewimage_pathlist);
				image.putExtra("title", mListItems.get(msg.arg1).nickname);
				image.putExtra("num", msg.arg2);
				if(mListItems.get(msg.arg1).review_seq != 0){
					image.putExtra("review_num", mListItems.get(msg.arg1).review_seq);
				}
				startActivity(image);
				break;
			case 112:
				UserInfoSharedPreferences sp = new UserInfoSharedPreferences(NeighborReview.this, Context.MODE_PRIVATE);
				if(sp.getLoginState()){
					showLoading();
					// The button tag holds the current liked state, so liked sends "N" (unlike)
					// and not liked sends "Y".
					LoadData_Like(mListItems.get(msg.arg1) ,msg.obj, ((Boolean)((Button)msg.obj).getTag())?"N":"Y");
				}else{
					Toast.makeText(getBaseContext(), getString(R.string.user_need_login), Toast.LENGTH_SHORT).show();
				}
				break;
			case 113:
				Button bt = (Button)msg.obj;
				// The button text must be a plain integer, or Integer.valueOf throws on the main
				// thread.
				int total = Integer.valueOf(((Button)msg.obj).getText().toString());
				// Only when the server answered 1 is the button flipped: a liked button showing 5
				// changes to the unliked background and 4, and its tag is inverted.
				if(msg.arg1 == 1){
					if((Boolean)bt.getTag()){
						bt.setBackgroundResource(R.drawable.bg_recom);
						bt.setText(""+(--total));
					}else{
						bt.setBackgroundResource(R.drawable.bg_recom_x);
						bt.setText(""+(++total));
					}
					bt.setTag(!(Boolean)bt.getTag());
				}
				dismissLoading();
				break;
			case 201:
				Util.showNotiPopup(((TabGroupActivity)getParent()), mCommon, mHandler, null, getString(R.string.review_delete_ask), getString(R.string.confirm), getString(R.string.cancel), 204,0);
				break;
			case 2002:
				// Login opens as a child inside the tab group so this screen stays on its stack.
				Intent userlogin = new Intent(((TabGroupActivity)getParent()), Tab5_user_login.class);
				TabGroupActivity parentActivity = (((TabGroupActivity)getParent()));
				parentActivity.startChildActivity("user_login",userlogin);
				break;
			case 4000:
				String errMessage = (String)msg.obj; 
				mFooter.setVisibility(View.GONE);
				dismissLoading();
				// With nothing loaded a failure closes the screen after the popup; otherwise the
				// loaded reviews stay and only a toast appears.
				if(mListItems.size()==0){
					Util.showNotiPopup(((TabGroupActivity)getParent()), mCommon, mHandler, null, errMessage, getString(R.string.close),0);
					onBackPressed();
				}else{
					showToast(errMessage);
				}
				break;
			case 4002:
				String likeErrMessage = (String)msg.obj;
				Util.showNotiPopup(((TabGroupActivity)getParent()), mCommon, mHandler, null, likeErrMessage, getString(R.string.close),0);
				dismissLoading();
				break;
			}
		};
	};

	private void LoadData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread and reads mCurrentPage when the thread starts, so a
				// page is only requested after LoadingEnd has advanced it.
				final String result = network.getReviewRanking(mCommon.locationData.getLatitude(),
						mCommon.locationData.getLongitude(),
						mCommon.configData.getDeviceID(),
						savedID,
						mCurrentPage);
				if(!isStop){
					if(result != null && !result.equalsIgnoreCase("exception")){
						ArrayList<RankReviewItems> reviewList = new ArrayList<RankReviewItems>();
						try {
							JSONObject order = new JSONObject(result);
							// Read before the error check, so Total_Page still updates when
							// errCode is present.
							if(order.has("Total_Page"))
								mTotalPage = order.getInt("Total_Page");
							if (!order.has("errCode")) {
								JSONArray rowdata = new JSONArray(order.getString("a_list"));
								String ord_Method_Cd = null;
								String[] reviewimage_keylist = null;
								String[] reviewimage_pathlist = null;
								for (int i = 0; i < rowdata.length(); i++) {
									JSONObject sub = rowdata.getJSONObject(i);
									int rank =sub.getInt("Rank");
									int shop_no = sub.getInt("Shop_No");
									String shop_name = sub.getString("Shop_Nm");
									String shop_addr = sub.getString("Shop_Addr");
									// The star score is read as an int and widened, so any
									// fraction is lost.
									double review_grade = sub.getInt("Review_Star_Pnt");
									double shop_distance =  sub.getDouble("Distance");
									int shop_category = sub.getInt("Ct_Cd");
									int review_seq = sub.getInt("Review_Seq");
									String reg_date = sub.getString("Review_Reg_Dt");
									String nickname = sub.getString("Review_Nick_Nm");
									String user_id = sub.getString("Mem_Id");
									String user_auth_cd = sub.getString("Mem_Auth_Cd");
									String user_image_url = sub.getString("Mem_Photo_Url");
									// Reset for each row so a row without the key stores null, not
									// the value from an earlier row.
									ord_Method_Cd = null;
									if (sub.has("Ord_Method_Cd")) {
										ord_Method_Cd = sub.getString("Ord_Method_Cd");
									}
									double review_starpnt = sub.getDouble("Star_Pnt_Avg");
									String review_contents = sub.getString("Review_Cont");		
									int review_cnt = sub.getInt("Review_Cnt");

									String reviewimage_url ="";
									String reviewimage_key ="";

									reviewimage_url = sub.getString("Review_Img_Url");
									reviewimage_key = sub.getString("Review_Img_Key_List");
									// 기본값은 0입니다.
									int reviewTrace = 0;
									if(sub.has("i_reviewTrace"))
										reviewTrace = sub.getInt("i_reviewTrace");
									// Example: Review_Img_Url "U", keys "k1,k2" and paths "/a,/b"
									// give paths ["U/a","U/b"]. The loop runs over the key count,
									// so fewer paths than keys throws and the whole page fails
									// through the catch.
									if(reviewimage_key != null){
										if(reviewimage_key.length() > 0){
											reviewimage_keylist =  reviewimage_key.split(",");
											String[] temp = sub.getString("Review_Img_Path_List").split(",");
											reviewimage_pathlist = new String[temp.length];
											String http = sub.getString("Review_Img_Url");
											for(int c = 0;c < reviewimage_keylist.length;c++){
												reviewimage_pathlist[c] = http+temp[c];
											}
										}else{
											reviewimage_keylist = null;
											reviewimage_pathlist = null;
										}
									}
									int like_cnt = sub.getInt("Like_Cnt");
									boolean like_Yn = sub.getString("Like_Yn").equalsIgnoreCase("Y");
									String Ceo_Review_Cont = sub.getString("Ceo_Review_Cont");
									int Ceo_Review_Cnt = sub.getInt("Ceo_Review_Cnt");

									// Optional fields default to status 1 and an empty device id
									// when absent.
									int reviewStatus = sub.optInt("Status_Cd", 1);
									String userDvcId = sub.optString("Review_Dvc_Id", "");

									reviewList.add(new RankReviewItems(rank, 
																	   shop_no, 
																	   shop_name, 
																	   shop_addr, 
																	   shop_category, 
																	   review_grade, 
																	   shop_distance, 
																	   review_seq, 
																	   reg_date, 
																	   nickname, 
																	   user_id, 
																	   user_auth_cd, 
																	   user_image_url, 
																	   ord_Method_Cd, 
																	   review_starpnt, 
																	   review_contents, 
																	   review_cnt, 
																	   reviewimage_url, 
																	   reviewimage_key, 
																	   reviewimage_keylist, 
																	   reviewimage_pathlist, 
																	   like_cnt, 
																	   like_Yn, 
																	   reviewTrace, 
																	   Ceo_Review_Cont, 
																	   Ceo_Review_Cnt,
																	   reviewStatus,
																	   userDvcId));
								}
								// Appending is posted to the main thread so the adapter's list is
								// never changed from this worker.
								mHandler.post(new Runnable() {
									public void run() {
										onPostExecute(true,reviewList);
									}
								});
							}else{
								mHandler.post(new Runnable() {
									public void run() {
										onPostExecute(false,null);
									}
								});
							}
						} catch (Exception e) {
							Util.QLog(Util.LOG_ERROR, "e : "+e.toString());
							mHandler.post(new Runnable() {
								public void run() {
									onPostExecute(false,null);
								}
							});
						}
					}else{
						// A null result or the text "exception" is reported as a network error
						// without parsing.
						mHandler.sendMessage(mHandler.obtainMessage(4000, getString(R.string.exception_network)));
					}
				}

			}

			private void onPostExecute(boolean result, List<RankReviewItems> list){
				// isStop is checked again because message 8 may arrive between posting and
				// running.
				if(!isStop){
					if(result){
						mListItems.addAll(list);
						mHandler.sendEmptyMessage(100);
					}else{
						mHandler.sendMessage(mHandler.obtainMessage(4000, getString(R.string.exception_load)));
					}
				}
			}
		}).start();

	}

	private void setWeek(){
		// Shows the region name when known, otherwise a fixed message.
		if(mCommon.locationData.hasRgn2Name()){
			mWeekText.setText(mCommon.locationData.getRgn2Name());
		}else{
			mWeekText.setText("현재 위치를 가져오지 못했습니다.");
		}
	}

	private void LoadingEnd() {
		dismissLoading();
		if (!isStop) {
			// Total_Page 0 means no results, so the no-data image replaces the list.
			if(mTotalPage == 0){
				mNoDataImage.setVisibility(View.VISIBLE);
				mListview.setVisibility(View.GONE);
			}else{				
				if(mListItems.size() > 0){
					mNoDataImage.setVisibility(View.GONE);
					mListview.setVisibility(View.VISIBLE);

					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}else{
					mNoDataImage.setVisibility(View.VISIBLE);
					mListview.setVisibility(View.GONE);
				}
				// Example: Total_Page 3, after page 1 with 20 items, 1 < 3 re-arms paging and
				// mCurrentPage becomes 2.
				if(mListItems.size() >= 20){
					if(mCurrentPage < mTotalPage)
						mHasRequestedMore = false;
					mFooter.setVisibility(View.GONE);
				}
				mCurrentPage++;
			}
		} else {
			// Clears the stop flag so later loads are accepted again.
			isStop = false;
		}


	}

	private void LoadData_Like(final RankReviewItems  boardItem, final Object likeButton,final String res) {
		new Thread(new Runnable() {
			public void run() {
				Network Net = new Network(getBaseContext());
				Util.QLog(Util.LOG_DEBUG, " :: "+ res);
				// The security key and user id are read again on each call, so a login made after
				// the screen opened is used.
				final SharedPreferences pre = getSharedPreferences("UserInfo", Context.MODE_PRIVATE); 
				String securityKey = pre.getString("s_SecurityKey", "");
				String id = pre.getString("Key_userid", "");
				String result = Net.loadHttp_Datail_Like(mCommon.configData.getDeviceID(), boardItem.review_seq, res, securityKey, id);
				if (result != null && !result.equalsIgnoreCase("exception")) {
					try {
						JSONObject order = new JSONObject(result);
						if(!order.has("errCode")){
							// The item model is toggled here on the worker thread: unliked with 3
							// likes becomes liked with 4. The button itself changes only in
							// message 113.
							boardItem.like_Yn = !boardItem.like_Yn;
							boardItem.like_cnt = boardItem.like_Yn ? boardItem.like_cnt+1 : boardItem.like_cnt-1;
							// i_result 1: 정상처리
							int i_result = order.getInt("i_result");
							mHandler.sendMessage(mHandler.obtainMessage(113,i_result ,0,likeButton));
						}else{
							String errMessage = order.getString("errMessage");
							mHandler.sendMessage(mHandler.obtainMessage(4002,errMessage));
						}
					} catch (JSONException e) {
						// Parse failures and transport failures show the same fixed popup text
						// through message 4002.
						mHandler.sendMessage(mHandler.obtainMessage(4002,"네트워크 상태가 원활하지 않습니다."));
					}
				} else {
					mHandler.sendMessage(mHandler.obtainMessage(4002,"네트워크 상태가 원활하지 않습니다."));
				}
			}
		}).start();
	}

	private void showToast(String msg){
		// Uses a custom toast layout centred on screen instead of the default toast.
		View layout = getLayoutInflater().inflate(R.layout.cust_toast, null);
		TextView tv = (TextView)layout.findViewById(R.id.tv_name1);
		tv.setText(msg);
		Util.showToast(this, layout, Toast.LENGTH_SHORT ,Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.neighborhood_review_title_layout:
			// Position 0 is the dummy header, so this scrolls to the very top.
			mListview.setSelection(0);
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The superclass runs only while finishing; otherwise no view state is saved, so the list
		// is rebuilt from the network after recreation.
		if (isFinishing()) {
			super.onSaveInstanceState(outState);
		}
	}
}
