/*
 * Supplies one BaroMoaPageFragment per category, using the application's category list, or
 * Config.DefaultCategory values when that list is null. Each fragment it creates or restores is
 * recorded in a position-keyed weak map. The activity iterates that map to pass on reset, radius
 * and sort changes, and reads it to find the current page. Title and kontName lookups wrap the
 * position with a modulo, while getCategoryCode indexes directly.
 */
package com.renrinex.group1.baromoa;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renrinex.BDApplication;
import com.galradex.config.Config;
import com.galradex.json.main.CategoryItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class BaroMoaPageAdapter extends FragmentPagerAdapter {

	private List<CategoryItem> mCategoryInfoData;
	/**
	 * Weak references keep the adapter from holding fragments the FragmentManager has released;
	 * entries are written in getItem and instantiateItem.
	 */
	private SparseArray<WeakReference<BaroMoaPageFragment>> mPageMap;

	public boolean isFinish = false;


	public BaroMoaPageAdapter(Activity activity, FragmentManager fm) {
		super(fm);
		BDApplication appData = (BDApplication)activity.getApplication();

		// May be null, and every lookup below checks for that and switches to
		// Config.DefaultCategory.
		mCategoryInfoData = appData.getCategoryInfoData();
		mPageMap = new SparseArray<WeakReference<BaroMoaPageFragment>>();
	}

	@Override
	public Fragment getItem(int position) {
		// getItem runs only when the FragmentManager has no stored fragment for a position, so
		// restored fragments are added to mPageMap in instantiateItem.
		BaroMoaPageFragment pageFragment = new BaroMoaPageFragment(position, mCategoryInfoData);
		mPageMap.put(position, new WeakReference<BaroMoaPageFragment>(pageFragment));
		return pageFragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (item instanceof BaroMoaPageFragment) {
			mPageMap.put(position, new WeakReference<BaroMoaPageFragment>((BaroMoaPageFragment) item));
		}
		return item;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		CharSequence title = "";

		if(mCategoryInfoData == null){
			Config.DefaultCategory[] defaultCategoryName = Config.DefaultCategory.values();
			// The modulo wraps any position into range: with 5 defaults, position 7 maps to index
			// 2. For positions below getCount() it changes nothing.
			position = position % defaultCategoryName.length;

			title = defaultCategoryName[position].name;
		}else{
			position = position % mCategoryInfoData.size();

			title = mCategoryInfoData.get(position).categoryCodeName;
		}

		return title;
	}

	@Override
	public int getCount() {
		// Must match the list that getPageTitle and getPageKontName index, so the page count and
		// the titles stay in step.
		return mCategoryInfoData == null ? Config.DefaultCategory.values().length : mCategoryInfoData.size();
	}

	public String getPageKontName(int position){
		String kontName = "";
		if(mCategoryInfoData == null){
			Config.DefaultCategory[] defaultCategory = Config.DefaultCategory.values();
			position = position % defaultCategory.length;

			kontName = defaultCategory[position].kontName;
		}else{
			position = position % mCategoryInfoData.size();
			kontName = mCategoryInfoData.get(position).kontName;
		}

		return kontName;
	}

	public String getCategoryCode(int position){
		String category = "";
		// No modulo is applied here, so position must be below getCount(), or the array or list
		// index throws.
		category = String.valueOf(mCategoryInfoData == null ? Config.DefaultCategory.values()[position].code : Integer.valueOf(mCategoryInfoData.get(position).categoryCode));
		return category;
	}

	/**
	 * Returns the adapter's own map rather than a copy, so callers see entries added later by
	 * getItem and instantiateItem.
	 */
	public SparseArray<WeakReference<BaroMoaPageFragment>> getPages() {
		return mPageMap;
	}

	/**
	 * 현재 열려 있는 탭의 프레그먼트의 인스턴스를 반환한다.
	 */
	public BaroMoaPageFragment getPage(int viewPagerCurrentItem) {
		// Returns null when no fragment was recorded for the position or the weak reference has
		// been cleared.
		WeakReference<BaroMoaPageFragment> fragmentRef = mPageMap.get(viewPagerCurrentItem);
		return fragmentRef != null ? fragmentRef.get() : null;
	}
}
