/*
 * Builds the bottom tab bar of five tabs, each launching its TabGroup activity, and shares it
 * through statics: other screens switch tabs with tabHost, set badges through tabview and show or
 * hide the bar with TabVisibility. The tag on tabHost holds the current tab index as an Integer,
 * set before the tabs are added and updated on every tab change, which also logs an analytics
 * event. The three tab arrays are indexed in TabHostIndex order.
 */
package com.renrinex;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.utils.storage.CommonData;

/**
 * 메인 탭 화면: 하단 탭 다섯 개(홈, 단골, 장바구니, 우리동네, 더보기)가 각각 TabGroup1..TabGroup5 를 띄운다.
 * 다른 화면은 static tabHost 로 탭을 옮기고, tabview[] 로 탭의 배지(장바구니 개수)를 바꾸고,
 * TabVisibility() 로 탭 바를 숨기거나 보인다. tabHost 의 tag 는 현재 탭 index (Integer).
 */
public class MainActivity extends TabActivity {

	/** 탭 순서 */
	public enum TabHostIndex {
		/**
		 * Each index equals the constant's position, and it is the index into TAB_GROUPS,
		 * TAB_LABELS, TAB_KONT and tabview.
		 */
		HOME(0), FAVORITE(1), CART(2), MYTOWN(3), MORE(4);

		public final int index;

		TabHostIndex(int index) {
			this.index = index;
		}
	}

	public static TabHost tabHost;
	/**
	 * Sized by TabHostIndex, while onCreate fills one slot per TAB_GROUPS entry, so the enum and
	 * the arrays must have the same length.
	 */
	public static TabView[] tabview = new TabView[TabHostIndex.values().length];
	private static MainActivity instance;

	private static final Class<?>[] TAB_GROUPS = { TabGroup1.class, TabGroup2.class, TabGroup3.class, TabGroup4.class, TabGroup5.class };
	private static final int[] TAB_LABELS = { R.string.main_tab_home, R.string.main_tab_favorite, R.string.main_tab_cart,
			R.string.main_tab_mytown, R.string.main_tab_more };
	private static final KontEnum.MainTabBarItemClick[] TAB_KONT = { KontEnum.MainTabBarItemClick.HOME,
			KontEnum.MainTabBarItemClick.FAVORITE, KontEnum.MainTabBarItemClick.CART, KontEnum.MainTabBarItemClick.MYTOWN,
			KontEnum.MainTabBarItemClick.MORE };

	public static MainActivity getInstance() {
		return instance;
	}

	/** 하단 탭 바 보이기 (View.VISIBLE / View.GONE) */
	public static void TabVisibility(int visibility) {
		// Does nothing before onCreate has run or after onDestroy has cleared tabHost.
		if (tabHost != null && tabHost.getTabWidget() != null) {
			tabHost.getTabWidget().setVisibility(visibility);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		CommonData.getInstance().mainData = true;

		tabHost = getTabHost();
		// set before the first addTab, which already starts tab 1 (its screens read the tag)
		tabHost.setTag(Integer.valueOf(TabHostIndex.HOME.index));
		for (int i = 0; i < TAB_GROUPS.length; i++) {
			tabview[i] = new TabView(this, getString(TAB_LABELS[i]));
			tabHost.addTab(tabHost.newTabSpec("tab" + (i + 1))
					.setIndicator(tabview[i])
					.setContent(new Intent(this, TAB_GROUPS[i])));
		}
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// The current index, not tabId, picks the tag and the event; tapping the cart tab
				// stores 2 and logs MainTabBarItemClick.CART.
				int current = tabHost.getCurrentTab();
				tabHost.setTag(Integer.valueOf(current));
				new KontagentManager(getBaseContext()).setKontEvent(TAB_KONT[current]);
			}
		});
		tabHost.setCurrentTab(TabHostIndex.HOME.index);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent() calls see it instead of the one that started
		// the activity.
		setIntent(intent);
	}

	@Override
	protected void onDestroy() {
		// Only the activity that owns the statics clears them, so an older instance destroyed
		// after a newer one was created leaves the newer one's tabHost in place; tabview is not
		// cleared.
		if (instance == this) {
			instance = null;
			tabHost = null;
		}
		super.onDestroy();
	}

	/** 탭 하나의 표시: 이름과, 0 보다 크면 보이는 배지 숫자 */
	public static class TabView extends FrameLayout {
		private final TextView mLabel;
		private final TextView mBadge;

		public TabView(Context context, String label) {
			super(context);
			int pad = dp(context, 8);
			mLabel = new TextView(context);
			mLabel.setText(label);
			mLabel.setGravity(Gravity.CENTER);
			mLabel.setPadding(0, pad, 0, pad);
			addView(mLabel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			mBadge = new TextView(context);
			mBadge.setTextColor(Color.WHITE);
			mBadge.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
			mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			mBadge.setPadding(dp(context, 4), 0, dp(context, 4), 0);
			mBadge.setVisibility(View.GONE);
			addView(mBadge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
			// Zero width with weight 1 lets the five tabs share the tab bar's width equally.
			setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}

		private static int dp(Context c, int v) {
			// Converts dp to pixels and truncates; 8 dp at density 2.0 gives 16 px.
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
		}

		public void setBadgeCount(int count) {
			// Zero or a negative count hides the badge and leaves its old text in place.
			if (count > 0) {
				mBadge.setText(String.valueOf(count));
				mBadge.setVisibility(View.VISIBLE);
			} else {
				mBadge.setVisibility(View.GONE);
			}
		}

		public String getLabel() {
			return mLabel.getText().toString();
		}
	}
}
