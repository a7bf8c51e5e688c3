/*
 * Feeds a ViewPager one RankingPageFragment per category, using its own copy of the tab list.
 * instantiateItem records each page it creates or restores in a SparseArray keyed by position, and
 * destroyItem removes it, so getFragment returns only pages that are currently attached. setTabs
 * replaces the list. Because getItemPosition always answers POSITION_NONE, the following
 * notifyDataSetChanged makes the pager rebuild every page.
 */
package com.privalio.ui.mytown.shop;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galradex.json.main.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/** One ranking page a category of the app's category list; the tab shows the category's name. */
class RankingPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Copied from the caller's list, so later changes to that list leave the pages alone until
     * setTabs is called.
     */
    private final List<CategoryItem> tabs = new ArrayList<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    RankingPagerAdapter(FragmentManager fm, List<CategoryItem> tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs.addAll(tabs);
    }

    void setTabs(List<CategoryItem> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        notifyDataSetChanged();
    }

    String getTabName(int position) {
        return tabs.get(position).categoryCodeName;
    }

    int getTabCount() {
        return tabs.size();
    }

    /** The page shown at [position]; the pager makes it when the page is first shown. */
    Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return RankingPageFragment.newInstance(tabs.get(position).categoryCode);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a restored fragment instead of calling getItem, which is
        // why the map is filled here and not in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** Pages are made again after a reload (the location changed). */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabName(position);
    }
}
