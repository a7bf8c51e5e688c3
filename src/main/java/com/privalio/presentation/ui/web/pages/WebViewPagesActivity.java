/*
 * Shows several web pages as tabs in a ViewPager under a toolbar, built from the
 * WebPagesConfiguration passed in the intent. onCreate exits when there are no pages. Otherwise it
 * attaches the adapter, links the tab strip to the pager, styles the toolbar by configuration type
 * and moves to the initial page. The back key is offered to the current page fragment first.
 * Refresh reloads every page, and a close event finishes the screen.
 */
package com.privalio.presentation.ui.web.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.webview.pages.WebViewPageFragment;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.PagerSlidingTabStrip;
import com.renrinex.R;

import shared.app.navigation.event.EventHub;
import com.privalio.presentation.base.BaseActivity;
import shared.app.presentation.base.page.PageCallbacks;
import shared.app.presentation.ui.web.pages.TabPageChangeListener;
import shared.app.presentation.ui.web.pages.ToolbarNavListener;
import shared.app.presentation.ui.web.pages.WebViewPagesAdapter;
import app.common.ui.web.pages.WebPagesConfiguration;
import shared.app.presentation.webview.pages.PagesListener;
import shared.app.util.UrlOpener;
import shared.app.util.refresh.Refreshable;

import java.util.Map;

public final class WebViewPagesActivity extends BaseActivity
        implements PageCallbacks, PagesListener, EventHub.Listener, Refreshable.Listener {

    /**
     * Read from the intent in onCreate; when it is null or has no pages, the screen finishes
     * before any views are set up.
     */
    public WebPagesConfiguration pagesConfiguration;
    public static final int defaultFlag = 0;
    /** While set, back does not close the screen (a tab keeps it open). */
    public boolean pronto;

    @BindView(R.id.privalio_toolbar)
    public PrivalioToolbar toolbar;

    @BindView(R.id.webview_tab_container)
    public PagerSlidingTabStrip tabView;

    @BindView(R.id.webview_viewpager)
    public ViewPager viewPager;

    /**
     * Created in onCreate only when there is at least one page; back handling and refresh use it
     * to reach the page fragments.
     */
    public WebViewPagesAdapter pagerAdapter;

    public static Intent newIntent(Context context, WebPagesConfiguration configuration) {
        // The configuration is stored under the extra key that onCreate reads back, so the two
        // strings must stay equal.
        return new Intent(context, WebViewPagesActivity.class).putExtra("EXTRA_WEB_PAGES_CONFIGURATION", configuration);
    }

    @Override
    public void openUrl(String url) {
        // Links are passed to the shared UrlOpener, not loaded in this screen.
        UrlOpener.getInstance().open(url);
    }

    @Override
    public void onClose(Map<String, String> tags, Object data) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Every page fragment must be a WebViewPageFragment, or this cast throws.
        WebViewPageFragment fragment = (WebViewPageFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
        // If the page handles back, nothing else happens. If not, the screen finishes unless
        // pronto is set. With pronto set, back does nothing at all, because super.onBackPressed is
        // never called.
        final boolean result = fragment.handleBackPress();

        if (result) {
            /* noop */
        }

        else if (!pronto) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_pages);
        ButterKnife.bind(this);

        // The configuration must be Serializable to travel in the intent.
        pagesConfiguration = (WebPagesConfiguration) getIntent().getSerializableExtra("EXTRA_WEB_PAGES_CONFIGURATION");

        if (pagesConfiguration == null || pagesConfiguration.pages.size() == 0) {
            // return is needed so that none of the setup below runs on a screen that is already
            // finishing.
            finish();
            return;
        }

        toolbar.setOnNavIconClickListener(new ToolbarNavListener(this));
        pagerAdapter = new WebViewPagesAdapter(this, pagesConfiguration.pages);

        viewPager.setAdapter(pagerAdapter);
        // The tab strip is linked after the pager has its adapter, so the strip can read the
        // pages.
        tabView.setViewPager(viewPager);

        tabView.setOnPageChangeListener(new TabPageChangeListener(this));

        // The cases use the type's enum ordinal, so reordering that enum changes which toolbar
        // style a type gets. Ordinals 2 and 3 get a title, a close icon and no menu text. Ordinal
        // 1 gets a back icon with menu text. Every other ordinal, 0 included, hides the toolbar.
        switch (pagesConfiguration.type.ordinal()) {
            case 2:
            case 3: {
                toolbar.setTitle(pagesConfiguration.title);
                toolbar.setNavIcon(R.drawable.btn_x_black_44);
                toolbar.setMenuTextVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                break;
            }

            case 1: {
                toolbar.setTitle(pagesConfiguration.title);
                toolbar.setNavIcon(R.drawable.btn_back_gray_44);
                toolbar.setMenuTextVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                break;
            }

            default: {
                toolbar.setTitle("");
                toolbar.setNavIcon(R.drawable.btn_x_black_44);
                toolbar.setMenuTextVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                break;
            }
        }

        // The initial page is set last, after the adapter and tabs are in place, and the pager
        // scrolls to it smoothly.
        viewPager.setCurrentItem(pagesConfiguration.initialIndex, true);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Page titles go to the custom toolbar instead of the activity's own title.
        toolbar.setTitle(title);
    }

    @Override
    public void onRefresh(Map<String, String> tags, Object data) {
        // Each page fragment in the adapter is reloaded in index order; each must be a
        // WebViewPageFragment.
        for (int index = 0; index < pagerAdapter.getCount(); index ++) {
            ((WebViewPageFragment) pagerAdapter.getFragment(index)).reloadPage();
        }
    }
}
