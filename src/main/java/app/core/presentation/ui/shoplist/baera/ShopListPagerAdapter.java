/*
 * Builds one page per entry in categories and tells each page its code through the
 * display_category_code argument. It keeps the live pages in fragments so that listeners can reach
 * them. Callers fill categories and then notify the adapter. Because getItemPosition answers
 * POSITION_NONE, every page is rebuilt on each change.
 */
package app.core.presentation.ui.shoplist.baera;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.domain.category.ShopCategory;

/** A riders' shop list page per category (its code in the page's arguments); the live pages by position. */
public class ShopListPagerAdapter extends FragmentStatePagerAdapter {

    public final List<ShopCategory> categories = new ArrayList<>();
    /**
     * Keyed by position. It is filled in instantiateItem and emptied in destroyItem, so it holds
     * only pages that exist now.
     */
    public final SparseArray<BaeraShopListFragment> fragments = new SparseArray<>();

    public ShopListPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour, pages are given the user-visible hint rather than having their
        // lifecycle limited to the current page.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // For categories with codes "1" and "2", position 1 builds a page whose argument is "2".
        arguments.putString("display_category_code", categories.get(position).categoryCode);
        BaeraShopListFragment fragment = new BaeraShopListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        fragments.put(position, (BaeraShopListFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }
}
