/*
 * Pages one FranchiseListFragment per category from a private copy of the category list. setItems
 * swaps that list, and because getItemPosition always reports POSITION_NONE, every existing page
 * is rebuilt for the new categories.
 */
package com.privalio.ui.franchise.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galradex.json.main.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/** A page of franchises a category; the tab shows the category's name. */
class FranchiseMainPagerAdapter extends FragmentStatePagerAdapter {

    private final List<CategoryItem> items = new ArrayList<>();

    FranchiseMainPagerAdapter(FragmentManager fm, List<CategoryItem> items) {
        // Only the visible page is resumed; neighbouring pages are created but kept below RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Copied, so later changes to the caller's list do not alter the pages behind the pager's
        // back.
        this.items.addAll(items);
    }

    void setItems(List<CategoryItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** The page's screen path: the franchise screen's and the category's analytics name. */
    String getPagePath(int position) {
        CategoryItem item = items.get(position);
        // Uses kontName when it is present and falls back to the category code when it is null,
        // giving "/Category_Franchise/" followed by that value.
        return "/Category_Franchise/" + (item.kontName != null ? item.kontName : item.categoryCode);
    }

    @Override
    public Fragment getItem(int position) {
        return FranchiseListFragment.newInstance(items.get(position).categoryCode);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).categoryCodeName;
    }
}
