/*
 * Shows a paged list of event results, fed by the activity's support loader with id 1. Each page
 * is appended to bbsItems, while the adapter is handed only the page just loaded. The arguments
 * bundle carries the offset and sort type: restartLoader writes them and onCreateLoader passes
 * them to BbsDefaultAsyncTaskLoader. Scrolling near the end asks for the next page with the item
 * count so far as offset, and mHasRequestedMore allows only one request at a time.
 * exceptionHandler receives loader errors, shows the failure layout or a popup, and ignores them
 * once the fragment is destroyed.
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
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * 이벤트 결과 리스트
 */
public class EventMoaFragment_Result extends Fragment{

	/**
	 * Static and overwritten by each newInstance call; it is used only as the host for error
	 * popups.
	 */
	private static TabGroupActivity mTabGroupActivity;
	private CommonData commonData;
	
	private LinearLayout noDataLayout, dataLoadingFailLayout;
	private LinearLayout mFooter;
	private ProgressBar progressBar;
	private ListView listView;
	/**
	 * Running total of all pages loaded; its size is the next offset and decides the empty state.
	 */
	private List<BbsItem> bbsItems;
	private BbsDefaultListAdapter adapter;
	
	private View mMoreListFooter;
	private boolean mIsDestroyed = false;
	/**
	 * Starts true so no page is requested before a load reports more items.
	 */
	private boolean mHasRequestedMore = true;

	private ImageButton btnRefresh;
	
	public EventMoaFragment_Result() {}

	/**
	 * Sets offset 0 in the caller's bundle and keeps that same object as arguments, which
	 * restartLoader later changes.
	 */
	public static final EventMoaFragment_Result newInstance(Bundle bundle, TabGroupActivity tabGroupActivity) {
		mTabGroupActivity = tabGroupActivity;
		EventMoaFragment_Result fragment = new EventMoaFragment_Result();
		
		bundle.putInt("offset", 0);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commonData = CommonData.getInstance();
		bbsItems = new ArrayList<BbsItem>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Util.QLog(Util.LOG_DEBUG, "EventMoaFragment_Result : onCreateView");
		View view = inflater.inflate(R.layout.tab5_bbs_fragment_listview, container, false);
		initLayout(view);
		adapter = new BbsDefaultListAdapter(getActivity());
		listView.setAdapter(adapter);
		return view;
	}
	
