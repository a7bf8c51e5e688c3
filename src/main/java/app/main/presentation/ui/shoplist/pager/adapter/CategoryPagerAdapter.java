/*
 * FragmentStatePagerAdapter that builds one responsive list fragment per category, each with its
 * category code and group in its arguments. The categories list is the data source by position,
 * and a position map of live pages is kept by overriding instantiation and destruction. Every page
 * is rebuilt on each data change. The nested listener reports a page's notice bar changes.
 */
package app.main.presentation.ui.shoplist.pager.adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.domain.category.ShopCategory;
import app.main.presentation.ui.shoplist.responsive.ShopListPagerAdapter;

/** A display group's shop list page per category (the responsive list page: its category and the group in its arguments). */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /** What a page's notice bar tells the screen: shown or not, and its height. */
    public interface ShopListPagerListener {
        /**
         * displayed tells whether the bar is on screen, and snackBarHeight is its height at that
         * moment.
         */
        void onSnackBarVisibilityChanged(boolean displayed, int snackBarHeight);
    }

    /**
     * Read by position in getCount, getItem and getPageTitle, so a change must be followed by
     * notifyDataSetChanged.
     */
    public final List<ShopCategory> categories = new ArrayList<>();
    /**
     * Live page fragments by position, kept in step by instantiateItem and destroyItem so that
     * current pages can be reached.
     */
    public final SparseArray<ResponsiveShopListFragment> fragments = new SparseArray<>();
    private final String displayGroupCode;

    public CategoryPagerAdapter(FragmentManager fragmentManager, String displayGroupCode) {
        // With this behavior, every cached page is resumed, and setUserVisibleHint tells a page
        // whether it is the current one.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.displayGroupCode = displayGroupCode;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Data goes in arguments rather than constructor parameters, so the fragment manager can
        // recreate the page after process death.
        Bundle arguments = new Bundle();
        arguments.putString(ShopListPagerAdapter.ARG_CATEGORY, categories.get(position).categoryCode);
        // ShopListPagerAdapter's keys are used, so the page injector reads these values as it
        // reads them from that adapter.
        arguments.putString(ShopListPagerAdapter.ARG_SOURCE_TYPE, displayGroupCode);
        ResponsiveShopListFragment fragment = new ResponsiveShopListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a restored fragment without calling getItem; it is recorded either
        // way.
        Object fragment = super.instantiateItem(container, position);
        fragments.put(position, (ResponsiveShopListFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE recreates every page on notifyDataSetChanged, so a new category list never
        // reuses an old page at the same index.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }
}
