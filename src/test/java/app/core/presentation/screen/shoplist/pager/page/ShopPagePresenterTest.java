/*
 * Checks ShopPagePresenter's rules through a proxy view that records every call by name, with
 * setShops also recording its row count. Each presenter reads shops from a repository bound to one
 * base URL. Tests point it at a prefixed path that the stub server routes to a chosen reply, so
 * one test can make a single endpoint fail, page or return fixed rows. Work runs on the trampoline
 * scheduler and results on the main looper, so every load is followed by idling it.
 */
package app.core.presentation.screen.shoplist.pager.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.core.data.listoption.ListOptionRepositoryImpl;
import app.core.data.shoplist.ShopListRepositoryImpl;
import app.core.type.ShopType;
import app.main.presentation.ui.shop.list.adapter.item.ShopSectionItem;
import com.privalio.data.network.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

/** A shop list page's rules: empty, failure and retry, the offline bar, paging, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagePresenterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the rows of the latest setShops only, since each call replaces the list.
     */
    private final List<Object> shown = new ArrayList<>();
    private final ShopListView view = (ShopListView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ShopListView.class}, (proxy, method, args) -> {
                if (method.getName().equals("setShops")) {
                    shown.clear();
                    shown.addAll((List<?>) args[0]);
                }
                // The row count is appended only to setShops, giving entries such as "setShops 3"
                // for the asserts to match.
                calls.add(method.getName() + (method.getName().equals("setShops") ? " " + ((List<?>) args[0]).size() : ""));
                return null;
            });

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /**
     * Only the base URL varies; the shop type and other collaborators are the same for every test.
     */
    private ShopPagePresenter presenter(String base) {
        return new ShopPagePresenter(view, ShopType.PRIVALIO.getValue(), new ImpressionTracker(), new ShopListRepositoryImpl(base),
                new ListOptionRepositoryImpl(), Schedulers.trampoline(), AndroidSchedulers.mainThread());
    }

    private void load(ShopPagePresenter presenter, String category) {
        calls.clear();
        // The category must be set before loadShops, which reads it.
        presenter.setDisplayCategory(category);
        presenter.loadShops();
        // Delivers the load's result to the view before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCategoryWithoutShopsShowsTheEmptyStateAndAFailureTheRetryView() {
        ShopPagePresenter presenter = presenter(ApiClient.baseUrl());
        load(presenter, "99");
        // An empty result shows the empty state instead of passing an empty list.
        assertTrue(calls.toString(), calls.contains("showEmptyState") && !calls.contains("setShops 0"));

        // Requests under the "broken/" prefix get a 503 here, while other paths keep their default
        // replies.
        StubServer.start().route("broken/shop/list_normal", r -> new StubServer.Reply(503, "text/plain", "down".getBytes(StandardCharsets.UTF_8)));
        presenter = presenter(ApiClient.baseUrl() + "broken/");
        load(presenter, "3");
        // On a fresh presenter nothing was shown yet, so a failure takes the full retry view, not
        // the offline bar.
        assertTrue(calls.toString(), calls.contains("showLoadFailure") && !calls.contains("showOfflineSnackbar"));

        presenter = presenter(ApiClient.baseUrl());
        load(presenter, "3");   // the retry view's tap loads again
        // The assert holds only if the successful load replaced the retry view with rows.
        assertTrue(calls.toString(), calls.contains("setShops 3"));   // the section header and the two shops
    }

    @Test
    public void aFailureWhileShopsAreShownKeepsThemUnderTheOfflineBar() {
        // An array, so the route's lambda sees the flag flip later in the test.
        boolean[] up = {true};
        StubServer.start().route("flaky/shop/list_normal", r -> up[0]
                ? JsonParser.parseString("{\"shop_list\":[{\"Shop_No\":\"1\",\"Shop_Nm\":\"A\"}]}")
                : new StubServer.Reply(503, "text/plain", "down".getBytes(StandardCharsets.UTF_8)));
        ShopPagePresenter presenter = presenter(ApiClient.baseUrl() + "flaky/");
        load(presenter, "3");
        // One shop gives two rows: its section header and the shop.
        assertTrue(calls.toString(), calls.contains("setShops 2"));

        up[0] = false;
        calls.clear();
        presenter.refreshShops();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure keeps the shown rows and only ends the refresh and raises the offline bar.
        assertTrue(calls.toString(), calls.contains("showOfflineSnackbar") && calls.contains("stopRefreshing"));
        assertFalse(calls.toString(), calls.contains("showLoadFailure"));
    }

    @Test
    public void theNextPageLoadsNearTheEndUntilAShortPage() {
        StubServer.start().route("paged/shop/list_normal", r -> {
            StringBuilder rows = new StringBuilder();
            // The first request, at offset 0, gets a full page; any later one gets 3 rows, a short
            // page.
            int count = r.param("offset").equals("0") ? ShopPagePresenter.PAGE_SIZE : 3;
            for (int i = 0; i < count; i++) {
                // Shop numbers are offset-index, so rows from different pages never repeat.
                rows.append(i == 0 ? "" : ",").append("{\"Shop_No\":\"").append(r.param("offset")).append('-').append(i).append("\"}");
            }
            return JsonParser.parseString("{\"shop_list\":[" + rows + "]}");
        });
        ShopPagePresenter presenter = presenter(ApiClient.baseUrl() + "paged/");
        load(presenter, "3");
        // The section header plus the first page's PAGE_SIZE shops.
        assertTrue(calls.toString(), calls.contains("setShops 21"));

        calls.clear();
        // The argument is the position reached; 10 of 21 rows is not near the end, so no request
        // is made.
        presenter.loadMore(10);   // not near the end yet
        presenter.loadMore(20);
        shadowOf(Looper.getMainLooper()).idle();
        // The footer shows before the request, and 24 rows is the 21 already shown plus the short
        // page's 3.
        assertTrue(calls.toString(), calls.get(0).equals("showLoadingFooter") && calls.contains("setShops 24"));
        // Two requests in all: the first page and the one triggered at position 20.
        assertEquals(2, StubServer.start().requests("paged/shop/list_normal").size());

        presenter.loadMore(23);   // the short page was the last
        shadowOf(Looper.getMainLooper()).idle();
        // A page shorter than PAGE_SIZE ends paging, so reaching the end again sends nothing.
        assertEquals(2, StubServer.start().requests("paged/shop/list_normal").size());
    }

    @Test
    public void theShopsComeBySectionsAdNearbyClosedEachUnderItsHeader() {
        StubServer.start().route("sections/shop/list_normal", r -> JsonParser.parseString("{\"shop_list\":["
                + "{\"Shop_No\":\"1\",\"Live_Yn_Shop\":\"N\",\"Svc_No\":\"7\"},{\"Shop_No\":\"2\"},{\"Shop_No\":\"3\",\"Svc_No\":\"7\"}]}"));
        load(presenter(ApiClient.baseUrl() + "sections/"), "3");
        List<String> rows = new ArrayList<>();
        for (Object row : shown) {
            // Shop rows give their number; headers give their title, with "?" when they carry ad
            // text and "|" when they draw a header line.
            rows.add(row instanceof ShopRowItem ? ((ShopRowItem) row).shop.shopNo
                    : ((ShopSectionItem) row).title + (((ShopSectionItem) row).adText.isEmpty() ? "" : "?") + (((ShopSectionItem) row).showHeaderLine ? "|" : ""));
        }
        // The ad section comes first without a line, then nearby, then closed. Shop 1 lands under
        // Closed although it has Svc_No, so the closed state wins over the ad.
        assertEquals("[Ad?, 3, Shops nearby|, 2, Closed now|, 1]", rows.toString());
    }

    @Test
    public void aPullToRefreshReloadsUnderTheHeaderWithoutTheProgress() {
        ShopPagePresenter presenter = presenter(ApiClient.baseUrl());
        load(presenter, "1");
        calls.clear();
        presenter.refreshShops();
        shadowOf(Looper.getMainLooper()).idle();
        // A refresh never shows the progress; it hides it, ends the pull indicator with a delay,
        // drops the footer and clears the offline state before the rows.
        assertEquals("[hideProgress, stopRefreshingDelayed, hideLoadingFooter, setOffline, setShops 3]", calls.toString());
    }
}
