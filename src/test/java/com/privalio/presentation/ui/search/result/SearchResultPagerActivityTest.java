/*
 * Drives the search result pager under Robolectric against a stub server. Its intent is taken
 * either from a real search on the home screen or built directly. Server answers arrive off the
 * main thread, so every check first polls with waitFor, which drains the main looper between
 * tries. The tests read the tab labels, the rows of each page's result list, the cart bar and the
 * started intents to check three cases: a delivery-and-mart search with later searches typed into
 * the box, blank input and suggestions, and a shop number with no mart, where a single untabbed
 * result shows.
 */
package com.privalio.presentation.ui.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatia.di.MartInjector;
import com.lantatia.presentation.product.model.BMartProductDetailArgs;
import com.lantatia.presentation.product.view.BMartProductDetailActivity;
import com.privalio.presentation.ui.search.home.SearchHomeActivity;
import com.renrinex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResultPagerActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        // The shop number is static state shared by every test; "30001" is the one the tabbed
        // tests expect to yield a mart tab.
        MartInjector.shopInfo.setShopNo("30001");
    }

    @After
    public void tearDown() {
        // Cleared so that a shop number set here, or the "99999" of the last test, does not leak
        // into other test classes.
        MartInjector.shopInfo.setShopNo("");
    }

    /**
     * Polls at most 200 times with a 25 ms sleep, about 5 s in all, idling the main looper each
     * time so that posted results get delivered; it fails with "timed out" if the condition still
     * does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The search home as the program opens it, a word typed: the intent of the results it starts. */
    private static Intent searchFromHome(String typed) throws InterruptedException {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class)
                .putExtra("com.privalio.EXTRA", new SearchHomeActivity.Extra("", "home", false));
        SearchHomeActivity activity = Robolectric.buildActivity(SearchHomeActivity.class, home).setup().get();
        EditText keyword = activity.findViewById(R.id.searchKeywordEditText);
        keyword.setText(typed);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultPagerActivity.class.getName(), results.getComponent().getClassName());
        return results;
    }

    /**
     * Only direct TextView children are read, in order; other views in the list are skipped, so
     * index 0 is the first text row.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) out.add(((TextView) child).getText().toString());
        }
        return out;
    }

    private static LinearLayout page(SearchResultPagerActivity activity, int index) {
        // Finds the page fragment by the tag the pager's adapter gives it, "f" followed by the
        // page's item id; requireView throws if that page has not been created yet.
        View page = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.binding.getResultViewPager().getAdapter().getItemId(index)).requireView();
        return page.findViewById(R.id.searchResultListLayout);
    }

    private static String tab(SearchResultPagerActivity activity, int index) {
        return activity.binding.getTabLayout().getTabAt(index).getText().toString();
    }

    @Test
    public void aWordTypedInTheSearchHomeShowsItsShopsAndMartProductsInTabs() throws Exception {
        SearchResultPagerActivity activity = Robolectric.buildActivity(SearchResultPagerActivity.class, searchFromHome("  pizza ")).setup().get();
        // Three tabs alone are not enough, because the list rows are filled after the tabs, so the
        // wait also needs rows on the first page.
        waitFor(() -> activity.binding.getTabLayout().getTabCount() == 3 && page(activity, 0).getChildCount() > 0);

        assertEquals("pizza", activity.getKeyword());
        // Each tab label is its category followed by its count; here both hits are delivery shops,
        // so All and Delivery show 2 and Mart shows 0.
        assertEquals("All 2", tab(activity, 0));
        assertEquals("Delivery 2", tab(activity, 1));
        assertEquals("Mart 0", tab(activity, 2));
        List<String> all = texts(page(activity, 0));
        assertEquals("Delivery", all.get(0));
        assertTrue(all.toString(), all.get(1).startsWith("Seoul Pizza"));
        assertEquals("2 results", activity.binding.getSearchResultCountTextView().getText().toString());

        // a shop opens its page by its link
        page(activity, 0).getChildAt(1).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        // The pattern accepts shop 1000002 or 1000005, so the check holds whichever of the two
        // shops is listed first.
        assertTrue(shop.getDataString(), shop.getDataString().matches("privalio://\\./shopDetail\\?shopDetail_shopNo=100000[25]"));

        // another word, searched from the box: the mart's tab lists its product, which opens its detail
        activity.binding.getKeywordEditTextView().setText("milk");
        activity.binding.getKeywordEditTextView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting on the mart tab's count shows that the second search has replaced the first
        // one's results.
        waitFor(() -> tab(activity, 2).equals("Mart 1"));
        assertEquals("All 1", tab(activity, 0));
        waitFor(() -> texts(page(activity, 0)).toString().contains("Fresh milk 1L"));
        // Checked because the first page's header has to follow the new keyword and not keep the
        // title from the earlier search.
        assertEquals("Mart products for milk", texts(page(activity, 0)).get(0));   // not the earlier word's title
        // The mart page is selected without animation; its fragment may not exist until it is
        // shown, so the wait checks that it exists before reading its rows.
        activity.binding.getResultViewPager().setCurrentItem(2, false);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + activity.binding.getResultViewPager().getAdapter().getItemId(2)) != null
                && page(activity, 2).getChildCount() > 1);
        assertEquals(View.VISIBLE, activity.binding.getCartLayout().getVisibility());
        List<String> mart = texts(page(activity, 2));
        assertEquals("Mart products for milk", mart.get(0));
        // The product row ends with the price, which the stub gives as 2,500.
        assertTrue(mart.get(1), mart.get(1).startsWith("Fresh milk 1L") && mart.get(1).endsWith("2,500"));
        page(activity, 2).getChildAt(1).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(BMartProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // A click on a product row opens the mart product detail with the product's id in
        // KEY_ARGS.
        assertEquals(501L, ((BMartProductDetailArgs) product.getSerializableExtra("KEY_ARGS")).getProductId());
        activity.binding.getKeywordEditTextView().setText("eggs");   // a third word, the mart's tab shown
        activity.binding.getKeywordEditTextView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(page(activity, 2)).toString().contains("Brown eggs 10"));
        assertEquals("Mart products for eggs", texts(page(activity, 2)).get(0));
        // Draining the looper once more runs any tasks still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBlankWordIsNotSearchedAndSuggestionsFollowTheTypedText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultPagerActivity.class)
                .putExtra("com.privalio.EXTRA", new SearchResultPagerActivity.Extra("   ", "", "home", "", 0, ""));
        SearchResultPagerActivity activity = Robolectric.buildActivity(SearchResultPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Calling requestSearch directly checks that a blank word sends no shop list request and
        // leaves the pager hidden.
        activity.requestSearch();
        assertEquals(0, server.requests("shop/list_normal").size());
        assertEquals(View.GONE, activity.binding.getResultViewPager().getVisibility());

        EditText box = activity.binding.getKeywordEditTextView();
        box.requestFocus();
        box.setText("chi");
        // The stub answers "chi" with three suggestions, two shops followed by "Chicken".
        waitFor(() -> activity.autoCompletionKeywordAdapter.getItemCount() == 3);
        assertEquals(View.VISIBLE, activity.binding.getAutoCompletionRecyclerViewLayout().getVisibility());
        assertEquals(View.VISIBLE, activity.binding.getClearKeywordButton().getVisibility());

        // the suggested word ("Chicken", after the two shops) is searched
        activity.presenter.onKeywordClicked("Chicken");
        waitFor(() -> activity.binding.getTabLayout().getTabCount() == 3);
        assertEquals("Chicken", server.requests("shop/list_normal").get(0).param("kw"));
        assertEquals("Delivery 2", tab(activity, 1));
        // After a search the suggestion layout is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.binding.getAutoCompletionRecyclerViewLayout().getVisibility());

        // typing again, then the dimmed area: the suggestions close and the searched word comes back
        box.requestFocus();
        box.setText("pi");
        waitFor(() -> activity.binding.getAutoCompletionRecyclerViewLayout().getVisibility() == View.VISIBLE);
        // Tapping the dimmed area closes the suggestions and drops the typed "pi", so the keyword
        // reads as the last searched word again.
        activity.binding.getAutoCompleteDimmedView().performClick();
        assertEquals("Chicken", activity.getKeyword());
        assertEquals(View.INVISIBLE, activity.binding.getAutoCompletionRecyclerViewLayout().getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whereNoMartShopServesOnlyTheDeliveryResultsShow() throws Exception {
        // A shop number that the stub serves no mart for; the result should then show as a single
        // fragment without tabs.
        MartInjector.shopInfo.setShopNo("99999");
        SearchResultPagerActivity activity = Robolectric.buildActivity(SearchResultPagerActivity.class, searchFromHome("pizza")).setup().get();
        // Without tabs the results sit in a fragment tagged SINGLE_TAB_RESULT_TAG, so the wait
        // reads that fragment's list until it has two children.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SINGLE_TAB_RESULT_TAG") != null
                && activity.getSupportFragmentManager().findFragmentByTag("SINGLE_TAB_RESULT_TAG").getView() != null
                && ((LinearLayout) activity.getSupportFragmentManager().findFragmentByTag("SINGLE_TAB_RESULT_TAG").requireView()
                        .findViewById(R.id.searchResultListLayout)).getChildCount() == 2);

        assertEquals(View.GONE, activity.binding.getTabLayout().getVisibility());
        // The pager gets no adapter in this layout, which also means page() cannot be used here.
        assertNull(activity.binding.getResultViewPager().getAdapter());
        assertFalse(activity.binding.getCartLayout().getVisibility() == View.VISIBLE);
        assertNotNull(server.requests("shop/list_normal").get(0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
