/*
 * Shows a paged list of board notices inside a tab group: a support LoaderManager loader with ID 1
 * fetches items for a given offset, and the callbacks append them to noticeItems, pass them to the
 * adapter and switch between the list, the empty layout and the failure layout. Scrolling near the
 * end restarts the same loader with the current item count as the offset. The refresh button
 * clears everything and restarts from offset 0. mHasRequestedMore gates paging so that at most one
 * further page is outstanding until a finished load reports that more exist. Loader failures
 * arrive through exceptionHandler, which shows a popup and ignores messages after onDestroy.
 */
package com.renrinex.group5.bbs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.json.bbs.BbsItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends FragmentActivity {
	// member variable
	private BbsDefaultAsyncTaskLoader loader;

	/**
	 * Starts true so no paging request fires before the first load finishes; through the
	 * short-circuit in onScroll it also keeps noticeItems from being read before onCreate assigns
	 * it.
	 */
	private boolean mHasRequestedMore = true;
	/**
	 * Set in onDestroy so exceptionHandler drops messages that arrive after the views are gone.
	 */
	private boolean mIsDestroyed = false;

	private BbsDefaultListAdapter adapter;

	private CommonData commonData;
	private Context context;

	private ListView listView;

	private ImageButton btnRefresh;

	private LinearLayout titleLayout;

	private LinearLayout noDataLayout;
	private LinearLayout dataLoadingFailLayout;

	private ProgressBar progressBar;

	private View mMoreListFooter; // progress bar
	/**
	 * Container added as the list footer; only its visibility is toggled, and the footer view
	 * itself stays attached to the list.
	 */
	private LinearLayout mFooter; // footer
	
	private GoogleAnalyticsManager gam;
	private List<BbsItem> noticeItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab5_notice);

		this.context = this;
		this.commonData = CommonData.getInstance();
		
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(getClass().getSimpleName());
		
		// init must run before initLoader because onCreateLoader touches progressBar, and the
		// adapter must exist before any results arrive.
		init();

		noticeItems = new ArrayList<BbsItem>();

		Bundle bundle = new Bundle();
		bundle.putString("client_class", getClass().getSimpleName());
		bundle.putInt("offset", 0);
		getSupportLoaderManager().initLoader(1, bundle, noticeLoaderCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Util.QLog(Util.LOG_DEBUG, "Notice : onPause ... cancelLoad()");
		// The dialog is held by the shared CommonData instance, so it is dismissed here and not
		// left showing over a paused screen.
		if (commonData.dialog != null) {
			commonData.dialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mIsDestroyed = true;
		Util.QLog(Util.LOG_DEBUG, "Notice : onDestroy ... onDestroy");
	}

	// LoaderCallback

	LoaderManager.LoaderCallbacks<List<BbsItem>> noticeLoaderCallback = new LoaderManager.LoaderCallbacks<List<BbsItem>>() {

		@Override
		public Loader<List<BbsItem>> onCreateLoader(int id, Bundle bundle) {
			Util.QLog(Util.LOG_DEBUG, "Notice : onCreateLoader");
			LoaderManager.enableDebugLogging(true);
			// Only the first page shows the central progress bar; later pages rely on the footer
			// spinner that onScroll shows.
			if (bundle.getInt("offset") == 0) {
				progressBar.setVisibility(View.VISIBLE);
			}
			loader = new BbsDefaultAsyncTaskLoader(bundle,
					(TabGroupActivity) getParent(), exceptionHandler);
			// forceLoad starts fetching right away, using the offset from the bundle.
			loader.forceLoad();
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<List<BbsItem>> finishedLoader, List<BbsItem> list) {
			Util.QLog(Util.LOG_DEBUG, "Notice : onLoadFinished");

			if (progressBar.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.INVISIBLE);
			}

			if (list != null) {

				// noticeItems accumulates every page, while only the new page is passed to
				// setListData; its size becomes the next offset.
				noticeItems.addAll(list);

				adapter.setListData(list);
				adapter.notifyDataSetChanged();

				setContentAreaVisibility();

				// The cast holds because onCreateLoader only ever returns a
				// BbsDefaultAsyncTaskLoader.
				boolean isMoreListAvailable = ((BbsDefaultAsyncTaskLoader) finishedLoader)
						.isMoreListAvailable();
				setFooterVisibility(isMoreListAvailable, list);
			}
		}

		@Override
		public void onLoaderReset(Loader<List<BbsItem>> resetLoader) {
			Util.QLog(Util.LOG_DEBUG, "Notice : onLoaderReset");

			// Clearing keeps noticeItems in step with the adapter, which is emptied by passing
			// null.
			noticeItems.clear();

			adapter.setListData(null);

		}

	};

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// Returns while a page is outstanding or nothing has loaded yet, so each arrival at
			// the end of the list requests at most one page.
			if (mHasRequestedMore || noticeItems.size() <= 0)
				return;
			int lastInScreen = firstVisibleItem + visibleItemCount;

			// totalItemCount includes the footer view. Example: with 20 items plus the footer
			// (total 21), first visible 5 and 10 visible gives 15 < 20 and returns; first visible
			// 11 gives 21, and a load with offset 20 starts.
			if (lastInScreen < totalItemCount - 1)
				return;

			mHasRequestedMore = true;
			mFooter.setVisibility(View.VISIBLE);
			restartLoader(noticeItems.size());
		}

	};

	// 페일오버 클릭 및 확인 버튼 클릭시
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bbs_refresh_ib: // 새로고침 버튼
				// Uses the no-argument overload, which also clears the loaded items before loading
				// from offset 0.
				restartLoader();
				break;

			case R.id.notice_title_ll:
				listView.setSelection(0);
				break;

			default:
				break;
			}
		}
	};

	// method
	private void init() {
		titleLayout = (LinearLayout) findViewById(R.id.notice_title_ll);
		titleLayout.setOnClickListener(onClickListener);

		noDataLayout = (LinearLayout) findViewById(R.id.bbs_nodata_ll);
		dataLoadingFailLayout = (LinearLayout) findViewById(R.id.bbs_data_loading_fail_ll);
		btnRefresh = (ImageButton) findViewById(R.id.bbs_refresh_ib);

		noDataLayout.setVisibility(View.GONE);
		dataLoadingFailLayout.setVisibility(View.GONE);

		btnRefresh.setOnClickListener(onClickListener);

		listView = (ListView) findViewById(R.id.bbs_listview);
		progressBar = (ProgressBar) findViewById(R.id.bbs_progressbar);
		// The list stays invisible until setContentAreaVisibility runs after the first successful
		// load.
		listView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);

		addMoreListFooter();

		adapter = new BbsDefaultListAdapter(this);
		listView.setAdapter(adapter);
	}

	private void addMoreListFooter() {

		View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null,
				false);
		mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);

		mMoreListFooter = getLayoutInflater().inflate(
				R.layout.list_item_more_progress, null, false);
		mFooter.addView(mMoreListFooter);
		mFooter.setVisibility(View.GONE);

		listView.setOnScrollListener(onScrollListener);
		// Called from init before setAdapter, which older ListView versions require when adding
		// footers.
		listView.addFooterView(footerView, null, true);
	}

	private void setContentAreaVisibility() {

		dataLoadingFailLayout.setVisibility(View.GONE);

		// Checks the accumulated list, so an empty later page leaves the list visible.
		if (noticeItems.size() == 0) {
			noDataLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	private void setFooterVisibility(boolean isMoreListAvailable,
			List<BbsItem> list) {
		Util.QLog(Util.LOG_DEBUG, "Notice : setFooterVisibility");
		// Paging is re-armed only when the loader reports more items; otherwise mHasRequestedMore
		// stays true and scrolling requests nothing further.
		mFooter.setVisibility(View.GONE);
		if (isMoreListAvailable)
			mHasRequestedMore = false;
	}

	private void restartLoader() {

		mFooter.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);

		// Clearing both the item list and the adapter before restarting keeps old rows from mixing
		// with the new first page.
		if (noticeItems != null && noticeItems.size() > 0) {
			noticeItems.clear();
			adapter.setListData(null);
			adapter.notifyDataSetChanged();
		}

		restartLoader(0);
	}

	private void restartLoader(int offset) {

		Bundle bundle = new Bundle();
		bundle.putString("client_class", getClass().getSimpleName());
		bundle.putInt("offset", offset);
		// Reusing ID 1 makes restartLoader discard the current loader and call onCreateLoader
		// again with the new bundle.
		getSupportLoaderManager().restartLoader(1, bundle, noticeLoaderCallback);
	}

	private Handler exceptionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (!mIsDestroyed) {
				switch (msg.what) {

				case 11010: // 응답에 실패
				case 11011:
				case 11012:
					// For 11010 to 11012 the list and the empty layout are replaced by the failure
					// layout before the popup is shown.
					dataLoadingFailLayout.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);

					showExceptionNoti(context.getResources().getString(
							R.string.exception_network));
					break;
				// * 11013 : 서버가 보낸 오류 메시지 표시
				case 11013:
					showExceptionNoti((String) msg.obj);
					break;
				// * 11014 -> load Exception
				case 11014:
					showExceptionNoti(context.getResources().getString(
							R.string.exception_load));
					break;
				default:
					break;
				}

			}
		}
	};

	private void showExceptionNoti(String errMessage) {
		Util.QLog(Util.LOG_ERROR, "Notice : showExceptionNoti");
		// The popup is opened through the parent tab activity and reports back to
		// exceptionHandler.
		Util.showNotiPopup((TabGroupActivity) getParent(), commonData,
				exceptionHandler, null, errMessage, getString(R.string.close),
				0);
	}

}
