/*
 * Shows a paged list of events in a ListView, fed by the activity's support loader with id 0,
 * where each result carries current and expired events. The arguments bundle is shared state:
 * newInstance and restartLoader write the offset and sort type into it, and onCreateLoader and the
 * scroll listener read them back. The first result stores both lists, and later pages only append
 * expired events, whose count becomes the next offset. mHasRequestedMore lets only one page
 * request run at a time. Loader errors come back through exceptionHandler, which swaps in the
 * failure layout and shows a popup.
 */
package com.renrinex.group5.bbs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.galradex.config.Config;
import com.galradex.json.bbs.BbsItem;
import com.galradex.json.bbs.EventAllInfoData;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 이벤트 전체 리스트
 */
public class EventMoaFragment_All extends Fragment{

	/**
	 * Static, so the last newInstance call of any instance sets it; it is used only as the popup
	 * host in showExceptionNoti.
	 */
	private static TabGroupActivity mTabGroupActivity;
	private CommonData commonData;
	
	private LinearLayout noDataLayout, dataLoadingFailLayout;
	private LinearLayout mFooter;
	private ProgressBar progressBar;
	private ListView listView;
	/**
	 * Holds the keys "current_events" and "expired_events"; a missing "current_events" key marks
	 * the next result as the first page, and the expired list grows with every page.
	 */
	private Map<String, List<BbsItem>> eventAllInfoItems;
	private BbsImageListAdapter adapter;

	private View mMoreListFooter;
	private boolean mIsDestroyed = false;
	/**
	 * Starts true so scrolling requests nothing until a finished load reports that more items
	 * exist.
	 */
	private boolean mHasRequestedMore = true;

	private ImageButton btnRefresh;
	
	public EventMoaFragment_All() {}

