/*
 * Supplies a view pager with one ShopListFragment per category, titled with the category's name.
 * It keeps weak references to the pages the pager has instantiated, so callers can reach live
 * pages through getFragments. instantiateItem records each page by position and destroyItem drops
 * it, and getItem reuses a recorded page before it builds a new one. setInitialPosition must be
 * called before the pager first asks for pages, because it decides which newly built page gets the
 * banner. updateItems, together with getItemPosition returning POSITION_NONE, rebuilds every page
 * after the list changes.
 */
package com.privalio.ui.shoplist.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galradex.json.main.CategoryItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One shop list page a category of the app's category list; the tab shows the category's name.
 * The page the screen opens on shows the list's banner row. A page the pager holds is handed
 * back as it is (its shops loaded).
 */
public class ShopPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * A copy of the list passed in, so later changes to the caller's list do not alter the pages
     * until updateItems is called.
     */
    private final List<CategoryItem> categories = new ArrayList<>();
    /**
     * Keyed by page position. The references are weak so that a fragment the FragmentManager has
     * let go of is not kept alive here.
     */
    private final SparseArray<WeakReference<ShopListFragment>> fragments = new SparseArray<>();
    /**
     * Stays 0 unless it is set, so by default the first page gets the banner.
     */
    private int initialPosition;

    public ShopPagerAdapter(FragmentManager fm, List<CategoryItem> categories) {
        // Only the page on screen is resumed; the pages beside it stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories.addAll(categories);
    }

    /** The page of the category of [categoryCode]; the first when no category has it. */
    public int getPosition(String categoryCode) {
        for (int i = 0; i < categories.size(); i++) {
            // Items with a null code are skipped. A null or unknown code never matches and falls
            // through to 0, which is the same answer as a code of the first category.
            if (categories.get(i).categoryCode != null && categories.get(i).categoryCode.equals(categoryCode)) {
                return i;
            }
        }
        return 0;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public SparseArray<WeakReference<ShopListFragment>> getFragments() {
        return fragments;
    }

    public String getCategoryName(int position) {
        // An out-of-range position such as -1 gives "" instead of throwing.
        return position >= 0 && position < categories.size() ? categories.get(position).categoryCodeName : "";
    }

    /** The categories again (the location changed): the pages are made anew. */
    public void updateItems(List<CategoryItem> items) {
        categories.clear();
        categories.addAll(items);
        // Every page is destroyed and built again, because getItemPosition reports POSITION_NONE
        // for all of them.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A page that is still referenced is returned as it is, and enableBanner is not called on
        // it again.
        WeakReference<ShopListFragment> held = fragments.get(position);
        if (held != null && held.get() != null) {
            return held.get();
        }
        ShopListFragment fragment = ShopListFragment.newInstance(categories.get(position));
        // The banner is set only when a page is created. For example, with initialPosition 2, page
        // 2 gets the banner whenever it is built, including after it was destroyed and comes back.
        if (position == initialPosition) {
            fragment.enableBanner();
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager restored instead of one from
        // getItem. Recording it here covers both cases.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof ShopListFragment) {
            fragments.put(position, new WeakReference<>((ShopListFragment) fragment));
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped first, so getItem never hands back a page that is being destroyed.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The pager treats every page as gone on notifyDataSetChanged, so pages are rebuilt even
        // when the categories did not change.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getCategoryName(position);
    }
}
