/*
 * FragmentStatePagerAdapter of responsive list pages, one per category. Each page gets its
 * category code and source type in its arguments. It keeps a position map of live pages and
 * rebuilds all of them on every data change.
 */
package app.main.presentation.ui.shoplist.responsive;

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

/** A responsive shop list page per category of a display group (its code and the group in the page's arguments). */
public class ShopListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Shared argument keys: this adapter, CategoryPagerAdapter and ResponsiveShopListInjector all
     * use them.
     */
    public static final String ARG_CATEGORY = "display_category_code";
    public static final String ARG_SOURCE_TYPE = "source_type";

    public final List<ShopCategory> categories = new ArrayList<>();
    /**
     * Filled in instantiateItem and cleared in destroyItem; ReloadAction walks it.
     */
    public final SparseArray<ResponsiveShopListFragment> fragments = new SparseArray<>();
    private final String sourceType;

    public ShopListPagerAdapter(FragmentManager fragmentManager, String sourceType) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.sourceType = sourceType;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_CATEGORY, categories.get(position).categoryCode);
        arguments.putString(ARG_SOURCE_TYPE, sourceType);
        ResponsiveShopListFragment fragment = new ResponsiveShopListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // The super call may return a restored fragment instead of calling getItem, and it is
        // recorded in both cases.
        fragments.put(position, (ResponsiveShopListFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is dropped from the map before the superclass destroys it, so ReloadAction
        // never reaches a destroyed page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is recreated on notifyDataSetChanged, so a changed category list gets fresh
        // arguments.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }
}
