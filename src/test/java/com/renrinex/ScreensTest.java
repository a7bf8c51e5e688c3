package com.renrinex;

import static com.renrinex.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galradex.config.ConfigURL;
import com.galradex.main.TabGroupActivity;
import com.renrinex.etc.BDWebView;
import com.renrinex.group1.franchise.FranchiseMain;
import com.renrinex.group1.search.SearchingStoreActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Jobs 5, 7 and 17: screens opened from the home hub as its buttons open them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static StubServer server;
    private static MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        device();
        main = openMain();
    }

    private static Activity open(Class<? extends Activity> screen, String id, Intent extras) throws Exception {
        TabGroupActivity group = tab(main, 1);
        Intent intent = new Intent(group, screen);
        if (extras != null) intent.putExtras(extras);
        group.startChildActivity(id, intent);
        return top(group);
    }

    @Test
    public void franchisesAreListed() throws Exception {
        Activity franchises = open(FranchiseMain.class, "fra_main", new Intent().putExtra("CategoryNameKo", "Franchise"));
        assertTrue(waitFor(() -> server.requests("fr/list_normal").size() > 0, 10000));
        assertTrue(waitFor(() -> texts(franchises.getWindow().getDecorView()).toString().contains("Seoul Pizza"), 10000));
    }

    @Test
    public void searchSendsTheWordAndListsTheShopsFound() throws Exception {
        Activity search = open(SearchingStoreActivity.class, "SearchingStoreActivity", new Intent().putExtra("searchTxt", "Pizza"));
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.params.containsValue("Pizza")), 10000));
        assertTrue(waitFor(() -> texts(search.getWindow().getDecorView()).toString().contains("Seoul Pizza"), 10000));
    }

    @Test
    public void webPageOpensItsAddress() throws Exception {
        Activity page = open(BDWebView.class, "BDWebView", new Intent().putExtra("url", ConfigURL.URL_INTRO).putExtra("name", "intro"));
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals(ConfigURL.URL_INTRO, shadowOf(web).getLastLoadedUrl());
    }

    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