	@Override  
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Util.QLog(Util.LOG_DEBUG, "EventMoaFragment_Result : onActivityCreated 11111");
		LoaderManager.enableDebugLogging(true);
		// Id 1 keeps this loader apart from the all-events fragment's loader with id 0 on the same
		// activity LoaderManager.
		getActivity().getSupportLoaderManager().initLoader(1, getArguments(), eventResultLoaderCallback);
	}

	private void initLayout(View view) {
		noDataLayout = (LinearLayout) view.findViewById(R.id.bbs_nodata_ll);
		dataLoadingFailLayout = (LinearLayout) view.findViewById(R.id.bbs_data_loading_fail_ll);
		btnRefresh = (ImageButton) view.findViewById(R.id.bbs_refresh_ib);

		noDataLayout.setVisibility(View.GONE);
		dataLoadingFailLayout.setVisibility(View.GONE);
		btnRefresh.setOnClickListener(onClickListener);
		listView = (ListView)view.findViewById(R.id.bbs_listview);
		progressBar = (ProgressBar)view.findViewById(R.id.bbs_progressbar);
		listView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);

		addMoreListFooter();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Later handler messages check this flag and are skipped.
		mIsDestroyed = true;
	}

	private void addMoreListFooter() {
		View footerView = getActivity().getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
		mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);
		mMoreListFooter = getActivity().getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
		mFooter.addView(mMoreListFooter);
		listView.setOnScrollListener(onScrollListener);
		// Added during initLayout, before onCreateView sets the adapter, as older ListView
		// versions require.
		listView.addFooterView(footerView, null, true);
	}

	/**
	 * Uses the running total, so an empty later page does not hide items already shown.
	 */
	private void setContentAreaVisibility() {
		dataLoadingFailLayout.setVisibility(View.GONE);
		if(bbsItems.size() == 0) {
			noDataLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	LoaderManager.LoaderCallbacks<List<BbsItem>> eventResultLoaderCallback = new LoaderManager.LoaderCallbacks<List<BbsItem>>() {

		public Loader<List<BbsItem>> onCreateLoader(int id, Bundle bundle) {
			Util.QLog(Util.LOG_DEBUG, "EventMoaFragment_Result : onCreateLoader");
			// The central progress bar appears only for offset 0; later pages use the footer
			// spinner.
			if(bundle.getInt("offset") == 0) {
				progressBar.setVisibility(View.VISIBLE);
			}
			BbsDefaultAsyncTaskLoader loader = new BbsDefaultAsyncTaskLoader(bundle, getActivity(), exceptionHandler);
			loader.forceLoad();
			return loader;
		}

		public void onLoadFinished(Loader<List<BbsItem>> loader, List<BbsItem> data) {
			Util.QLog(Util.LOG_DEBUG, "EventMoaFragment_Result : onLoadFinished");
			if(progressBar.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.INVISIBLE);
			}
			if(data != null) {
				// The running total grows, but the adapter receives only this page's items.
				bbsItems.addAll(data);
				adapter.setListData(data);
				adapter.notifyDataSetChanged();
				setContentAreaVisibility();
				// The cast holds because onCreateLoader always builds a BbsDefaultAsyncTaskLoader.
				boolean isMoreListAvailable = ((BbsDefaultAsyncTaskLoader)loader).isMoreListAvailable();
				setFooterVisibility(isMoreListAvailable, data);
			}
		}

		public void onLoaderReset(Loader<List<BbsItem>> loader) {
			Util.QLog(Util.LOG_DEBUG, "EventMoaFragment : onLoaderReset");
			adapter.setListData(null);
		}
	};

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Blocks a second request while one is pending, and paging before anything has loaded.
			if(!mHasRequestedMore && bbsItems.size() > 0) {
				int lastInScreen = firstVisibleItem + visibleItemCount;
				// totalItemCount counts the footer row too. Example: 15 items plus footer give 16,
				// so with 6 rows visible the request fires once firstVisibleItem reaches 9 (9 + 6
				// = 15 ≥ 15).
				if((lastInScreen >= totalItemCount - 1)) {
					mHasRequestedMore = true;
					mFooter.setVisibility(View.VISIBLE);
					String sortType = getArguments().getString(Config.PopupEventMoaSortType.class.getSimpleName());
					// The number of items loaded so far is the offset of the next page.
					restartLoader(sortType, bbsItems.size());
				}
			}
		}
	};

	private void setFooterVisibility(boolean isMoreListAvailable, List<BbsItem> data) {
		Util.QLog(Util.LOG_DEBUG, "Notice : setFooterVisibility");
		// The footer hides after each load; paging reopens only if the loader reports more, so
		// otherwise scrolling stops loading.
		mFooter.setVisibility(View.GONE);
		if(isMoreListAvailable) {
			mHasRequestedMore = false;
		}
	}

	/**
	 * Clears the stored items and adapter and reloads from offset 0.
	 */
	public void restartLoader(String sortType) {
		mFooter.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		// The adapter is reset only when items were held.
		if(bbsItems != null && bbsItems.size() > 0) {
			bbsItems.clear();
			adapter.setListData(null);
			adapter.notifyDataSetChanged();
		}
		restartLoader(sortType, 0);
	}

	/**
	 * Writes into the shared arguments bundle so the sort type persists for the scroll listener
	 * and refresh button, then restarts loader id 1.
	 */
	public void restartLoader(String sortType, int offset) {
		Bundle bundle = getArguments();
		bundle.putInt("offset", offset);
		bundle.putString(Config.PopupEventMoaSortType.class.getSimpleName(), sortType);
		getActivity().getSupportLoaderManager().restartLoader(1, bundle, eventResultLoaderCallback);
	}

	public void moveToTop() {
		listView.setSelection(0);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bbs_refresh_ib:
				// Refresh reloads from the top with the stored sort type.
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
			// Ignores loader messages once the fragment is destroyed.
			if(!mIsDestroyed) {
				switch (msg.what) {
				// Codes 11010 to 11012 show the failure layout and the network message; 11013
				// shows msg.obj as text; 11014 shows the load message; other codes do nothing.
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
