/*
 * Pages the favourite lists, one ShopPageFragment for each FavoriteType constant. Each page gets
 * its title and analytics path by position from two parallel arrays. A held FavoriteShopResult is
 * given to a page when getItem creates it, and refresh pushes it to pages that already exist. The
 * pages map is filled in both getItem and instantiateItem, because FragmentPagerAdapter can
 * reattach an existing fragment without calling getItem.
 */
package com.privalio.ui.preferables;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privalio.constants.ShopConstants.FavoriteType;
import com.privalio.model.shop.favorite.FavoriteShopResult;
import com.renrinex.R;

/** One page a favourite list (liked, called, ordered shops), in the order of FavoriteType. */
public class ShopPagerAdapter extends FragmentPagerAdapter {

    /**
     * TITLES and PATHS are indexed by the same position as FavoriteType.values(), and getCount
     * comes from the enum. All three must keep the same length and order, or an index goes out of
     * bounds.
     */
    private static final int[] TITLES = {R.string.favorite_tab_favorite, R.string.favorite_tab_call, R.string.favorite_tab_baro};
    private static final String[] PATHS = {"/Like", "/Call", "/Baro"};

    private final Context context;
    private final SparseArray<ShopPageFragment> pages = new SparseArray<>();
    private FavoriteShopResult result;

    public ShopPagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        ShopPageFragment page = ShopPageFragment.newInstance(FavoriteType.values()[position]);
        pages.put(position, page);
        if (result != null) {
            page.setResult(result);
        }
        return page;
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        pages.put(position, (ShopPageFragment) page);
        return page;
    }

    @Override
    public int getCount() {
        return FavoriteType.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    /** The page's part of the analytics path, e.g. "/Call". */
    public String getPagePath(int position) {
        return PATHS[position];
    }

    /** The page at [position], or null before the pager made it. */
    public Fragment getFragment(int position) {
        return pages.get(position);
    }

    public void setResult(FavoriteShopResult result) {
        // Only stores the result; refresh must be called afterwards to reach pages that already
        // exist.
        this.result = result;
    }

    /** Hands the result to the pages that exist. */
    public void refresh() {
        for (int i = 0; i < pages.size(); i++) {
            if (result != null) {
                pages.valueAt(i).setResult(result);
            }
        }
    }
}
