/*
 * Supplies one HelpServiceFragment page per theme to a pager, taking themes from the application's
 * theme data or, when that is null, from the HelpServiceTheme enum. Count, title, kont name and
 * theme code all read from whichever source that null check picks. Pages are tracked in a
 * position-keyed map of weak references, filled both when a fragment is created and when the pager
 * hands one back, so getPage can reach a live fragment without keeping it alive.
 */
package com.renrinex.group1.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renrinex.BDApplication;
import com.galradex.config.Config;
import com.galradex.item.ThemeItem;
import com.galradex.main.TabGroupActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class HelpServicePageAdapter extends FragmentPagerAdapter {

	private TabGroupActivity mTabGroupActivity;
	private List<ThemeItem> mThemeDatas;

	private SparseArray<WeakReference<HelpServiceFragment>> mPageMap;

	public HelpServicePageAdapter(TabGroupActivity tabGroupActivity, FragmentManager fm) {
		super(fm);
		mTabGroupActivity = tabGroupActivity;

		BDApplication appData = (BDApplication) mTabGroupActivity.getApplication();
		mThemeDatas = appData.getThemeInfoData();

		mPageMap = new SparseArray<WeakReference<HelpServiceFragment>>();
	}

	@Override
	public Fragment getItem(int position) {
		HelpServiceFragment helpServiceTheme = new HelpServiceFragment(position, mThemeDatas);
		mPageMap.put(position, new WeakReference<HelpServiceFragment>(helpServiceTheme));
		return helpServiceTheme;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (item instanceof HelpServiceFragment) {
			// The manager can return a fragment it restored without calling getItem, so the map is
			// updated here as well.
			mPageMap.put(position, new WeakReference<HelpServiceFragment>((HelpServiceFragment) item));
		}
		return item;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (mThemeDatas == null) {
			Config.HelpServiceTheme[] data = Config.HelpServiceTheme.values();
			// The position wraps around the theme count, e.g. position 7 with 5 themes gives theme
			// 2.
			return data[position % data.length].name;
		} else {
			return mThemeDatas.get(position % mThemeDatas.size()).themeName;
		}
	}

	@Override
	public int getCount() {
		if (mThemeDatas == null) {
			Config.HelpServiceTheme[] data = Config.HelpServiceTheme.values();
			return data.length;
		} else {
			return mThemeDatas.size();
		}
	}
	
	public String getPageKontName(int position) {
		if (mThemeDatas == null) {
			Config.HelpServiceTheme[] data = Config.HelpServiceTheme.values();
			return data[position % data.length].kontName;
		} else {
			return mThemeDatas.get(position % mThemeDatas.size()).kontName;
		}
	}

	public String getThemeCode(int position) {
		// Unlike the title lookups this index is not wrapped; the theme code is parsed to an int
		// and back to text, e.g. 07 becomes 7.
		return String.valueOf(mThemeDatas == null ? Config.HelpServiceTheme
				.values()[position].code : Integer.valueOf(mThemeDatas.get(position).themeCode).intValue());
	}

	public SparseArray<WeakReference<HelpServiceFragment>> getPages() {
		return mPageMap;
	}

	public int getItemPostion(int themeCode) {
		// Returns the index of the last theme whose code matches, or 0 when none match or the
		// theme data is null.
		int position = 0;
		if (mThemeDatas != null) {
			for (int i = 0; i < mThemeDatas.size(); i++) {
				if (themeCode == Integer.valueOf(mThemeDatas.get(i).themeCode))
					position = i;
			}
		}
		return position;
	}

	public HelpServiceFragment getPage(int position) {
		WeakReference<HelpServiceFragment> weakPage = mPageMap.get(position);
		return (weakPage != null) ? weakPage.get() : null;
	}

}