	/**
	 * Writes offset 0 into the caller's bundle and attaches that same object as arguments, so the
	 * first load starts at the top and later restartLoader calls change this bundle.
	 */
	public static final EventMoaFragment_All newInstance(Bundle bundle, TabGroupActivity tabGroupActivity) {
		mTabGroupActivity = tabGroupActivity;
		EventMoaFragment_All fragment = new EventMoaFragment_All();

		bundle.putInt("offset", 0);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commonData = CommonData.getInstance();
		eventAllInfoItems = new HashMap<String, List<BbsItem>>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab5_bbs_fragment_listview, container, false);
		initLayout(view);
		adapter = new BbsImageListAdapter(getActivity());
		listView.setAdapter(adapter); 
		return view;
	}
	
	@Override  
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LoaderManager.enableDebugLogging(true);
		// initLoader reuses a live loader with id 0 on the activity's LoaderManager instead of
		// building a new one; the result fragment uses id 1 so the two do not collide.
		getActivity().getSupportLoaderManager().initLoader(0, getArguments(), eventAllLoaderCallback);
	}

	LoaderManager.LoaderCallbacks<EventAllInfoData> eventAllLoaderCallback = new LoaderManager.LoaderCallbacks<EventAllInfoData>() {

		public Loader<EventAllInfoData> onCreateLoader(int id, Bundle bundle) {
			Util.QLog(Util.LOG_DEBUG, "eventAllLoaderCallback : onCreateLoader");
			// Only a first page (offset 0) shows the central progress bar; later pages show the
			// footer spinner instead.
			if(bundle.getInt("offset") == 0) {
				progressBar.setVisibility(View.VISIBLE);
			}
			BbsImageAsynTaskLoader loader = new BbsImageAsynTaskLoader(bundle, getActivity(), exceptionHandler);
			// forceLoad starts the background load as soon as the loader is created.
			loader.forceLoad();
			return loader;
		}

		public void onLoadFinished(Loader<EventAllInfoData> loader, EventAllInfoData data) {
			Util.QLog(Util.LOG_DEBUG, "eventAllLoaderCallback : onLoadFinished");
			if(progressBar.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.INVISIBLE);
			}
			if(data != null) {
				// The key is absent only after creation or after restartLoader cleared the map, so
				// this flag tells the adapter and visibility code that the list starts fresh.
				boolean isFirstLoadedFlag = false;
				if(!eventAllInfoItems.containsKey("current_events")) {
					isFirstLoadedFlag = true;
					eventAllInfoItems.put("current_events", data.getCurrentEventItems());
				}
				// Example: a first page with 10 expired items stores a list of size 10; a second
				// page of 10 is appended, giving 20, which the scroll listener sends as the next
				// offset.
				if(!eventAllInfoItems.containsKey("expired_events")) {
					eventAllInfoItems.put("expired_events", data.getExpiredEventItems());
				} else {
					eventAllInfoItems.get("expired_events").addAll(data.getExpiredEventItems());
				}

				adapter.setListData(data, isFirstLoadedFlag);
				adapter.notifyDataSetChanged();
				setContentAreaVisibility(data, isFirstLoadedFlag);
				// The cast holds because onCreateLoader only ever returns a
				// BbsImageAsynTaskLoader.
				boolean isMoreListAvailable = ((BbsImageAsynTaskLoader)loader).isMoreListAvailable();
				setFooterVisibility(isFirstLoadedFlag, isMoreListAvailable, data.getExpiredEventItems());
			}
		}

		public void onLoaderReset(Loader<EventAllInfoData> loader) {
			Util.QLog(Util.LOG_DEBUG, "eventAllLoaderCallback : onLoaderReset");
			adapter.setListData(null, false);
		}
	};
	
	@Override
	public void onPause() {
		super.onPause();
		// Bitmaps are recycled on pause only when the shared CommonData flag allows it and the
		// adapter holds something to recycle.
		if(adapter != null && adapter.getRecycleListSize() > 0 && commonData.isRecycle) {
			adapter.recycle();
			System.gc();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(adapter != null && (eventAllInfoItems != null & eventAllInfoItems.size() > 0)) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		// Set before teardown so handler messages that arrive later are ignored.
		mIsDestroyed = true;
		adapter.imageLoader.stop();
		Util.doRecycle(getActivity().getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	} 

	private void initLayout(View view) {
		noDataLayout = (LinearLayout) view.findViewById(R.id.bbs_nodata_ll);
		dataLoadingFailLayout = (LinearLayout) view.findViewById(R.id.bbs_data_loading_fail_ll);
		btnRefresh = (ImageButton) view.findViewById(R.id.bbs_refresh_ib);

		// Both state layouts start hidden and the list stays invisible until the first result
		// decides what to show.
		noDataLayout.setVisibility(View.GONE);
		dataLoadingFailLayout.setVisibility(View.GONE);
		btnRefresh.setOnClickListener(onClickListener);
		listView = (ListView)view.findViewById(R.id.bbs_listview);
		progressBar = (ProgressBar)view.findViewById(R.id.bbs_progressbar);
		listView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		
		// Runs before onCreateView calls setAdapter; on older Android versions addFooterView must
		// come before setAdapter.
		addMoreListFooter();
	}
	
	private void addMoreListFooter() {
		// The dummy layout wraps the progress row, so hiding mFooter hides the spinner while the
		// footer row itself stays in the list.
		View footerView = getActivity().getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
		mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);
		mMoreListFooter = getActivity().getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
		mFooter.addView(mMoreListFooter);
		
		listView.setOnScrollListener(onScrollListener);
		listView.addFooterView(footerView, null, true);
		mMoreListFooter.setBackgroundResource(R.color.eventall_list_item_bg_expired_off);
	}

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// No request while one is pending, and none before any data has arrived.
			if(!mHasRequestedMore && eventAllInfoItems.size() > 0) {
				int lastInScreen = firstVisibleItem + visibleItemCount;
				// totalItemCount includes the footer row. Example: 20 items plus footer give 21,
				// so with 8 rows visible the request fires once firstVisibleItem reaches 12 (12 +
				// 8 = 20 ≥ 20).
				if((lastInScreen >= totalItemCount - 1)) {
					mHasRequestedMore = true;
					mFooter.setVisibility(View.VISIBLE);
					String sortType = getArguments().getString(Config.PopupEventMoaSortType.class.getSimpleName());
					// Only expired events are paged, so their count alone is the offset.
					restartLoader(sortType, eventAllInfoItems.get("expired_events").size());
				}
			}
		}
	};
	
	private void setContentAreaVisibility(EventAllInfoData data, boolean isFirstLoadedFlag) {
		// The empty view appears only when a first page has both lists empty; an empty later page
		// keeps what is already shown.
		if((isFirstLoadedFlag) && (data.getCurrentEventItems().size() == 0) && (data.getExpiredEventItems().size() == 0)) {
			dataLoadingFailLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			// The list background follows whether any expired events are held.
			if(eventAllInfoItems.containsKey("expired_events") && eventAllInfoItems.get("expired_events").size() > 0) {
				listView.setBackgroundResource(R.color.eventall_list_item_bg_expired_off);
			} else {
				listView.setBackgroundResource(R.color.eventall_list_item_bg_current_off);
			}
			
			dataLoadingFailLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	private void setFooterVisibility(boolean isFirstLoadedFlag, boolean isMoreListAvailable, List<BbsItem> data) {
		Util.QLog(Util.LOG_DEBUG, "EventMoaFragment_All : setFooterVisibility");
		// The footer hides after every load, and paging is re-enabled only when more items exist;
		// otherwise mHasRequestedMore stays true and scrolling loads nothing more.
		mFooter.setVisibility(View.GONE);
		if(isMoreListAvailable) {
			mHasRequestedMore = false;
		}
	}

	/**
	 * Clears the stored map and the adapter, then reloads from offset 0, so the next
	 * onLoadFinished treats its result as a first page.
	 */
	public void restartLoader(String sortType) {
		mFooter.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		if(eventAllInfoItems != null) {
			eventAllInfoItems.clear();
			adapter.setListData(null, true);
			adapter.notifyDataSetChanged();
		}
		restartLoader(sortType, 0);
	}

	public void moveToTop() {
		listView.setSelection(0);
	}
	
	/**
	 * Changes the arguments bundle in place, so the new sort type and offset are also what the
	 * scroll listener and refresh button read later.
	 */
	private void restartLoader(String sortType, int offset) {
		Bundle bundle = getArguments();
		bundle.putInt("offset", offset);
		bundle.putString(Config.PopupEventMoaSortType.class.getSimpleName(), sortType);
		// restartLoader drops the current loader with id 0 and calls onCreateLoader again with
		// this bundle.
		getActivity().getSupportLoaderManager().restartLoader(0, bundle, eventAllLoaderCallback);
	}

	/**
	 * The refresh button reloads from the top with the sort type stored in the arguments.
	 */
	private  View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bbs_refresh_ib:
				String sortType = getArguments().getString(Config.PopupEventMoaSortType.class.getSimpleName());
				restartLoader(sortType);
				break;
			}
		}
	}; 
	
	private void showExceptionNoti(String message) {
		Util.showNotiPopup(mTabGroupActivity, commonData, null, null, message, getString(R.string.close), 0);
	}
	/**
	 *  Exception Handler.
	 */
	private Handler exceptionHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Messages sent after onDestroy are dropped.
			if(!mIsDestroyed) {
				switch (msg.what) {
				// Codes 11010 to 11012 replace the list with the failure layout and show the
				// network message; 11013 shows the text in msg.obj; 11014 shows the load message;
				// any other code is ignored.
				case 11010:
				case 11011:
				case 11012:
					dataLoadingFailLayout.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);		
					showExceptionNoti(getString(R.string.exception_network));
					break;
					
				case 11013:
					showExceptionNoti((String) msg.obj);
					break;
					
				case 11014:
					showExceptionNoti(getString(R.string.exception_load));
					break;		
				}
			}
		}
	};
}
