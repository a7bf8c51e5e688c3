/*
 * Backs the saved-shop pager with one PreferablesShopPageFragment per
 * Config.PreferableShopPageInfo value, each given the current PreferableShopData. It also builds
 * tab views that show each list's size in parentheses. Live fragments are tracked by position
 * through weak references, so setListData can push new data into them without keeping destroyed
 * pages alive. Tab count views are kept in creation order and updateTabCount indexes into that
 * list, so tab views must exist before counts are set.
 */
package com.renrinex.group2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.component.PagerSlidingTabStrip;
import com.galradex.config.Config;
import com.galradex.json.PreferableShopData;
import com.galradex.main.TabGroupActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PreferablesShopPageAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

	/**
	 * Filled by makeTabView in call order; updateTabCount reads index i as tab i.
	 */
	private ArrayList<TextView> mTabCountViews;
	/**
	 * Weak references let destroyed fragments be collected while live ones can still receive data.
	 */
	private SparseArray<WeakReference<PreferablesShopPageFragment>> mPageMap;
	private PreferableShopData mListData;
	private TabGroupActivity mTabGroupActivit;

	public PreferablesShopPageAdapter(TabGroupActivity tabGroupActivity, FragmentManager fm) {
		super(fm);
		mTabGroupActivit = tabGroupActivity;
		mPageMap = new SparseArray<WeakReference<PreferablesShopPageFragment>>();
		mListData = new PreferableShopData();
		mTabCountViews = new ArrayList<TextView>();
	}

	@Override
	public Fragment getItem(int position) {
		// A new page starts with whatever data is current; later changes reach it through
		// mPageMap.
		PreferablesShopPageFragment page = new PreferablesShopPageFragment(position, mListData);
		mPageMap.put(position, new WeakReference<PreferablesShopPageFragment>(page));
		return page;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super may return a fragment the FragmentManager already holds without calling getItem,
		// so the map is refreshed here as well.
		Object item = super.instantiateItem(container, position);
		if (item instanceof PreferablesShopPageFragment) {
			mPageMap.put(position, new WeakReference<PreferablesShopPageFragment>((PreferablesShopPageFragment) item));
		}
		return item;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Tab order and titles follow the enum's declaration order.
		Config.PreferableShopPageInfo[] page = Config.PreferableShopPageInfo.values();
		return page[position].name;
	}

	@Override
	public int getCount() {
		return Config.PreferableShopPageInfo.values().length;
	}
	
	/**
	 * Stores the data, forwards it to each live page, then refreshes each tab count. With null
	 * data count stays 0, so every tab shows "(0)".
	 */
	public void setListData(PreferableShopData jsonData, boolean isViewOrder) {
		mListData = jsonData;
		for (int i = 0; i < mPageMap.size(); i++) {
			int position = mPageMap.keyAt(i);
			WeakReference<PreferablesShopPageFragment> weakPage = mPageMap.get(position);
			if (weakPage != null && weakPage.get() != null) weakPage.get().setListData(jsonData, isViewOrder);
		}
		
		int count = 0;

		for (int i = 0; i < getCount(); i++) {
			
			if(jsonData != null) {
			
				if (i == Config.PreferableShopPageInfo.FAVORITE.index) {
					count = jsonData.favoriteShopList.size();
				} else if(i == Config.PreferableShopPageInfo.BARO.index) {
					count = jsonData.baroOrderShopList.size();
				} else {
					count = jsonData.callOrderShopList.size();
				}
			}
			
			updateTabCount(i, count);			
		}
	}
	
	public PreferableShopData getListData() {
		return mListData;
	}
	
	public void updateTabCount(final int index, final int count) {
		
		// Posted to the UI thread because setListData is also called from the RequestShopList
		// worker thread.
		mTabGroupActivit.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// For example, a count of 3 shows "(3)".
				mTabCountViews.get(index).setText("(" + count + ")");
				
			}
		});
		
	}

	private View makeTabView(int position) {
		View v = ((LayoutInflater) mTabGroupActivit.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.tabmain2_preferable_shop_tab_view, null);
		TextView tabName = (TextView) v.findViewById(R.id.tabmain2_preferable_shop_tab_name);
		TextView tabCount = (TextView) v.findViewById(R.id.tabmain2_preferable_shop_tab_count);
		
		tabName.setText(getPageTitle(position));
		// Shows "(0)" until the first setListData call.
		tabCount.setText("(0)");
		
		mTabCountViews.add(tabCount);
		
		return v;
	}

	@Override
	public View getPageTabView(int position) {
		return makeTabView(position);
	}

	public PreferablesShopPageFragment getPage(int position) {

		WeakReference<PreferablesShopPageFragment> weakPage = mPageMap.get(position);
		return weakPage != null ?  weakPage.get() : null;
	}

}
