/*
 * Hosts a pager of HelpServiceFragment pages, one per theme, with a sliding tab strip above it,
 * inside a TabGroupActivity parent. onCreate stores the compNo extra on the application. init then
 * wires the adapter and tabs, picks the starting page, and sets up an errand button that opens
 * ErrandWebView with the same number and a title tap that scrolls the current page to the top.
 * When CommonData.reposition is set, onResume clears it and resets every page that is still alive.
 * Each tab selection after the first is reported as a Kontagent event under its page name.
 */
package com.renrinex.group1.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.component.PagerSlidingTabStrip;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;

public class HelpServiceActivity extends FragmentActivity implements View.OnClickListener {

	private HelpServicePageAdapter mAdapter;
	private ViewPager mPager;
	private CommonData mCommonData;
	private ImageView mGoErrandBtn;
	private int mInitTheme;
	private String mCompNo;
	private KontagentManager kontagentManager;
	private GoogleAnalyticsManager gam;
	/**
	 * Stays false until the first onSelected call, which is therefore never logged.
	 */
	private boolean mBlockInitSendKontLog = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_service_activity);
		mCommonData = CommonData.getInstance();
		kontagentManager = new KontagentManager((TabGroupActivity) getParent());
		gam = GoogleAnalyticsManager.getInstance();
		
		// tab theme code
		BDApplication appData = (BDApplication) getApplication();
		Intent intent = getIntent();
		mInitTheme = intent.getIntExtra("initTheme", 0);
		mCompNo = intent.getStringExtra("compNo");
		appData.setHelpServiceCompCode(mCompNo);
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// HelpServiceFragment.onResume checks and clears this same shared flag, so clearing it
		// before the loop means a page resuming afterwards does not reset a second time.
		if (mCommonData.reposition) {
			mCommonData.reposition = false;
			
			// The adapter holds pages weakly, so entries whose fragment has been collected are
			// skipped rather than reset.
			SparseArray<WeakReference<HelpServiceFragment>> pages = mAdapter.getPages();
			for (int i = 0; i < pages.size(); i++) {
				int position = pages.keyAt(i);
				WeakReference<HelpServiceFragment> weakPage = pages.get(position);
				
				if (weakPage != null && weakPage.get() != null) {
					weakPage.get().onReset();
				}
			}
		}
		
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAdapter = null;
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	}
	
	private void init() {
		mGoErrandBtn = (ImageView)findViewById(R.id.help_service_errand_btn);
		mGoErrandBtn.setOnClickListener(mGoToErrandPage);
		
		mAdapter = new HelpServicePageAdapter((TabGroupActivity) getParent(), getSupportFragmentManager());

		mPager  = (ViewPager)findViewById(R.id.help_service_pager);
		mPager.setAdapter(mAdapter);
		
		// Converts 4 dp to pixels for the current screen, so a density of 2.0 gives an 8-pixel gap
		// between pages.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		mPager.setPageMargin(pageMargin);
		PagerSlidingTabStrip tab = (PagerSlidingTabStrip)findViewById(R.id.help_service_tab);
		tab.setViewPager(mPager);
		tab.setOnTabSelectedListened(listener);
		// The initTheme extra (0 when absent) is mapped to a page index by the adapter, and the
		// pager scrolls to that page.
		mPager.setCurrentItem(mAdapter.getItemPostion(mInitTheme), true);
		ImageView ivTitle = (ImageView)findViewById(R.id.help_service_title_iv);
		ivTitle.setOnClickListener(this);
	}
	
	View.OnClickListener mGoToErrandPage = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(HelpServiceActivity.this, ErrandWebView.class);
			intent.putExtra("compNo", mCompNo);			
			((TabGroupActivity) getParent()).startChildActivity("ErrandWebView",
					intent);
		}
	};
	
	PagerSlidingTabStrip.OnTabSelectedListener listener = new PagerSlidingTabStrip.OnTabSelectedListener() {
		@Override
		public void onSelected(int position) {
			// Every call after the first logs the selected page's name; the first call only sets
			// the flag.
			if (mBlockInitSendKontLog) {
				sendKontLog(position);
			}
			mBlockInitSendKontLog = true;
		}
	};
	
	protected void sendKontLog(int pageIndex) {
		KontEnum.HelpServiceTabClick.TABCLICK.putIntN(mAdapter.getPageKontName(pageIndex));
		kontagentManager.setKontEvent(KontEnum.HelpServiceTabClick.TABCLICK);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help_service_title_iv : 
			// getPage may return null for a page that is not alive, and then the tap does nothing.
			HelpServiceFragment fragment = mAdapter.getPage(mPager.getCurrentItem());
			if (fragment != null) {
				fragment.moveTop();
			}
			
			break;
		}
		
	}
}
