/*
 * Feeds a tabbed ViewPager with one WebViewPageFragment per WebPageTab, made on demand with the
 * tab's data in its arguments. Each fragment is remembered by position as the pager attaches it,
 * so the screen can reach a tab's fragment later.
 */
package shared.app.presentation.ui.web.pages;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privalio.presentation.webview.pages.WebViewPageFragment;

import java.util.List;

import app.common.ui.web.pages.WebPageTab;
import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

/** One page fragment a tab; the tab titles are the pages' titles. */
public class WebViewPagesAdapter extends FragmentPagerAdapter {

    private final List<WebPageTab> pages;
    private final Fragment[] fragments;

    public WebViewPagesAdapter(FragmentActivity activity, List<WebPageTab> pages) {
        this(activity.getSupportFragmentManager(), pages);
    }

    /** For tabs inside a fragment: its child fragment manager. */
    public WebViewPagesAdapter(FragmentManager fragmentManager, List<WebPageTab> pages) {
        // Only the tab on screen is resumed; the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
        // Sized once from the page count, so it matches getCount while the list keeps its size; a
        // slot stays null until the pager instantiates that position.
        this.fragments = new Fragment[pages.size()];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when no fragment exists yet for the position. The tab's title,
        // address and tracking name go into the arguments, which survive fragment recreation.
        WebPageTab tab = pages.get(position);
        WebViewPageFragment fragment = new WebViewPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_WEB_CONFIGURATION",
                new WebConfiguration(ToolbarStyle.NONE, tab.title, tab.url, tab.trackingName));
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Recording here rather than in getItem also catches fragments that the manager restored
        // after recreation, which never pass through getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    /** The fragment of tab [position] (once the pager made it). */
    public Fragment getFragment(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
