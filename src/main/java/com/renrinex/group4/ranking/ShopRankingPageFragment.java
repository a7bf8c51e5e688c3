/*
 * Shows the shop ranking list for one category tab, taking it from the host ShopRankingActivity's
 * per-category cache or, when none is cached, from the network on a background Loader thread. The
 * Loader reports through mHandler, whose messages switch the page on the main thread among the
 * progress bar, the list and the no-data view. Results the Loader fetches are written back into
 * the activity's cache under the category code, so a page built later for the same code skips the
 * request. The scroll position is saved in onPause and restored in onResume.
 */
package com.renrinex.group4.ranking;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renrinex.R;
import com.galradex.config.Config;
import com.galradex.item.ShopRankingItem;
import com.galradex.json.ShopRankingListData;
import com.galradex.network.Network;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import java.util.List;

/**
 * 매장 랭킹 탭 하나 관리
 * 
 */
public class ShopRankingPageFragment extends Fragment implements View.OnClickListener {

	/**
	 * Tab index of this page; onCreate turns it into mCategoryCode.
	 */
	private int mPosition;

	private Activity mActivity;

	private CommonData mCommonData;
	private ListView mListView;

	private ShopRankingListAdapter mAdapter;
	private Network mNetwork;

	private LinearLayout mNoDataView;
	private ProgressBar mProgress;
	private ImageView mNoDataImage;
	private ImageButton mRefreshBtn;

	/**
	 * First visible row and its pixel offset from the list top, captured in onPause and reapplied
	 * in onResume.
	 */
	private int mLastViewedPosition = 0;
	private int mTopOffset = 0;

	private int mCategoryCode;

	protected View mContentView;

	public ShopRankingPageFragment() {

	}

	/**
	 * Keeps the position in the field and in the arguments under "position", the key onCreate
	 * reads back.
	 */
	public ShopRankingPageFragment(int position) {
		mPosition = position;
		Bundle args = new Bundle();
		args.putInt("position", position);
		setArguments(args);
	}

	/**
	 * Created with no looper, so it runs on the thread that builds the fragment; the Loader thread
	 * only posts messages here and never touches views itself.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 11002:
			case 11010:
			case 11011:
			case 11012:
			case 11013:
			case 11014:
				// Codes 11002 and 11010 to 11014 all reach loadDataFail, which tells 11002 apart
				// from the rest.
				loadDataFail(msg.what);
				break;
			case 2:
				loadDataEnd();
				break;
			case 4:
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCommonData = CommonData.getInstance();
		// Needs mActivity, which onAttach sets before onCreate runs.
		mNetwork = new Network(mActivity);
		mCommonData.reposition = false;
		// A page rebuilt with the no-argument constructor (a restored page) takes its position
		// from its arguments; without them it stays 0, the first category.
		if (getArguments() != null) {
			mPosition = getArguments().getInt("position");
		}
		// mPosition indexes Config.DefaultCategory.values(), so it must lie in
		// 0..values().length-1.
		mCategoryCode = Config.DefaultCategory.values()[mPosition].code;
		mAdapter = new ShopRankingListAdapter(mActivity, mCategoryCode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.neighborhood_ranking_page,
				container, false);

		mListView = (ListView) view
				.findViewById(R.id.neighborhood_ranking_page_listview);

		mNoDataView = (LinearLayout) view
				.findViewById(R.id.neighborhood_ranking_page_exception_nodata_layout);
		mNoDataImage = (ImageView) view
				.findViewById(R.id.neighborhood_ranking_page_exception_nodata);
		mRefreshBtn = (ImageButton) view
				.findViewById(R.id.neighborhood_ranking_page_refresh);
		mProgress = (ProgressBar) view
				.findViewById(R.id.neighborhood_ranking_page_progress);

		mRefreshBtn.setOnClickListener(this);

		mListView.setAdapter(mAdapter);

		// The cast requires the host to be ShopRankingActivity; the cache key is the code as text,
		// so code 3 looks up "3", and null means nothing cached yet.
		List<ShopRankingItem> tempData = ((ShopRankingActivity) mActivity)
				.getTempListData(String.valueOf(mCategoryCode));
		if (tempData == null) {

			mProgress.setVisibility(View.VISIBLE);
			requestShopRanking();
		} else {
			mAdapter.setListData(tempData);
			loadDataEnd();
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Queued rather than called directly, so the adapter refresh runs after onResume returns.
		mHandler.sendEmptyMessage(4);
		if (mListView != null) {
			mListView.setSelectionFromTop(mLastViewedPosition, mTopOffset);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mCommonData.reposition = false;
		if (mListView != null) {
			mLastViewedPosition = mListView.getFirstVisiblePosition();
			View v = mListView.getChildAt(0);
			// With no child on screen, as on an empty list, the offset falls back to 0.
			mTopOffset = (v == null) ? 0 : v.getTop();
		}
	}

	@Override
	public void onDestroy() {
		Util.doRecycle(mActivity.getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * 매장 랭킹 정보 받아오기
	 */
	private class Loader extends Thread {

