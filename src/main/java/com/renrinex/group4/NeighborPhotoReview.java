/*
 * Shows a ranked list of review photos for the device's current region and lets a logged-in user
 * toggle a like on each photo. onCreate builds the views, starts a progress indicator and calls
 * LoadData, which fetches and parses the ranking on a worker thread. The parsed rows go to
 * mHandler, which appends them to mListData on the main thread and shows either the list or an
 * empty-state image. A MSG_LOGIN message carries a row index and a Button, and starts
 * LoadData_Like. Its server result comes back as MSG_MAKE_LIKE, which updates the button. isStop
 * is shared between MSG_CLOSE and the like thread so that a late like result can be dropped.
 */
package com.renrinex.group4;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.R;
import com.galradex.Adapter.NeighborPhotoRankingAdapter;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.item.RankImageItems;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilDate;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NeighborPhotoReview extends Activity {
	
	/**
	 * Created in initLayout over mListData and mHandler, and set to null in onDestroy, so
	 * LoadingEnd's null check skips refreshing once the activity is destroyed.
	 */
	private NeighborPhotoRankingAdapter adapter;

	private CommonData mCommon 				= null;
	private TextView mWeekText				= null;
	private ListView mListView				= null;
	private View moreListFooter				= null;
	private ImageView mNoDataImage			= null;
	/**
	 * Backing list of the adapter; rows are added only on the main thread in MSG_END, and
	 * MSG_LOGIN indexes it with msg.arg1.
	 */
	private List<RankImageItems> mListData	= new ArrayList<RankImageItems>();

	private Network network;

	/**
	 * Set to true by MSG_CLOSE and reset to false when a like request starts; the like thread
	 * checks it after its network call returns.
	 */
	private boolean isStop = false;
    /**
     * Read once in initLayout from the "UserInfo" preferences, with an empty string when no ID is
     * stored, and sent with the ranking request.
     */
    private String savedID;
	private SharedPreferences pref;
	
	private GoogleAnalyticsManager gam;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gam = GoogleAnalyticsManager.getInstance();
		setContentView(R.layout.neighbor_photoreview);
		initLayout();
		LoadData();

	}

	@Override
	protected void onResume() {
		Util.QLog(Util.LOG_INFO, "getClass().getSimpleName() : " + getClass().getSimpleName());
		if( adapter != null ){
			adapter.notifyDataSetChanged();
		}
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Releases the adapter's image memory only when it holds something to recycle; onResume's
		// notifyDataSetChanged makes the rows bind again.
		if(adapter != null && adapter.getRecycleListSize() > 0){
			adapter.recycle();
			System.gc();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if(adapter != null) {
			adapter.setInitImageLoader();
			adapter = null;
		}
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The superclass only receives the state when the activity is finishing, so no view state
		// is stored in outState otherwise.
		if( isFinishing() )	super.onSaveInstanceState(outState);
	}

	private void initLayout() {
		mCommon = CommonData.getInstance();
		network = new Network(getBaseContext());
		pref = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		savedID = pref.getString("Key_userid", "");
		mWeekText		= (TextView) findViewById(R.id.neighborhood_photo_week);
		mListView		= (ListView) findViewById(R.id.neighbor_photoreview_list);
		mNoDataImage 	= (ImageView) findViewById(R.id.neighbor_photoreview_no_data);
		adapter = new NeighborPhotoRankingAdapter(this, NeighborPhotoReview.this,mListData,mHandler);
		moreListFooter = getLayoutInflater().inflate(R.layout.list_item_more, null, false);
		// The footer is added before setAdapter, which older ListView versions require.
		mListView.addFooterView(moreListFooter, null, true);
		mListView.setAdapter(adapter);
		
        ImageButton moreListBtn = (ImageButton) moreListFooter.findViewById(R.id.moreBtn);
        // The footer shows only topBtn2, and tapping it scrolls the list back to the first row.
        moreListBtn.setVisibility(View.GONE);
        
        ImageButton topBtn =(ImageButton) moreListFooter.findViewById(R.id.topBtn);
        topBtn.setVisibility(View.GONE);
        
        ImageButton topBtn2 =(ImageButton) moreListFooter.findViewById(R.id.topBtn2);
        topBtn2.setVisibility(View.VISIBLE);
        topBtn2.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				mListView.setSelection(0);
			}
		});
        
   		// Each handler branch that ends a request calls progressbarEnd for this indicator.
   		Util.progressbarStart((TabGroupActivity) getParent(), mHandler);
   		
   		// The header is the current week number followed by the region name; a null or empty name
   		// falls through to getAddress, which shows the location-failure text instead.
   		if( mCommon.locationData.getRgn2Name() != null && mCommon.locationData.getRgn2Name().length() > 0 ) {
			mWeekText.setText(UtilDate.getCurrentWeekNo()+" "+mCommon.locationData.getRgn2Name());
		} else {
			getAddress();
		}
		
	}
	
	private void getAddress() {
		if( mCommon.locationData.hasRgn2Name() ) {
			mWeekText.setText(UtilDate.getCurrentWeekNo()+" "+mCommon.locationData.getRgn2Name());
		} else {
			mWeekText.setText(getString(R.string.location_fail_to_loading_current_position));
		}
	}


	private void LoadData()	{
		new Thread(new Runnable() {
			public void run() {

				boolean isException = false;
				List<RankImageItems> rows = new ArrayList<RankImageItems>();
				// This blocking request runs off the main thread with the stored coordinates, the
				// device ID and savedID.
				String result = network.getImageReviewRanking(mCommon.locationData.getLatitude(), mCommon.locationData.getLongitude(), mCommon.configData.getDeviceID(), savedID);
				// If the activity is already finishing, no message is posted, so the handler never
				// touches its views.
				if(!isFinishing()) {
					// A null result or the literal "exception" produces MSG_ERR, which shows the
					// popup and finishes the activity.
					if (result == null || result.equalsIgnoreCase("exception")) {
						mHandler.sendMessage(mHandler.obtainMessage(MSG_ERR, getString(R.string.exception_network)));
					} else {
						try {
							JSONObject order = new JSONObject(result);

							// Error Code
							if( order.has("errCode") ) {
								// error: nothing is loaded
							} else {
								// success
								JSONArray rowdata = new JSONArray(order.getString("a_list"));
								// These are declared outside the loop, so a row without Distance
								// or Addr keeps the previous row's value: if row 0 has Distance
								// 1.2 and row 1 has none, row 1 also gets 1.2.
								float distance = 0.0f;
								String address = "";
								
								for (int i=0 ; i<rowdata.length(); i++) {
									JSONObject sub = rowdata.getJSONObject(i);
									// 실제 REST 결과값
									// a_list
									int rank = sub.getInt("Rank");
									int shop_no = sub.getInt("Shop_No");
									String shop_name = sub.getString("Shop_Nm");
									int shop_review_seq = sub.getInt("Review_Seq");
									String shop_regDate = sub.getString("Review_Reg_Dt");
									String nickname = sub.getString("Review_Nick_Nm");
									int reviewimage_seq = sub.getInt("Review_Img_Seq");
									String reviewimage_url = sub.getString("Review_Img_Url");
									int like_no = sub.getInt("Like_Cnt");
									// "Y" in any letter case means liked; any other value means
									// not liked.
									boolean like_whether = sub.getString("Like_Yn").equalsIgnoreCase("Y") ? true : false;
									
									if( sub.has("Distance") ) distance = (float)sub.getDouble("Distance");
									if( sub.has("Addr") ) address = sub.getString("Addr");
                                    // Rows are collected in a local list on this worker thread.
                                    // They are added to mListData and the adapter is told about
                                    // the change on the main thread when MSG_END arrives.
                                    rows.add(new RankImageItems(rank, shop_no, shop_name, shop_review_seq, shop_regDate, nickname, reviewimage_seq, reviewimage_url, like_no,like_whether, address, distance));
								}
							}
						} catch (Exception e) {
							// Any parse failure, such as a missing key, discards every row
							// collected so far; MSG_ERR is sent instead of MSG_END. An errCode
							// response sends MSG_END with an empty list, so the no-data image
							// appears.
							isException = true;
							Util.QLog(Util.LOG_ERROR, "e : " + e.toString());
						}

						if(isException) {
							mHandler.sendMessage(mHandler.obtainMessage(MSG_ERR, getString(R.string.exception_load)));
						}
						else {
							mHandler.sendMessage(mHandler.obtainMessage(MSG_END, rows));
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Runs on the main thread after rows are appended and switches between the list and the
	 * no-data image based on whether mListData is empty.
	 */
	private void LoadingEnd() {
		if( mListData.size() > 0 ) {
			mNoDataImage.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			if( adapter != null ) {
				adapter.notifyDataSetChanged();
			}
		} else {
			mNoDataImage.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
	}

	private static final int MSG_END = 100;
	private static final int MSG_LOGIN = 112;
	private static final int MSG_MAKE_LIKE = 113;
	
	private static final int MSG_CLOSE = 1000;
	
	private static final int MSG_ERR = 4000;
	private static final int MSG_LIKE_ERR = 4002;
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_END:
				Util.progressbarEnd();
				// msg.obj is the worker's row list, which is empty rather than null when nothing
				// parsed.
				if( msg.obj != null ) {
					mListData.addAll((List<RankImageItems>) msg.obj);
				}
				LoadingEnd();
				break;
				
			case MSG_CLOSE : 
				Util.progressbarEnd();
				isStop = true;
				// The activity closes only when there is no data; if rows are already shown, it
				// stays open.
				if( mListData.size() == 0 ) {
					finish();
				}
				break;
				
			case MSG_LOGIN:	// 맛있다는 버튼 클릭 받음
	            // Login state is read again on every click, so logging in elsewhere takes effect
	            // without reloading.
	            UserInfoSharedPreferences sPrefs = new UserInfoSharedPreferences(NeighborPhotoReview.this, Activity.MODE_PRIVATE);
	            boolean loginState = sPrefs.getLoginState();
	            if( loginState ) {
					Util.progressbarStart((TabGroupActivity) getParent(), mHandler);
					// A button tag of true means the photo is already liked, so "N" is sent to
					// remove the like; otherwise "Y" is sent.
					LoadData_Like(mListData.get(msg.arg1), msg.obj, ((Boolean)((Button)msg.obj).getTag()) ? "N" : "Y");
	            } else {
					Toast.makeText(getBaseContext(), getString(R.string.user_need_login), Toast.LENGTH_SHORT).show();
	            }

				Util.QLog(Util.LOG_DEBUG, "user_like result : ");
				break;
				
			case MSG_MAKE_LIKE:
				Button bt = (Button) msg.obj;
                
				int num = Integer.valueOf(((Button)msg.obj).getText().toString());
                // arg1 carries the server's i_result, and the button changes only when it is 1.
                // For example, with tag true and text "5", the button gets the off background, its
                // text becomes "4" and its tag becomes false.
                if( msg.arg1 == 1) {
    				// 이미 선택한 상태라면
        			if( ((Boolean)bt.getTag()) ) {
        				bt.setBackgroundResource(R.drawable.button_type_yummy_off);
        				num--;
        				bt.setText(""+num);
        			}
            		// 선택하지 않은 상태라면
        			else {
        				bt.setBackgroundResource(R.drawable.button_type_yummy_on);
        				num++;
        				bt.setText(""+num);
        			}
    				bt.setTag(!((Boolean)bt.getTag()));
                }
				Util.progressbarEnd();

				break;
				
			case MSG_ERR:
	        	String errMessage = (String) msg.obj;
				Util.progressbarEnd();
				Util.showNotiPopup((TabGroupActivity) getParent(), mCommon, mHandler, null, errMessage, getString(R.string.close), 0);
				// A load error closes the screen, while MSG_LIKE_ERR below only shows the popup
				// and leaves the list open.
				finish();
	        	break;
            case MSG_LIKE_ERR:
                String likeErrMessage = (String) msg.obj;
                Util.progressbarEnd();
                Util.showNotiPopup((TabGroupActivity) getParent(), mCommon, mHandler, null, likeErrMessage, getString(R.string.close), 0);
                break;
				

			}
		}
	};

	/**
	 * res is "Y" or "N"; likeButton is passed through to MSG_MAKE_LIKE so the handler can update
	 * that exact button.
	 */
	private void LoadData_Like(final RankImageItems boardItem, final Object likeButton, final String res)	{
		new Thread(new Runnable() {
			public void run() {
				// Clears any earlier close so that only a MSG_CLOSE arriving during this request
				// cancels it.
				isStop = false;
				String result = "";
				SharedPreferences pre = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
				// The security key and user ID are read fresh from preferences, with empty strings
				// when they are absent.
				String securityKey = pre.getString("s_SecurityKey", "");
				String id = pre.getString("Key_userid", "");

				
				result = network.loadHttp_Datail_Like_Img(mCommon.configData.getDeviceID(),boardItem.shop_review_seq,""+boardItem.reviewimage_seq,res ,securityKey, id);

				// If MSG_CLOSE arrived during the request, the result is dropped and no message is
				// posted; MSG_CLOSE has already ended the progress indicator.
				if( isStop == true ) return;
				
				if( result == null || result.equalsIgnoreCase("exception")) {
					mHandler.sendMessage(mHandler.obtainMessage(MSG_ERR, getString(R.string.exception_network)));
				} else {
					try {
						JSONObject order = new JSONObject(result);

						// Error Code
						if( order.has("errCode") ) {
							// error
							String errMessage = order.getString("errMessage");
							mHandler.sendMessage(mHandler.obtainMessage(MSG_LIKE_ERR, errMessage));
						} else {
							// success
							boardItem.like_whether = !boardItem.like_whether;
							// The model item is updated on this thread before the button changes.
							// For example, like_no 5 with like_whether false becomes true and 6.
							boardItem.like_no = boardItem.like_whether ? (boardItem.like_no += 1) : (boardItem.like_no -= 1);

							int i_result = order.getInt("i_result");
							mHandler.sendMessage(mHandler.obtainMessage(MSG_MAKE_LIKE, i_result, 0, likeButton));

						}
					} catch (JSONException e) {
						// A success response without i_result also lands here, and its MSG_ERR
						// finishes the activity.
						mHandler.sendMessage(mHandler.obtainMessage(MSG_ERR, getString(R.string.exception_network)));

					}
				}
			}
		}).start();
	}
	
}
