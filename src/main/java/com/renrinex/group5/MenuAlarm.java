/*
 * Shows a paged list of stored alarm messages, reading each page of 20 from DBMenuAlarm on a
 * background thread and appending it to one shared list. mHandler sequences the work: message 101
 * shows a progress bar and starts a Loading thread. Loading posts back to the main thread, which
 * fills mList and sends 100; LoadEnd then switches between the list and the empty-state views and
 * advances the page counter. Scrolling to the bottom loads the next page, but only after LoadEnd
 * has reopened the mHasRequestedMore gate. Tapping a row marks it read in the database and either
 * opens its URL or shows a toast.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.database.DBMenuAlarm;
import com.galradex.item.MenuAlarmItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

public class MenuAlarm extends Activity implements OnClickListener {
	
	private CommonData	commonData;
	private DBMenuAlarm dbMenuAlarm;

	private GoogleAnalyticsManager gam;
	
	/**
	 * Set only by onPostExecute from the database count, and compared with mCurrentPage in LoadEnd
	 * to decide whether another page may be requested.
	 */
	private int	mTotalPage	= 0;	//토탈 페이지
	
	/**
	 * One-based page that the next Loading thread will read. LoadEnd increments it after every
	 * finished load, including one that goes through the error popup.
	 */
	private int	mCurrentPage	= 1;		//현재 페이지
	public final static int PER_PAGE = 20;
	/**
	 * Pages accumulate here in load order. It is written only on the main thread in onPostExecute
	 * and read by the adapter and the row click handler.
	 */
	private List<MenuAlarmItem> mList = new ArrayList<MenuAlarmItem>();

	private Adapter		mAdapter;
    
	private LinearLayout mFooter;
	private View mMoreListFooter;
    /**
     * Starts true so that scrolling cannot trigger a load before the first page arrives. The
     * scroll listener sets it to true again before each load, and LoadEnd clears it only when more
     * pages remain.
     */
    private boolean mHasRequestedMore 	= true;
	
	private ListView	listView;
	private View		ListHeader;
	
	private ImageView title;
	private ImageView noData;
	private LinearLayout noHeader;
	private ImageView loading_data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab5_menu_alarm);
		
		gam = GoogleAnalyticsManager.getInstance();
		
		commonData = CommonData.getInstance();
		dbMenuAlarm = new DBMenuAlarm(this);
		
		title = (ImageView) findViewById(R.id.title);
		title.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.listView);
		noHeader = (LinearLayout) findViewById(R.id.tab5_menu_alarm_header_LinearLayout);
		
		ListHeader = getLayoutInflater().inflate(R.layout.tab5_menu_header, null, false);
		LinearLayout header = (LinearLayout)ListHeader.findViewById(R.id.tab5_menu_header_alarm);
		header.setVisibility(View.VISIBLE);
		// Rows are inflated and tapped in the context of the enclosing TabGroupActivity, so this
		// screen must run as a child of one.
		mAdapter = new Adapter((TabGroupActivity)getParent());
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(ListHeader, null, true);
		listView.setAdapter(mAdapter);

        // Also installs the scroll listener that drives paging.
        addMoreListFooter();
        
		noData = (ImageView) findViewById(R.id.noData);
		noData.setImageResource(R.drawable.etc_alarm_nodata2);
		loading_data = (ImageView) findViewById(R.id.loading_data);
		
		// The first load goes through message 101 so that the progress bar starts before the
		// thread does.
		mHandler.sendEmptyMessage(101);
	}
	
	/**
	 * Every call starts a new thread. It is a daemon so it cannot keep the process alive;
	 * duplicate calls are prevented only by the mHasRequestedMore gate.
	 */
	private void LoadData(){
		
		Loading load = new Loading();
		load.setDaemon(true);
		load.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private Handler	mHandler	= new Handler() {
								
								public void handleMessage(Message msg) {

									switch(msg.what){
									//리스트 화면 보여줌 
									case 100:
										Util.progressbarEnd();
										LoadEnd();
										break;
									case 101:
										Util.progressbarStart((TabGroupActivity)getParent(), mHandler);
										LoadData();
										break;
									// 이전 화면으로...
									case 1000:
										Util.progressbarEnd();
										onBackPressed();
										break;
									// Shows the error text from msg.obj, then reuses message 100
									// so that the progress bar closes and the screen leaves its
									// loading state.
									case 4000:
										String errMessage = (String) msg.obj;
										Util.showNotiPopup((TabGroupActivity)getParent(), commonData, mHandler, null, errMessage, getString(R.string.close), 0);
										mHandler.sendEmptyMessage(100);
										break;
									}
								}
							};
	
	/**
	 * Hides every state view first, so that exactly one of the list or the empty-state pair ends
	 * up visible. The "more" footer is also hidden here once a page arrives.
	 */
	private void LoadEnd(){
		
		Util.QLog(Util.LOG_INFO, "Util.FINISH_LOADING : list - " + mList.size());
		//데이터를 못 가져 왔을 때와 가져왔을 때 화면 상태를 셋팅해준다.
		listView.setVisibility(View.GONE);
		noData.setVisibility(View.GONE);
		noHeader.setVisibility(View.GONE);
		loading_data.setVisibility(View.GONE);
		mFooter.setVisibility(View.GONE);
		
		//데이타를 가지고 왔을 때 화면 셋팅...
		if(mList.size() > 0){
			listView.setVisibility(View.VISIBLE);
		}else{
			noData.setVisibility(View.VISIBLE);
			noHeader.setVisibility(View.VISIBLE);
		}
		mAdapter.notifyDataSetChanged();
		
		// Example with 45 rows, so mTotalPage is 3: after page 1, 1 < 3 reopens the gate and
		// mCurrentPage becomes 2; after page 2 the gate reopens again; after page 3, 3 < 3 fails,
		// so the gate stays closed and no further loads happen.
		if (mCurrentPage < mTotalPage) {
            mHasRequestedMore = false;
        }
		mCurrentPage++;
	}
	
	private class Loading extends Thread {
		@Override
		public void run() {

			try {
				//총 데이타 카운트
				int totalPage = (dbMenuAlarm.getAllCount()/PER_PAGE) + 1;
				Util.QLog(Util.LOG_DEBUG, " totalPage : " + totalPage);
				
				//알리미 리스트 가져 온다.
				final List<MenuAlarmItem> alarmList = dbMenuAlarm.getDataList(mCurrentPage, PER_PAGE);
						
				// Results are handed to the main thread because mList and the views must only
				// change there.
				mHandler.post(new Runnable() {

							public void run() {
								onPostExecute(true, totalPage, alarmList);
							}
						});

			} catch (Exception e) {
				Util.QLog(Util.LOG_DEBUG, "e : " + e.toString());
				mHandler.post(new Runnable() {
							public void run() {
								onPostExecute(false, -1, null);
							}
						});
			}
		}

		/**
		 * Runs on the main thread through mHandler.post. On success it appends the page rather
		 * than replacing the list.
		 */
		private void onPostExecute(boolean result, int totalPage, List<MenuAlarmItem> list) {

			if (result) {
				//가져온 리스트와 카운트 셋팅과 화면 상태를 바꾸기 위한 핸들러 처리
				mTotalPage = totalPage;
				mList.addAll(list);
				mHandler.sendEmptyMessage(100);
				
			} else {
				// A failed load empties the whole list, so LoadEnd, reached through message 4000
				// and then 100, shows the empty state.
				mList.clear();
				mHandler.sendMessage(mHandler.obtainMessage(
						4000, "데이타 로드에 실패했습니다.\n다시 시도해 주세요."));
			}
		}
	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title :
			listView.setSelection(0);
			break;
		}
	}
	private class Adapter extends BaseAdapter {
		private Context	mContext;
		public Adapter(TabGroupActivity context) {
			mContext = context;
		}
		
		public int getCount() {
			return mList.size();
		}
		
		/**
		 * Returns the position itself. Row data is always read from mList by index.
		 */
		public Object getItem(int position) {
			return position;
		}
		
		public long getItemId(int id) {
			return id;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_tab5_alarm, null);
				vh = new ViewHolder();
				TextView tv = (TextView) (convertView.findViewById(R.id.tv_content));
				TextView tv_date = (TextView) (convertView.findViewById(R.id.tv_date));
				ImageView ic_new = (ImageView) (convertView.findViewById(R.id.ic_new));
				vh.tv = tv;
				vh.tv_date = tv_date;
				vh.ic_new = ic_new;
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// The position is stored in the recycled holder so that the click listener, which
			// reads the holder through the tag, acts on the row currently shown.
			vh.position = position;
			final MenuAlarmItem tempData = mList.get(position);

			vh.tv.setText(tempData.getMsg());
			vh.tv_date.setText(tempData.getDateReg());
			
			// Any value other than "Y" shows the new marker.
			if("Y".equals(tempData.getRcptYn())){
				vh.ic_new.setVisibility(View.GONE);
			}else{
				vh.ic_new.setVisibility(View.VISIBLE);
			}
			
			
			// A new listener is set on every bind. It resolves the row through the view's tag, not
			// through the captured tempData.
			convertView.setOnClickListener(new OnClickListener() {
								
								public void onClick(View v) {
									ViewHolder vh = (ViewHolder)v.getTag();
									MenuAlarmItem tempData = mList.get(vh.position);
									Util.QLog(Util.LOG_DEBUG," s_rcptYn : " + tempData.getRcptYn());
									// 읽지 않았을 경우에만
									if(tempData.getRcptYn().equalsIgnoreCase("N")){
										// The flag is changed in memory as well as in the
										// database, so a later rebind hides the marker without
										// reloading.
										vh.ic_new.setVisibility(View.GONE);
										tempData.setRcptYn("Y");
										// 읽음 업데이트.
										dbMenuAlarm.updateRead(tempData.getBaseId());
									}
									//링크가 있을 때만
									if (mList.get(vh.position).getUrl() != null && !mList.get(vh.position).getUrl().equals("")) {
										// A non-null, non-empty URL opens through Util.landingUrl;
										// otherwise the user gets the expired-event toast.
										Util.landingUrl(tempData.getUrl(), "", (TabGroupActivity)getParent(), null, null, null, null);
									//링크가 없을 때
									}else{
										showToast();
									}
								}
							});

			return convertView;
		}
		
		private void showToast() {
			View layout = getLayoutInflater().inflate(R.layout.cust_toast, null);
			((TextView)layout.findViewById(R.id.tv_name1)).setText(R.string.menu_alarm_event_expired_mgs);
			// Shown at the bottom, lifted 80 dp from the edge.
			Util.showToast((TabGroupActivity) getParent(), layout, Toast.LENGTH_LONG, Gravity.BOTTOM, 0, UtilScreen.getPxFromDp(getParent(), 80));
		}
		
		private class ViewHolder {
			public TextView tv;
			public TextView tv_date;
			public ImageView ic_new;
			public int position;
		}
	}
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
    	public void onScrollStateChanged(AbsListView view, int scrollState) {}
		public void onScroll(AbsListView view, int firstVisibleItem ,int visibleItemCount, int totalItemCount) {

			//한페이지가 데이타가 20개 이상일 때
			if (!mHasRequestedMore && mList.size() > 0){
				int lastInScreen = firstVisibleItem + visibleItemCount;
				
				Util.QLog(Util.LOG_ERROR,"firstVisibleItem : " + firstVisibleItem + 
						"visibleItemCount : " + visibleItemCount+ 
						"totalItemCount : "+totalItemCount);

				// totalItemCount includes the header and footer. For example, a header, 20 rows
				// and a footer give 22, so the next load starts only when the last of those is on
				// screen.
				if (lastInScreen >= totalItemCount ) {
					mHasRequestedMore 	= true;
					mFooter.setVisibility(View.VISIBLE);
					LoadData();
				}
			}

		}
    };
    
    /**
     * The progress row is wrapped in a dummy layout, so hiding mFooter collapses it while the
     * footer view stays attached to the list.
     */
    private void addMoreListFooter() {
    	View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
        mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);
        mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
        mFooter.addView(mMoreListFooter);
    	mFooter.setVisibility(View.GONE);
    	
        listView.setOnScrollListener(onScrollListener);
        listView.addFooterView(footerView, null, true);
        
    }
}
