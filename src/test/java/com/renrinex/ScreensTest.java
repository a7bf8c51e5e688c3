/*
 * Drives screens reached from the home hub under Robolectric by pushing them as child activities
 * onto a tab's TabGroupActivity, the way the hub's buttons do. Tab 1 goes through open and tab 5
 * is used directly for the point screens. One StubServer is started for the whole class and reset
 * before each test, and setUp reopens MainActivity into the static main field that open reads.
 * Most checks poll with waitFor, either for a recorded request or for a shop name in the screen's
 * texts. Web screens are checked by handing URLs straight to the WebView's client, found with
 * findWebView, and reading the shadow's last loaded URL.
 */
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

/** Screens opened from the home hub as its buttons open them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Shared by every test in the class: started once, then only reset between tests.
     */
    private static StubServer server;
    /**
     * Static so the static open helper can reach it; it is replaced before every test, so open is
     * only usable after setUp has run.
     */
    private static MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, before any setUp, so setUp can reset a server that already exists.
        server = AppTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // Reset first, so the request counts checked later come from this test alone.
        server.reset();
        device();
        // device() runs before openMain, so MainActivity starts with whatever device() prepared;
        // main must be set here because open reads it.
        main = openMain();
    }

    /**
     * Pushes screen onto tab 1's group under the given id, exactly as a hub button would, and
     * returns the group's top activity read straight after the push with no wait.
     */
    private static Activity open(Class<? extends Activity> screen, String id, Intent extras) throws Exception {
        TabGroupActivity group = tab(main, 1);
        Intent intent = new Intent(group, screen);
        // The extras Intent only carries values: putExtras copies its extras onto the real intent
        // and ignores its component, and a null extras adds nothing, as the search test uses.
        if (extras != null) intent.putExtras(extras);
        group.startChildActivity(id, intent);
        return top(group);
    }

    @Test
    public void franchisesAreListed() throws Exception {
        Activity franchises = open(FranchiseMain.class, "fra_main", new Intent().putExtra("CategoryNameKo", "Franchise"));
        // Two waits of up to 10 s each: first for the list request to be sent, then for a shop
        // from its answer to appear in the screen's texts.
        assertTrue(waitFor(() -> server.requests("fr/list_normal").size() > 0, 10000));
        assertTrue(waitFor(() -> texts(franchises.getWindow().getDecorView()).toString().contains("Seoul Pizza"), 10000));
    }

    /** The two franchises are the whole list, so scrolling to its end again asks for no next page. */
    @Test
    public void franchiseListAsksForNoPageAfterTheLast() throws Exception {
        com.galradex.utils.storage.CommonData.getInstance().setTempFranchiseMainItemList(null); // a first visit: the list is loaded
        Activity franchises = open(FranchiseMain.class, "fra_main", new Intent().putExtra("CategoryNameKo", "Franchise"));
        assertTrue(waitFor(() -> texts(franchises.getWindow().getDecorView()).toString().contains("Seoul Pizza"), 10000));
        // Baseline count once the first page shows; any next-page request sent during the loop
        // below would raise it.
        int loads = server.requests("fr/list_normal").size();
        com.galradex.component.ExpandableScrollView scroll = franchises.findViewById(R.id.franchise_scrollview);
        for (int i = 0; i < 3; i++) {
            // Calls the scroll view's listener directly with zero offsets, as if the end had been
            // reached, three times in a row.
            scroll.getOnScrollChangeListener().onScrollEnded(scroll, 0, 0, 0, 0);
            // A condition that never holds turns waitFor into a 300 ms pause, about 900 ms over
            // the three rounds, giving any page request time to be recorded.
            waitFor(() -> false, 300);
        }
        // Equal counts mean none of the three end-of-list events asked for another page.
        assertEquals(loads, server.requests("fr/list_normal").size());
        com.galradex.utils.storage.CommonData.getInstance().setTempFranchiseMainItemList(null); // the next visit loads again
    }

    /** The recommended keywords of main/data fill the search screen's row; a tapped one is searched. */
    @Test
    public void searchSendsTheWordAndListsTheShopsFound() throws Exception {
        Activity search = open(SearchingStoreActivity.class, "SearchingStoreActivity", null);
        android.view.ViewGroup keywords = search.findViewById(R.id.searching_suggestion_top_layout);
        // The row must reach exactly three children; the assertion below expects the word "pizza"
        // in the child at index 1.
        assertTrue(waitFor(() -> keywords.getChildCount() == 3, 5000));
        assertEquals("pizza", ((android.widget.TextView) keywords.getChildAt(1)).getText().toString());
        keywords.getChildAt(1).performClick();
        // Matches any recorded request, whatever its path, that has "pizza" as one of its
        // parameter values.
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.params.containsValue("pizza")), 10000));
        assertTrue(waitFor(() -> texts(search.getWindow().getDecorView()).toString().contains("Seoul Pizza"), 10000));
    }

    @Test
    public void webPageOpensItsAddress() throws Exception {
        // The last loaded URL is read with no wait, so the page must start loading while the
        // activity is being started.
        Activity page = open(BDWebView.class, "BDWebView", new Intent().putExtra("url", ConfigURL.URL_INTRO).putExtra("name", "intro"));
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals(ConfigURL.URL_INTRO, shadowOf(web).getLastLoadedUrl());
    }

    /** A page's store-call link dials the shop's number once, as a tel: call. */
    @Test
    public void storeCallLinkCallsTheShopOnce() throws Exception {
        Activity page = open(BDWebView.class, "BDWebView", new Intent().putExtra("url", ConfigURL.URL_INTRO).putExtra("name", "intro"));
        WebView web = findWebView(page.getWindow().getDecorView());
        // Started activities are recorded on the application's shadow; clearing them first leaves
        // only what the link itself starts.
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sbcl://0500000002");
        assertEquals("tel:0500000002", app.getNextStartedActivity().getDataString());
        // A second read returning null shows that the link started exactly one activity.
        assertEquals(null, app.getNextStartedActivity());
    }

    /** A partner page runs the functions its screen offers (popWeb), and not a method the screen only inherits. */
    @Test
    public void partnerPageRunsOnlyItsScreensFunctions() throws Exception {
        // Built on its own with Robolectric, outside any tab group, carrying only a url extra.
        com.renrinex.group1.thirdParty.WebView3rdParty partner = org.robolectric.Robolectric.buildActivity(com.renrinex.group1.thirdParty.WebView3rdParty.class,
                new Intent().putExtra("url", ConfigURL.URL_INTRO)).setup().get();
        WebView web = findWebView(partner.getWindow().getDecorView());
        // The bridge command is JSON, URL-encoded into the json parameter; finishAffinity is a
        // method every Activity has, so a screen that is still not finishing shows the name was
        // not run.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "galradex://api?json=" + android.net.Uri.encode("{\"func\":\"finishAffinity\"}"));
        assertTrue(!partner.isFinishing());
        // popWeb with an address as arg must load that address into the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "galradex://api?json=" + android.net.Uri.encode(
                "{\"func\":\"popWeb\",\"arg\":\"https://www.company.example/app/point/main\"}"));
        assertEquals("https://www.company.example/app/point/main", shadowOf(web).getLastLoadedUrl());
    }

    /** The immediate-pay shops, as the home hub's button opens them. */
    @Test
    public void immediatePayShopsAreListed() throws Exception {
        // Same checks as the franchise list, but against the shop/list_so_moa request.
        Activity moa = open(com.renrinex.group1.baromoa.BaroMoaActivity.class, "BaroMoaList", new Intent().putExtra("CategoryNameKo", "Baro"));
        assertTrue(waitFor(() -> server.requests("shop/list_so_moa").size() > 0, 10000));
        assertTrue(waitFor(() -> texts(moa.getWindow().getDecorView()).toString().contains("Seoul Pizza"), 10000));
    }

    /** The point page opens at its address, as the "more" tab's point button opens it. */
    @Test
    public void pointPageOpens() throws Exception {
        TabGroupActivity more = tab(main, 5);
        more.startChildActivity("pointshop", new Intent(more, com.renrinex.pointshop.PointShop.class).putExtra("url", ConfigURL.URL_POINT));
        WebView web = findWebView(top(more).getWindow().getDecorView());
        // Unlike the intro page, this load is polled for up to 5 s instead of read at once.
        assertTrue(waitFor(() -> ConfigURL.URL_POINT.equals(shadowOf(web).getLastLoadedUrl()), 5000));
        // the page's cashbag button: the bridge opens the cashbag page at the address it names
        String cashbag = "https://www.company.example/app/point/cashbag";
        // arg is itself a JSON string, so its quotes are escaped twice: in Java \\\" becomes \" in
        // the outer JSON, which decodes to a plain quote inside arg, giving
        // {"page":"okcashbagMng","url":"<cashbag>"}.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "galradex://api?json=" + android.net.Uri.encode(
                "{\"func\":\"goPage\",\"arg\":\"{\\\"page\\\":\\\"okcashbagMng\\\",\\\"url\\\":\\\"" + cashbag + "\\\"}\"}"));
        // The goPage command must push PointOKCashBag onto tab 5's own stack.
        assertTrue(waitFor(() -> top(more) instanceof com.renrinex.pointshop.PointOKCashBag, 5000));
        WebView page = findWebView(top(more).getWindow().getDecorView());
        // startsWith rather than equals, so the loaded URL may carry more after the cashbag
        // address.
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl() != null && shadowOf(page).getLastLoadedUrl().startsWith(cashbag), 5000));
    }

    /** The help services list, as the home hub's help button opens it: each theme's page lists that theme's shops. */
    @Test
    public void helpServicesAreListed() throws Exception {
        // initTheme 2 selects the cleaning theme as the page shown first, with an empty compNo.
        Activity help = open(com.renrinex.group1.help.HelpServiceActivity.class, "HelpService",
                new Intent().putExtra("initTheme", 2).putExtra("compNo", "").putExtra("CategoryNameKo", "Help"));
        com.renrinex.group1.help.HelpServicePageAdapter pages = (com.renrinex.group1.help.HelpServicePageAdapter)
                ((android.support.v4.view.ViewPager) help.findViewById(R.id.help_service_pager)).getAdapter();
        // page.apply(i) gives the texts of the adapter's i-th page, or an empty string while that
        // entry or its view is still null, so polling an unbuilt page yields "" instead of
        // throwing.
        java.util.function.IntFunction<String> page = i -> pages.getPages().get(i) == null || pages.getPages().get(i).get().getView() == null
                ? "" : texts(pages.getPages().get(i).get().getView()).toString();
        // main/data's themes: 1 errands (the page beside), 2 cleaning (the one opened)
        assertTrue(waitFor(() -> page.apply(1).contains("Quick Errands") && page.apply(2).contains("Clean Laundry"), 10000));
        // The page's text is passed as the failure message; each page must hold only its own
        // theme's shop.
        assertTrue(page.apply(1), !page.apply(1).contains("Clean Laundry"));
        assertTrue(page.apply(2), !page.apply(2).contains("Quick Errands"));
    }

    /** A 12-digit gift code charges points once, and the success screen follows. */
    @Test
    public void giftCodeChargesPointsOnce() throws Exception {
        TabGroupActivity more = tab(main, 5);
        // The member state is written to shared preferences before PointCharge starts, so the
        // screen reads a logged-in, certified member when it opens.
        com.galradex.sharedpreferences.UserInfoSharedPreferences member =
                new com.galradex.sharedpreferences.UserInfoSharedPreferences(more, android.content.Context.MODE_PRIVATE);
        member.putLoginState(true);   // points are a member's: the charge is sent with the member's id
        member.putUserId("kim@example.com");
        member.putIsMemCert(true);
        more.startChildActivity("PointCharge", new Intent(more, com.renrinex.pointshop.PointCharge.class));
        Activity charge = top(more);
        ((android.widget.EditText) charge.findViewById(R.id.point_charge_num1_EditText)).setText("1000");
        ((android.widget.EditText) charge.findViewById(R.id.point_charge_num2_EditText)).setText("2000");
        ((android.widget.EditText) charge.findViewById(R.id.point_charge_num3_EditText)).setText("3000");
        // The three four-digit fields are joined in order into the 12-digit code: "1000" + "2000"
        // + "3000" gives "100020003000", which the first gft_use request must send as gft_no.
        charge.findViewById(R.id.point_charge_ImageButton).performClick();
        assertTrue(waitFor(() -> top(more) instanceof com.renrinex.pointshop.PointChargeSuccess, 10000));
        assertEquals(5000, top(more).getIntent().getIntExtra("point", 0));
        assertEquals("100020003000", server.requests("gft_use").get(0).param("gft_no"));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView in child order, or null
     * if the tree has none.
     */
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