		public Loader() {

		}

		@Override
		public void run() {
			// Category code 0 is sent as an empty string; any other code goes as its digits, so 5
			// becomes "5".
			String category = Integer.toString(mCategoryCode);
			if (category.equals("0")) {
				category = "";
			}

			String result = mNetwork.getShopRanking(
					mCommonData.locationData.getLatitude(),
					mCommonData.locationData.getLongitude(), category);

			// The parser is given mHandler, and when fromJson returns null this method sends no
			// message of its own.
			UtilJson<ShopRankingListData> json = new UtilJson<ShopRankingListData>()
					.setExceptionHandler(mHandler);
			ShopRankingListData data = json.fromJson(result,
					ShopRankingListData.class);
			if (data != null) {
				// A missing or empty list counts as failure 11002, the case that shows the refresh
				// button.
				if (data.rankingList == null || data.rankingList.size() == 0) {
					mHandler.sendEmptyMessage(11002);
					return;
				}

				// Without an activity, the cache and adapter are not updated, yet message 2 below
				// is still sent.
				if (mActivity != null) {
					((ShopRankingActivity) mActivity).setTempListData(
							String.valueOf(mCategoryCode), data);

					// setListData runs on the main thread, ahead of message 2, which has the
					// adapter redraw through message 4.
					final List<ShopRankingItem> list = data.rankingList;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mAdapter.setListData(list);
						}
					});
				}

				mHandler.sendEmptyMessage(2);
			}
		}

	}

	/**
	 * 랭킹 데이터를 가져 오는데 실패 했을때 페이지
	 */
	private void loadDataFail(int code) {

		mProgress.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		mNoDataView.setVisibility(View.VISIBLE);
		// 11002 shows the failure image with a retry button; the other codes show the no-data
		// image and hide the button.
		if (code == 11002) {
			mNoDataImage.setImageResource(R.drawable.baro_moa_page_fail);

			mRefreshBtn.setVisibility(View.VISIBLE);
		} else {
			mNoDataImage.setImageResource(R.drawable.neighborhood_ranking_page_nodata_image);

			mRefreshBtn.setVisibility(View.GONE);
		}

	}

	/**
	 * 랭킹 데이터를 가져 오는데 성공 했을때 업데이트 하는 함수
	 */
	private void loadDataEnd() {

		mProgress.setVisibility(View.GONE);
		mNoDataView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);

		// The list is redrawn through message 4, which is handled after this method returns.
		mHandler.sendEmptyMessage(4);

		// Closes the shared dialog kept in CommonData if it is still showing.
		if ((mCommonData.Custdialog != null)
				&& (mCommonData.Custdialog.isShowing())) {
			mCommonData.Custdialog.cancel();
		}
	}

	private void requestShopRanking() {
		Loader loader = new Loader();
		// A daemon thread does not keep the process alive; each call starts a new one, so repeated
		// refresh taps can run several loads at once.
		loader.setDaemon(true);
		loader.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.neighborhood_ranking_page_refresh: // 새로고침 버튼
			mProgress.setVisibility(View.VISIBLE);
			requestShopRanking();
			break;
		default:
			break;
		}
	}
}
