/*
 * Serves tabs from two public lists that callers fill directly. fragments drives the page count
 * and getItem, while tabViews must hold a view at every page index for the tab layout.
 */
package app.core.feature.ui.shop.detail;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privalio.presentation.ui.shop.detail.ShopDetailContentFragment;
import com.privalio.presentation.ui.shop.detail.widget.ShopDetailTabLayout;

import java.util.ArrayList;
import java.util.List;

/** The shop page's tabs (menu, info, review): one content fragment and one tab view each, in order. */
public class ShopDetailContentAdapter extends FragmentPagerAdapter implements ShopDetailTabLayout.TabViewProvider {

    public final List<View> tabViews = new ArrayList<>();
    public final List<ShopDetailContentFragment> fragments = new ArrayList<>();

    public ShopDetailContentAdapter(FragmentManager fragmentManager) {
        // Only the current page's fragment is resumed; the other pages are kept at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public int getCount() {
        return fragments.size();
    }

    public ShopDetailContentFragment getContentFragment(int position) {
        // An out-of-range position, such as -1 or one past the end, gives null instead of
        // throwing, unlike getItem and getTabView.
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override public View getTabView(int position) {
        return tabViews.get(position);
    }
}
