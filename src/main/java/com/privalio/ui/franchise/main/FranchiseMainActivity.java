/*
 * Shows the franchise categories as swipeable pages under a tab strip, loading the list from
 * ActivityServices in onCreate and reporting each tab chosen as an analytics screen. An empty list
 * shows the common error toast and finishes the activity. The activity registers with
 * EventBusRegistry in onCreate and unregisters in onDestroy. A LocationChangedEvent reloads the
 * pages at once while the screen is visible, or sets the base class's refresh-pending flag so that
 * onResume reloads them later.
 */
package com.privalio.ui.franchise.main;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.Menu;

import com.privalio.analytics.AnalyticsNames;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.ActivityServices;
import com.privalio.presentation.base.BaseActivity;
import com.galradex.json.main.CategoryItem;
import com.privalio.domain.event.EventBusRegistry;
import com.privalio.domain.event.LocationChangedEvent;
import com.privalio.util.ToastUtils;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 프랜차이즈 전체 카테고리.
 */
public class FranchiseMainActivity extends BaseActivity {
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * Kept for the activity's lifetime, because refreshPages replaces its items instead of
	 * building a new adapter, so the pager and tab strip keep the same one.
	 */
	private FranchiseMainPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_franchise_main);

		setMenuEnabled(false);
		// Registration starts delivery to onLocationChangedEvent; the matching unregister is in
		// onDestroy.
		EventBusRegistry.register(this);

		List<CategoryItem> franchiseList = loadFranchiseList();
		pagerAdapter = new FranchiseMainPagerAdapter(getSupportFragmentManager(), franchiseList);

		viewPager = (ViewPager) findViewById(R.id.franchise_main_pager);
		viewPager.setAdapter(pagerAdapter);
		// Turns 4 dp into pixels for the screen density, for example 4 × 2.0 = 8 px on a display
		// with density 2.0.
		int pageMargin = (int) TypedValue
			.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.franchise_main_tab_container);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnTabSelectedListened(new PagerSlidingTabStrip.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position) {
				trackTab(position);
			}

			private void trackTab(int position) {
				// The adapter's raw page path is mapped through AnalyticsNames.convert before it
				// is sent as a screen view.
				String path = toAnalyticsPath(pagerAdapter.getPagePath(position));
				AnalyticsTracker.getInstance().trackScreen(path);
			}
		});
	}

	/**
	 * The list is returned even when it is empty; in that case the error toast is shown and
	 * finish() is called, but the caller still gets the empty list and uses it.
	 */
	private List<CategoryItem> loadFranchiseList() {
		List<CategoryItem> franchiseList = ActivityServices.from(this).getFranchiseList();
		if (franchiseList.isEmpty()) {
			showLoadErrorAndFinish();
		}
		return franchiseList;
	}


	/**
	 * The flag is cleared before the reload, so several events missed while paused lead to one
	 * reload.
	 */
	private void refreshIfNeeded() {
		if (isRefreshPending()) {
			setRefreshPending(false);
			refreshPages();
		}
	}

	/**
	 * Fetches a fresh list from ActivityServices on each location change, then tells the tab strip
	 * to redraw after the adapter's items change.
	 */
	private void refreshPages() {
		List<CategoryItem> franchiseList = loadFranchiseList();
		pagerAdapter.setItems(franchiseList);
		tabStrip.notifyDataSetChanged();
	}

	private void showLoadErrorAndFinish() {
		ToastUtils.showToast(getApplicationContext(), getString(R.string.error_message_common_exception));
		finish();
	}

	@Override
	public String getScreenName() {
		return "/Category_Franchise";
	}

	/**
	 * Delivered on the main thread, so refreshPages can update the views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLocationChangedEvent(LocationChangedEvent event) {
		// 화면이 보이지 않을 때는 다음 onResume 에서 갱신
		if (isPaused()) {
			setRefreshPending(true);
		} else {
			refreshPages();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs any reload that onLocationChangedEvent put off while the screen was paused.
		refreshIfNeeded();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ToastUtils.releaseView(getWindow().getDecorView());
		System.gc();

		// No location events reach this activity after this call.
		EventBusRegistry.unregister(this);
		super.onDestroy();
	}

	public String toAnalyticsPath(String realPath) {
		return AnalyticsNames.convert(realPath);
	}
}
