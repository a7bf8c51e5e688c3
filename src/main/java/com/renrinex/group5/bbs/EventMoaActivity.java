/*
 * Hosts the event pages in a ViewPager with a sliding tab strip, inside a parent TabGroupActivity
 * that getParent() is cast to. The sort icon opens a popup through Util.showEventMoaSortPopup with
 * this activity's handler, whose message swaps the icon and passes the chosen sort type to the
 * page adapter before refreshing it. Tapping the title scrolls the visible page's fragment to the
 * top.
 */
package com.renrinex.group5.bbs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.component.PagerSlidingTabStrip;
import com.galradex.config.Config;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class EventMoaActivity extends FragmentActivity {

	private EventMoaPageAdapter adapter;
	private ViewPager viewPager;
	private ImageView sortImageView;
	private CommonData commonData;
	private GoogleAnalyticsManager gam;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tab5_eventmoa);
		
		commonData = CommonData.getInstance();
		gam = GoogleAnalyticsManager.getInstance();
		
		// Runs after setContentView because every findViewById in init depends on the inflated
		// layout.
		init();
		
	}

	private void init(){
		/* init imageview sort icon */
		sortImageView = (ImageView) findViewById(R.id.eventmoa_sort_iv);
		sortImageView.setOnClickListener(onShowSortPopupListener);

		/* init view pager */
		adapter = new EventMoaPageAdapter((TabGroupActivity) getParent(), this,
				getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.eventmoa_sub_pager);
		viewPager.setAdapter(adapter);
		// 4 dp converted to pixels for this screen, e.g. 8 px at a density of 2.0.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		PagerSlidingTabStrip tab = (PagerSlidingTabStrip) findViewById(R.id.eventmoa_sub_tab);
		tab.setViewPager(viewPager);

		// default page get from previous activity
 		int tabPosition = getIntent().getIntExtra("init_page", 0);
		// The start page comes from the launching intent's "init_page" extra, defaulting to the
		// first page.
		viewPager.setCurrentItem(tabPosition, true);

		/* Eventmoa title_iv click event lister */
		ImageView title_iv = (ImageView) findViewById(R.id.eventmoa_title_iv);
		title_iv.setOnClickListener(titleOnClickListener);
	}
	
	/**
	 * Eventmoa title_iv click event lister<br>
	 * If the title_iv is clicked, moveToTop(); to sub fragment
	 */
	private View.OnClickListener titleOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Fragment curFragment = adapter.getItem(viewPager.getCurrentItem());
			// The page index decides the cast: the EVENT_ALL page is treated as
			// EventMoaFragment_All, every other page as EventMoaFragment_Result.
			if(viewPager.getCurrentItem() == Config.EventMoa.EVENT_ALL.code) {
				((EventMoaFragment_All)curFragment).moveToTop();
			} else {
				((EventMoaFragment_Result)curFragment).moveToTop();
			}
		};
	};
	
	/**
	 * On click listener of showing up sort popup. This listener is added to
	 * sortImageView in this activity
	 */
	View.OnClickListener onShowSortPopupListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Util.showEventMoaSortPopup(
					(TabGroupActivity) EventMoaActivity.this.getParent(),
					commonData, handler);
		}
	};
	
	/** Handler used to modify Views in UI thread. */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both helpers expect msg.obj to be a Config.PopupEventMoaSortType; the icon changes
			// first, then the adapter gets the new sort type and refreshes.
			switch (msg.what) {
			/* sort type of the event list was changed */
			case 11600:
				changePopupSortImage(msg);
				notifiyDataSetChanged(msg);
				break;
			}
		};
	};
	
	private void changePopupSortImage(Message msg){
		Config.PopupEventMoaSortType eventMoaSortType = (Config.PopupEventMoaSortType) msg.obj;
		sortImageView.setImageResource(eventMoaSortType.resource);
	}
	
	private void notifiyDataSetChanged(Message msg){
		adapter.setEventListSortingType((Config.PopupEventMoaSortType) msg.obj);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		gam.sendScreenView(this.getClass().getSimpleName());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Drops the adapter and recycles the window's view tree through Util.doRecycle before
		// requesting garbage collection.
		adapter = null;
		
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	}

}
