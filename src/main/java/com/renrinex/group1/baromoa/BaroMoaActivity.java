/*
 * Shows a ViewPager of BaroMoaPageFragment pages under a sliding tab strip, with buttons that open
 * a location popup and a sort popup. Both popups get mHandler. Its messages 10003 and 10000 are
 * passed on to every live page through the adapter's weak-reference map, as are resets in onResume
 * when CommonData.reposition has been set. Each tab selection after the first logs an analytics
 * event with the page's kontName. Tapping the title asks the current page to moveTop.
 */
package com.renrinex.group1.baromoa;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.component.PagerSlidingTabStrip;
import com.galradex.config.Config;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.LocationPopup;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;

public class BaroMoaActivity extends FragmentActivity implements View.OnClickListener {

	private GoogleAnalyticsManager gam;
	private KontagentManager kontagentManager;
	protected BaroMoaPageAdapter mAdapter;
	private ViewPager mPager;
	protected CommonData mCommonData;

	private boolean mBlockInitSendKontLog = false;

	/**
	 * mBlockInitSendKontLog starts false, so the first onSelected call after creation is not
	 * logged; every later one is.
	 */
	PagerSlidingTabStrip.OnTabSelectedListener listener = new PagerSlidingTabStrip.OnTabSelectedListener() {

		@Override
		public void onSelected(int position) {
			if(mBlockInitSendKontLog){
				sendKontLog(position);
			}
			mBlockInitSendKontLog = true;
		}
	};

	/**
	 * Runs on the main thread. Message 10003 triggers changedRadius on all pages; message 10000
	 * must carry a Config.PopSortType in obj.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 10003:
					changedRadius();
					break;
				case 10000:
					Config.PopSortType sort = (Config.PopSortType) msg.obj;
					changedSort(sort);
					break;
				default:
					break;
			}
		}


	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baro_moa_activity);
		gam = GoogleAnalyticsManager.getInstance();
		kontagentManager = new KontagentManager(getBaseContext());


		mCommonData = CommonData.getInstance();
		// Cleared here so a flag left over in the shared CommonData does not force a reset on the
		// first onResume.
		mCommonData.reposition = false;

		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mCommonData.reposition){
			/** 다른 Activity 를 갔다왔는데 재검색 해야 하는 경우 */
			mCommonData.reposition = false;
			onReset();
		}
		gam.sendScreenView(ScreenName.get("soNear_list"));
	}

	/**
	 * The adapter's map holds only weak references, so pages already collected are skipped. The
	 * same loop shape is used in changedRadius and changedSort.
	 */
	private void onReset() {
		SparseArray<WeakReference<BaroMoaPageFragment>> array = mAdapter.getPages();
		for(int i=0; i < array.size(); i++) {
			int key = array.keyAt(i);
			WeakReference<BaroMoaPageFragment> ref = array.get(key);
			if (ref != null && ref.get() != null) {
				ref.get().onReset();
			}
		}
	}

	private void changedRadius() {
		SparseArray<WeakReference<BaroMoaPageFragment>> array = mAdapter.getPages();
		for(int i=0; i < array.size(); i++) {
			int key = array.keyAt(i);
			WeakReference<BaroMoaPageFragment> ref = array.get(key);
			if (ref != null && ref.get() != null) {
				ref.get().changedRadius();
			}
		}
	}

	private void changedSort(Config.PopSortType sortType) {
		SparseArray<WeakReference<BaroMoaPageFragment>> array = mAdapter.getPages();
		for(int i=0; i < array.size(); i++) {
			int key = array.keyAt(i);
			WeakReference<BaroMoaPageFragment> ref = array.get(key);
			if (ref != null && ref.get() != null) {
				ref.get().changedSort(sortType);
			}
		}
	}

	/**
	 * The page's kontName is stored into the BAROPAY enum entry, and then that entry is sent as
	 * the event.
	 */
	protected void sendKontLog(int position) {
		String clickLocName = mAdapter.getPageKontName(position);
		KontEnum.ListTab.BAROPAY.putIntN(clickLocName);
		kontagentManager.setKontEvent(KontEnum.ListTab.BAROPAY);
;	}

	private void init() {
		// getParent() is cast to TabGroupActivity, so this activity must be hosted inside one, or
		// a ClassCastException is thrown.
		mAdapter = new BaroMoaPageAdapter((TabGroupActivity)getParent(), getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.baro_moa_pager);
		mPager.setAdapter(mAdapter);

		// Converts 4 dp to pixels for the current display: a density of 2.0 gives 8 px between
		// pages.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		mPager.setPageMargin(pageMargin);

		PagerSlidingTabStrip tab = (PagerSlidingTabStrip) findViewById(R.id.baro_moa_tab);

		tab.setViewPager(mPager);
		// The listener is attached after setViewPager, and the first selection it gets is the one
		// left unlogged.
		tab.setOnTabSelectedListened(listener);

		ImageButton btn_repos = (ImageButton) findViewById(R.id.btn_reposition);
		btn_repos.setOnClickListener(this);

		ImageButton btn_sort = (ImageButton) findViewById(R.id.btn_sort);
		btn_sort.setOnClickListener(this);

		ImageView ivTitle =(ImageView) findViewById(R.id.baro_moa_title_iv);
		ivTitle.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mAdapter = null;

		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_reposition:
			// A new KontagentManager is built for this one event rather than reusing the field.
			KontagentManager manager = new KontagentManager(BaroMoaActivity.this.getBaseContext());
			manager.setKontEvent(KontEnum.LocationSetting.TRY_LIST);
			new LocationPopup(getParent(), mHandler).show();
			break;
		case R.id.btn_sort:
			Util.showSortPopup((TabGroupActivity)getParent(), mCommonData, mHandler);
			break;
		case R.id.baro_moa_title_iv:
			// getPage returns null when the current position has no entry in the adapter's map or
			// its fragment was collected, so the null check is required.
			BaroMoaPageFragment currentFragment =  mAdapter.getPage(mPager.getCurrentItem());
			if (currentFragment != null){
				currentFragment.moveTop();
			}
			break;
		}
	}
}
