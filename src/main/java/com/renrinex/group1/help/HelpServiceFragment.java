/*
 * Shows one pager page: a list of help-service items for a single theme code, loaded and paged by
 * HelpServiceUtil, which reports back through mHandler. Message 2 ends a load and sets the list,
 * empty view, progress bar and footer buttons from the data size, with arg1 as the failure type.
 * Message 4 refreshes the adapter, and messages 31 and 32 disable and enable the more button. The
 * list data lives in the util, so a recreated view reuses the loaded items instead of fetching
 * them again. Scroll position is saved in onPause and restored in onResume, unless the shared
 * CommonData.reposition flag asks for a reload from the top.
 */
package com.renrinex.group1.help;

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

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.config.Config;
import com.galradex.item.ThemeItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.List;

public class HelpServiceFragment extends Fragment {
	private HelpServiceListAdapter mAdapter;
	private ListView mListView;
	private LinearLayout mNoDataView;
	private ImageView mNoDataImage;
	private HelpServiceUtil mUtil;
	private View mMoreListFooter;
	private ImageButton mRefreshBtn;
	private ProgressBar mProgress;
	private LinearLayout mFooter;
	private CommonData mCommonData;
	private ImageButton mBtnMoreList, mBtnTopShort, mBtnTopLong;
	private int mLastViewedPosition = 0;
	private int mTopOffset = 0;
	private Activity mActvitiy;
	private List<ThemeItem> mThemeItems;
	private int mPosition;
	
	public HelpServiceFragment() {
		
	}
	
	/**
	 * The position goes into the arguments so a page rebuilt by the framework can recover it; the
	 * theme list is held only in this instance.
	 */
	public HelpServiceFragment(int position, List<ThemeItem> themeItems) {
		this.mPosition = position;
		this.mThemeItems = themeItems;
		Bundle args = new Bundle();
		args.putInt("position", position);
		setArguments(args);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept because the list adapter and the util are both given this activity's parent, cast
		// to TabGroupActivity.
		this.mActvitiy = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCommonData = CommonData.getInstance();
		// A page rebuilt with the empty constructor (a restored page) takes its position from its
		// arguments, and its themes from the application, as the page adapter does.
		if (getArguments() != null) {
			mPosition = getArguments().getInt("position");
			if (mThemeItems == null)
				mThemeItems = ((BDApplication) mActvitiy.getApplication()).getThemeInfoData();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_service_page, container, false);
		mListView = (ListView) view.findViewById(R.id.help_service_page_listview);
		mNoDataView = (LinearLayout) view.findViewById(R.id.help_service_page_exception_nodata_layout);
		mNoDataImage = (ImageView) view.findViewById(R.id.help_service_exception_nodata);
		mRefreshBtn = (ImageButton) view.findViewById(R.id.help_service_page_refresh);
		mProgress = (ProgressBar) view.findViewById(R.id.help_service_page_progress);
		mRefreshBtn.setOnClickListener(mOnclickListener);
		
		// The footer is added before setAdapter, because older ListView versions show footers only
		// when they are added first.
		addMoreListFooter();
		setListUtil();
		
		mAdapter = new HelpServiceListAdapter((TabGroupActivity)mActvitiy.getParent(), mUtil.getListData());
		mListView.setAdapter(mAdapter);
		
		// If the util already holds data, the network is skipped and the page goes straight to the
		// end-of-load handling with arg1 set to 0.
		if (mUtil.getListData().size() == 0) {
			doDataLoad();
		} else {
			mHandler.sendEmptyMessage(2);
		}
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the adapter in case the data changed while the page was paused.
		mHandler.sendEmptyMessage(4);
		
		if (mCommonData.reposition) {
			mCommonData.reposition = false;
			// Hides stale content while the util reloads; onReset does the same and also shows the
			// progress bar.
			mListView.setVisibility(View.INVISIBLE);
			mNoDataView.setVisibility(View.INVISIBLE);
			mUtil.doReposition();
			mListView.setSelection(0);
		} else {
			if(mListView != null) {
				// Restores the row and pixel offset saved in onPause.
				mListView.setSelectionFromTop(mLastViewedPosition, mTopOffset);
			}
		}
	}
	
	/**
	 * Called by HelpServiceActivity.onResume for each live page when a reposition is requested.
	 */
	public void onReset() {
		mListView.setVisibility(View.INVISIBLE);
		mNoDataView.setVisibility(View.INVISIBLE);
		mProgress.setVisibility(View.VISIBLE);
		mUtil.doReposition();
		mListView.setSelection(0);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(mListView != null) {
			// Stores the first visible row and how far it is scrolled off the top; row 12 pushed
			// 30 pixels up gives position 12 and offset -30, which setSelectionFromTop puts back.
			mLastViewedPosition = mListView.getFirstVisiblePosition();
			View v = mListView.getChildAt(0);
			mTopOffset = (v == null) ? 0 : v.getTop();
		}
	}
	
