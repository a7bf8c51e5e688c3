/*
 * Robolectric tests for the tabbed web-pages activity. newIntent carries a WebPagesConfiguration:
 * each tab becomes one WebViewPageFragment in a view pager, and the tab layout and toolbar title
 * come from the same configuration. The first test checks the tab count, the initial page, that
 * page's URL and the title. The second checks that a configuration with no tabs finishes the
 * activity during create.
 */
package com.privalio.presentation.ui.web.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privalio.presentation.webview.pages.WebViewPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.common.ui.web.pages.WebPageTab;
import app.common.ui.web.pages.WebPagesConfiguration;
import app.core.presentation.web.ToolbarStyle;

@RunWith(RobolectricTestRunner.class)
public class WebViewPagesActivityTest {

    @Test
    public void tabsShowTheirPagesStartingWithTheInitialOne() {
        // as the customer centre opens its inquiry pages
        Intent intent = WebViewPagesActivity.newIntent(RuntimeEnvironment.getApplication(),
                new WebPagesConfiguration(ToolbarStyle.ONLY_ARROW, "Inquiry", null, Arrays.asList(
                        new WebPageTab("Write", "https://m.company.example/inquiry", ""),
                        new WebPageTab("History", "https://m.company.example/inquiry/history", "")), 1));

        WebViewPagesActivity activity = Robolectric.buildActivity(WebViewPagesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.tabView.getTabCount());
        // The configuration's last argument, 1, is the initial index, so the second tab, History,
        // is the one selected.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // getFragment reaches the page fragment by pager position, and its configuration must hold
        // the second tab's address.
        WebViewPageFragment history = (WebViewPageFragment) activity.pagerAdapter.getFragment(1);
        assertEquals("https://m.company.example/inquiry/history", history.configuration.url);
        assertTrue(history.loadPending);
        assertEquals("Inquiry", activity.toolbar.getTitleTextView().getText().toString());
    }

    @Test
    public void screenWithoutPagesCloses() {
        Intent intent = WebViewPagesActivity.newIntent(RuntimeEnvironment.getApplication(),
                new WebPagesConfiguration(ToolbarStyle.ONLY_ARROW, "Inquiry", null, Collections.emptyList(), 0));

        // Only create() runs, so the activity must already finish in onCreate when the tab list is
        // empty, before any later lifecycle step.
        WebViewPagesActivity activity = Robolectric.buildActivity(WebViewPagesActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }
}
