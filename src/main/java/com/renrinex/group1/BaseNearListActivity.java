/*
 * Provides the base screen for near-store lists. onCreate builds the handler, list type,
 * StoreListUtilNew, adapter, title bar, state views and footer in that order, because each later
 * step reads fields set by earlier ones. StoreListUtilNew loads the data and reports back through
 * ListHandler messages. These switch between the loading, empty and list views, refresh the
 * adapter, apply sort or radius changes and fetch more pages when the list is scrolled near its
 * end. Location, the reposition flags and the saved scroll position live in the shared CommonData
 * singleton. Subclasses override the protected init methods to change the kind of list.
 */
package com.renrinex.group1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.etc.reposition.RepositionSearch;
import com.galradex.Adapter.BDListAdapterNew;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.Config;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.LocationPopup;
import com.galradex.utils.StoreListUtilNew;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

/**
 * 가까운 가게, 지금 가능한 가게의 기본적인 리스트 화면을 제공합니다. 
 * 주문 타입과 리스트 뷰만 다를 뿐 나머지는 동일하기에 부모 클래스로 작성되어 기본 공통 ui을 제공합니다.
 *
 */

public class BaseNearListActivity extends Activity {

	protected int mListType;
	protected CommonData mCommonData;
	protected BDApplication mApplication;
	protected StoreListUtilNew mListUtil;
	protected ImageView imgTitle;
	protected BDListAdapterNew mAdapter;

	protected ListHandler mHandler;
	/**
	 * Starts true so no extra page loads until loadingComplete sees more data available and clears
	 * it. onScroll sets it again before each extra load.
	 */
	private boolean mHasRequestedMore = true;
	/**
	 * Set in onDestroy so ListHandler ignores messages that arrive after the views are recycled.
	 */
	private boolean isFinish = false;
	
	protected ListView mListView;
	
	protected View mLoadingView;
	protected View mEmptyView;
	protected LinearLayout mFooter;
	protected View mMoreListFooter;
	