	@Override
    public void onDestroy() {
        // Recycles the views of the whole hosting window, then asks for garbage collection.
        Util.doRecycle(getActivity().getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }
	
	private void setListUtil() {
		// Without a theme list, the code comes from the HelpServiceTheme enum at this position, so
		// position 2 uses the third constant's code. Otherwise the item's themeCode string is
		// parsed as an integer and must be numeric.
		mUtil = new HelpServiceUtil((TabGroupActivity)mActvitiy.getParent(), mHandler, mThemeItems == null ? Config.HelpServiceTheme.values()[mPosition].code:Integer.valueOf(mThemeItems.get(mPosition).themeCode).intValue());
		mUtil.setListInit();
	}
	
	private void doDataLoad() {
		mProgress.setVisibility(View.VISIBLE);
		mUtil.doDataLoadList();
	}
	
	private void addMoreListFooter() {
		// The more-list row sits inside a wrapper view so the whole footer can be hidden with one
		// visibility change; it starts hidden until a load ends.
		View footerView = getActivity().getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
		mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);
		mFooter.setBackgroundColor(getResources().getColor(R.color.help_service_list_item_bg));

		mMoreListFooter = getActivity().getLayoutInflater().inflate(R.layout.list_item_more, null, false);
		mFooter.addView(mMoreListFooter);
		mListView.addFooterView(footerView, null, true);
		mBtnMoreList = (ImageButton) mMoreListFooter.findViewById(R.id.moreBtn);
		mBtnMoreList.setOnClickListener(mOnclickListener);

		mBtnTopShort = (ImageButton) mMoreListFooter.findViewById(R.id.topBtn);
		mBtnTopShort.setOnClickListener(mOnclickListener);

		mBtnTopLong = (ImageButton) mMoreListFooter.findViewById(R.id.topBtn2);
		mBtnTopLong.setOnClickListener(mOnclickListener);
		mFooter.setVisibility(View.GONE);
	}
	
	View.OnClickListener mOnclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.topBtn :
			case R.id.topBtn2 :
				 mListView.setSelection(0);
				 break;
			case R.id.help_service_page_refresh :
			case R.id.moreBtn :
				 doDataLoad();
				 break;
			}
		}
	};
	
	private void loadDataFail(int exceptionType) {
		// Every failure type hides the list and footer and shows the empty view; only the image
		// and the retry button vary.
		mFooter.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		mNoDataView.setVisibility(View.VISIBLE);
		
		// network failure: show the retry button
		if(exceptionType == 10611) {
			mNoDataImage.setImageResource(R.drawable.baro_moa_page_fail);
			mRefreshBtn.setVisibility(View.VISIBLE);
		} else {
			mNoDataImage.setImageResource(R.drawable.shoplist_nodata);
			mRefreshBtn.setVisibility(View.GONE);
		}
		
	}
	
	private void loadDataEnd(int exceptionType) {
		mProgress.setVisibility(View.GONE);

		// An empty list counts as a failure whatever the load reported, so a load that returns no
		// items shows the no-data image unless arg1 is 10611.
		if (mUtil.getListData().size() == 0) {
			loadDataFail(exceptionType);
		} else {
			mNoDataView.setVisibility(View.GONE);
			mFooter.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
			// Fewer than four items hide the footer. Four or more show either the more button and
			// the short top button while more pages exist, or only the long top button once
			// everything is loaded.
			if (mUtil.getListData().size() < 4) {
				mFooter.setVisibility(View.GONE);
			} else {
				mFooter.setVisibility(View.VISIBLE);
				if (mUtil.isMoreAvailableList()) {
					mBtnMoreList.setVisibility(View.VISIBLE);
					mBtnTopShort.setVisibility(View.VISIBLE);
					mBtnTopLong.setVisibility(View.GONE);
				} else {
					mBtnMoreList.setVisibility(View.GONE);
					mBtnTopShort.setVisibility(View.GONE);
					mBtnTopLong.setVisibility(View.VISIBLE);
				}
			}
			mHandler.sendEmptyMessage(4);
		}

		// Any open shared dialog is cancelled once a load ends, whether it succeeded or failed.
		if (mCommonData.Custdialog != null) {
			if (mCommonData.Custdialog.isShowing()) {
				mCommonData.Custdialog.cancel();
			}
		}
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 4:
				if (mUtil != null && mUtil.getListData().size() > 0 && mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				break;
			case 31: // 더보기 버튼 비활성화
				mBtnMoreList.setEnabled(false);
				break;
			case 32: // 더보기 버튼 활성화
				mBtnMoreList.setEnabled(true);
				break;
			case 2 : 
				// arg1 carries the failure type, and sendEmptyMessage leaves it at 0.
				loadDataEnd(msg.arg1);
				break;
			}
		}
	};
	
	public void moveTop() {
		if(mListView != null) {
			mListView.setSelection(0);
		}
	}
}
