/*
 * Supplies the category pages to a ViewPager from the public categories list, whose size is the
 * page count and whose names are the tab titles. FragmentStatePagerAdapter calls getItem only when
 * it has no fragment for a position. Each new page carries its category code and name in its
 * arguments. instantiateItem and destroyItem keep fragmentReferences in step with the pages
 * currently alive.
 */
package app.main.ui.feature.shopranking.pager;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.domain.category.ShopCategory;

/** A ranking page per category (its code and name in the page's arguments); the live pages are kept weakly. */
public class ShopRankingPagerAdapter extends FragmentStatePagerAdapter {

    public final List<ShopCategory> categories = new ArrayList<>();
    public final SparseArray<WeakReference<ShopRankingFragment>> fragmentReferences = new SparseArray<>();

    public ShopRankingPagerAdapter(FragmentManager fragmentManager) {
        // This behaviour delivers setUserVisibleHint to pages as they become current.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        ShopCategory category = categories.get(position);
        Bundle arguments = new Bundle();
        arguments.putString("category_code", category.code);
        arguments.putString("category_name", category.name);
        ShopRankingFragment fragment = new ShopRankingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // The fragment may be one restored from saved state rather than made by getItem; the weak
        // reference lets it be collected once it is gone.
        fragmentReferences.put(position, new WeakReference<>((ShopRankingFragment) fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentReferences.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }
}