	protected ImageButton btnSort;
	protected ImageButton btnReposition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storelist);
		
		//객체 받기
		mCommonData = CommonData.getInstance();
		mApplication = (BDApplication) getApplication();
		
		//초기데이터 설정
		mCommonData.reposition = false;
		mCommonData.Resume_reposition = false;		
		
		mHandler = new ListHandler(); //핸들러 객체 생성
		
		initListType(); //리스트 타입 생성		
		
		initListUtil(); //리스트 유틸 객체  생성
		
		initAdapter();//리스트  어댑터 객체 생성
		
		initTitle();//타이틀  초기화
		initLoadingView();//로딩 화면 초기화 
		// Both state views start hidden, and the branch below picks which screen to show.
		mLoadingView.setVisibility(View.GONE);
		initEmptyView();//검색됬을때 없을시 화면 맨트 초기화
		mEmptyView.setVisibility(View.GONE);
		
		mListView = ((ListView) findViewById(R.id.listView));
		addMoreListFooter();
		mListView.setAdapter(mAdapter);
		
		// Exactly 0.0 for both coordinates means no location yet. The parent then opens
		// RepositionSearch, and this screen shows the empty view meanwhile.
		if (mCommonData.locationData.getLatitude() == 0.0d && mCommonData.locationData.getLongitude() == 0.0d) {
			Intent intent = new Intent(getParent(),RepositionSearch.class);
			getParent().startActivity(intent);
			showLoadingFailedView();
		} else {	
			//start loading
			if (mListUtil.getListData().size() < 1) {
				mListUtil.doDataLoadStart(mListUtil.PROGRESS_TYPE_POPUP_ANIMATION); // 최초 로딩
		    }  else {
		    	loadingComplete();
		    }	
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    mListView.setSelection(mCommonData.position);
				
		// The flag is consumed once here. The loading view appears, but doReposition runs only
		// when Resume_reposition is also true.
		if (mCommonData.reposition) {
			mCommonData.reposition = false;
			
			showLoadingView();
			if (mCommonData.Resume_reposition) {
				mListUtil.doReposition();
			}
		} else if (mListUtil != null && mListUtil.getListData().size() > 0) {
			if ( mAdapter != null) {
				mAdapter.notifyDataSetChanged(); 		
			}
		}		
		
		mListUtil.setGoogleAnalytics();		
	}

	@Override
	protected void onPause() {
		// Cleared when leaving, so onResume reacts only to a reposition raised while this screen
		// was paused.
		mCommonData.reposition = false;

		// Recycling also needs CommonData.isRecycle, so that shared switch decides whether adapter
		// resources survive a pause.
		if (mAdapter != null && mAdapter.getRecycleListSize() > 0 && mCommonData.isRecycle) {
			mAdapter.recycle();
			System.gc();
		}
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Set before recycling so that any queued handler message is dropped instead of touching
		// recycled views.
		isFinish = true;
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}	
	
	/**
	 * 타입 변수 초기화 
	 * override해서 가까운 가게 or 지금 가능한 가게로 초기화 한다.
	 */
	protected void initListType() {
		mListType = Config.ListType.NEAR.typeCode;
	}
	
	/**
	 * 초기 가게 리스트를 불러오기 위한 리스트 객체 init
	 */
	protected void initListUtil() {
		// setListInit runs right after construction and before initAdapter reads getListData().
		mListUtil = new StoreListUtilNew((TabGroupActivity) getParent(), mCommonData, mApplication, mHandler, mListType, 0, false, 25, "" );
		mListUtil.setListInit();
	
	}
	/**
	 * 리스트 어댑터 객체 초기화 
	 */
	protected void initAdapter() {
		// Built from mListUtil.getListData(), so initListUtil must run first.
		mAdapter = new BDListAdapterNew((TabGroupActivity) getParent(), mListUtil.getListData(),true, mListType);
	}
	
	/**
	 * footer 을 추가하여 리프레시 형식으로 로드하기위한 footer 적용 
	 */
	private void addMoreListFooter() {

		// The progress row sits inside a dummy LinearLayout, so mFooter can be shown or hidden
		// while the footer view stays attached. addFooterView runs before setAdapter in onCreate,
		// which older ListView versions require.
		View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
		mFooter = (LinearLayout)footerView.findViewById(R.id.list_dymmy);
				
		mMoreListFooter = getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
		mFooter.addView(mMoreListFooter);

		mListView.setOnScrollListener(onScrollListener);
		mListView.addFooterView(footerView,null,true);
	}
	/**
	 * mainView 타이틀 초기화 
	 */
	protected void initTitle() {
		RelativeLayout topbar = (RelativeLayout) findViewById(R.id.title_layout);
		// Tapping the title bar scrolls the list back to its first row.
		topbar.setOnClickListener((new FooterOnClickListener()));
		
		imgTitle = (ImageView)findViewById(R.id.category_title_image);
		imgTitle.setVisibility(View.VISIBLE);
		
		btnReposition = ((ImageButton)findViewById(R.id.btn_reposition));
		btnReposition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//Kontagent 이벤트 셋팅
				KontagentManager kontagentManager = new	KontagentManager(getBaseContext());
				kontagentManager.setKontEvent(KontEnum.LocationSetting.TRY_LIST);
				LocationPopup setting = new LocationPopup(BaseNearListActivity.this.getParent(),mHandler);
				setting.show();
			}
		});
		btnSort = ((ImageButton)findViewById(R.id.btn_sort));
		btnSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.showSortPopup((TabGroupActivity)BaseNearListActivity.this.getParent(), mCommonData, mHandler);			
			}
		});
	}	
	
	/** 
	 *  로딩화면 초기화
	 */
	protected void initLoadingView(){
		mLoadingView = ((ImageView) findViewById(R.id.loading_data));
	}

	/**
	 *  비어있을때 나오는 화면 초기화
	 */
	protected void initEmptyView(){
		mEmptyView = ((ImageView) findViewById(R.id.noData));
	}
	
	/**
	 * 리스트 화면 전환  아래 세개의 메소드는  로딩, 비어있음, 목록에 대해  화면을 전환해준다.
	 */
	private void showLoadingFailedView() {
		// Shows only the empty view. Also used when no location is known.
		mLoadingView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}
	
	private void showLoadingCompleteView() {
		mLoadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}
	
	private void showLoadingView() {
		mLoadingView.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);
	}
	
	/**
	 *  서버에서 list를 화면에 갱신시 보여주는 메소드
	 */
	private void loadingComplete() {
		// An empty result shows the empty view and invalidates the adapter. Otherwise paging is
		// re-armed only when isMoreAvailableList is true. Both paths then queue
		// LIST_ADAPTER_NOTIFY and dismiss the progress display.
		if (mListUtil.getListData().size() <= 0) {
			showLoadingFailedView();
			mAdapter.notifyDataSetInvalidated();
		} else {
			if (mListUtil.isMoreAvailableList())
				mHasRequestedMore = false;
			showLoadingCompleteView();
		}
		
		mHandler.sendEmptyMessage(ListHandler.LIST_ADAPTER_NOTIFY);
		mListUtil.dismissLoading();
	}
	/**
	 * radius(범위값)가 변경될시 호출 listUtil에게 범위값을 set해준다. 
	 */
	private void changedRadius() {
		// The list is about to be replaced, so it shows the loading view, applies the new range
		// through setDistance and scrolls to the top.
		showLoadingView();
		mListUtil.setDistance();
		mListView.setSelection(0);
	}
	
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {		
			// more loading
			if (!mHasRequestedMore && mListUtil.getListData().size() > 0
					&& (firstVisibleItem + visibleItemCount) >= (totalItemCount-1) ) {
				mHasRequestedMore = true;
				mFooter.setVisibility(View.VISIBLE);
				mListUtil.doDataLoadStart(mListUtil.PROGRESS_TYPE_BOTTOM_ANIMATION); // 추가 로딩
			} else if (mHasRequestedMore && mListUtil.isMoreAvailableList() && mFooter.getVisibility() == View.GONE)   {
				if ( (firstVisibleItem + visibleItemCount) < ( (totalItemCount-1)))
					mHasRequestedMore= false;
			}
		}
	};	
	
	/**
	 *  헤더 타이틀 border클릭시 처리되는 이벤트 메소드 리스트상위로 스크롤 이동한다.
	 *
	 */
	private class FooterOnClickListener implements View.OnClickListener {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.title_layout:
				mListView.setSelection(0);
				break;
			}
		}
	}
	
	/**
	 * 리스트를 화면에 갱신시 thread로 서버에서 list받기 핸들러
	 */
	protected class ListHandler extends  android.os.Handler {
		private static final int LIST_LOADING_COMPLETE = 2;
		private static final int LIST_LOADING_FAIL = 8;
		private static final int LIST_RESUME_REPOSITION = 100;
		private static final int LIST_RESUME_SHOW_NOTI_POPUP = 4000;
		private static final int LIST_RESUME_FINISH = 4001; //LIST 닫기 
		private static final int LIST_ADAPTER_NOTIFY = 4; //List Adatepr notify 
		private static final int LIST_SORT_TYPE = 10000;
		private static final int LIST_CHANGED_RADIOUS = 10003;
		private static final int LIST_MORE_LOADING_COMPLETE = 10004;
		
		public void handleMessage(android.os.Message msg) {
			// Drops messages after onDestroy, when the views may already be recycled.
			if (isFinish) return;
			
			switch (msg.what) {
			case LIST_ADAPTER_NOTIFY:
				if (mListUtil != null && mListUtil.getListData().size() > 0) {
					if ( mAdapter != null) {
						mAdapter.notifyDataSetChanged(); 
					}
				}
	
				break;
			case LIST_CHANGED_RADIOUS:
				changedRadius();
				break;
			case LIST_MORE_LOADING_COMPLETE:
				mFooter.setVisibility(View.GONE);
				break;
			case LIST_SORT_TYPE:
				showLoadingView();
				// msg.obj must be a Config.PopSortType, or the cast throws ClassCastException.
				mListUtil.setSortType((Config.PopSortType)msg.obj);
				mListView.setSelection(0);				
				break;			
				
			case LIST_RESUME_REPOSITION:
				if (mCommonData.reposition) {
					mCommonData.reposition = false;
					
					showLoadingView();
					mListUtil.doReposition();
				}
				break;
			case LIST_LOADING_COMPLETE:
				loadingComplete();
				break;
			case LIST_LOADING_FAIL:
				// A failure stops the util's thread, hides the progress display and reuses the
				// completion path, which shows the empty view or whatever data was loaded.
				mListUtil.stopThread = true;
				mListUtil.dismissLoading();
				mHandler.sendEmptyMessage(ListHandler.LIST_LOADING_COMPLETE);
				break;
			case LIST_RESUME_SHOW_NOTI_POPUP:
				// Finishes the loading state first, then shows msg.obj, which must be a String, in
				// a popup that receives this handler.
				loadingComplete();	
				Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, mHandler,null,(String)msg.obj, getString(R.string.close), 0);
				break;		
			case LIST_RESUME_FINISH:
				finish();
				break;
			}
			
			
		}
	};

}
