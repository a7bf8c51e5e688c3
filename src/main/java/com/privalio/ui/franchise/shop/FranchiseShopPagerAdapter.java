/*
 * Holds the franchise screen's two fixed pages, ShopPage at position 0 and FranchiseShopFragment
 * at position 1. It records every fragment the pager instantiates so the activity can reach each
 * one by position.
 */
package com.privalio.ui.franchise.shop;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrinex.R;

/** The franchise screen's two tabs: the franchise (0) and its shops nearby (1). */
class FranchiseShopPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * Filled in instantiateItem, which also runs when the pager reattaches an existing fragment,
     * so the entries point to the live instance rather than one newly made by getItem.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    FranchiseShopPagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    String getPagePath(int position) {
        // Any position other than 0 counts as the shops page.
        return position == 0 ? "/Info" : "/Shops";
    }

    /** The page at [position] once the pager has made it, else null. */
    Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ShopPage() : new FranchiseShopFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.franchise_tab_info : R.string.franchise_tab_shops);
    }
}
