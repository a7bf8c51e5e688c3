/*
 * Tests the presenters behind SearchShopActivity without the screen. SearchShopPresenterImpl
 * handles input and passes a search to ScreenView.onSearch, which forwards the lower-cased word to
 * SearchResultPresenterImpl. That presenter queries a ShopRepositoryImpl and reports to
 * ResultView, and HistoryStore keeps the searched words. Both presenter schedulers are set to
 * trampoline, so a search completes before the call returns and no waiting is needed. Each test
 * starts from an empty history and cleared server requests.
 */
package com.privalio.presentation.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galradex.item.FranchiseShopItem;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.core.data.shop.search.ShopRepositoryImpl;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.FetchCurationShopsUseCase;
import com.privalio.presentation.resource.ResourceProvider;
import com.privalio.presentation.ui.search.history.HistoryAdapter;
import com.privalio.presentation.ui.search.history.HistoryStore;
import com.renrinex.R;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * The legacy search screen's rules (SearchShopActivity's presenters; the screen itself waits for
 * the eat-out shop detail it opens): a typed word searches the stand-in and is kept in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchShopTest {

    private StubServer server;
    private HistoryStore store;
    private final ScreenView screen = new ScreenView();
    private final ResultView results = new ResultView();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        store = new HistoryStore(RuntimeEnvironment.getApplication());
        // The store is opened before deleteAll and closed in tearDown, so each test starts with no
        // saved words.
        store.open();
        store.deleteAll();
    }

    @After
    public void tearDown() {
        store.close();
    }

    private SearchResultPresenterImpl resultPresenter(ShopRepositoryImpl repository) {
        SearchResultPresenterImpl presenter = new SearchResultPresenterImpl(results, repository, store,
                new FetchCurationShopsUseCase(repository, DataProvider.getImmediateThread(), DataProvider.getImmediateThread()),
                ResourceProvider.getInstance(), AnalyticsTracker.getInstance(), new SearchResultTracker());
        // Trampoline runs the work on the calling thread, so results and view calls have already
        // happened when search returns.
        presenter.workScheduler = Schedulers.trampoline();
        presenter.resultScheduler = Schedulers.trampoline();
        return presenter;
    }

    @Test
    public void aTypedWordShowsTheStandInsShopsAndIsKeptInTheHistory() {
        SearchResultPresenterImpl resultPresenter = resultPresenter(new ShopRepositoryImpl(RuntimeEnvironment.getApplication()));
        screen.results = resultPresenter;
        SearchShopPresenterImpl presenter = new SearchShopPresenterImpl(screen, new SearchHistoryHelper(), new SearchResultTracker());

        // submitQuery gets the screen to call onSearch, which runs the result search right away.
        presenter.submitQuery("  Seoul   Pizza ");

        assertEquals("seoul pizza", server.requests("shop/list_normal").get(0).param("kw"));
        List<String> names = new ArrayList<>();
        for (FranchiseShopItem shop : resultPresenter.getShops()) {
            names.add(shop.shopName);
        }
        assertEquals(Arrays.asList("Seoul Pizza", "Seoul Pizza Gangnam"), names);
        assertTrue(results.listShown);
        assertFalse(results.emptyShown);

        HistoryAdapter adapter = new HistoryAdapter(RuntimeEnvironment.getApplication(), store);
        // The view overrides nothing, and filtering on "piz" must put the saved "seoul pizza"
        // first in the adapter.
        new SearchHistoryPresenter(new SearchHistoryContract.View() {
        }, adapter, store, new SearchHistoryHelper()).filter("piz");
        assertEquals("seoul pizza", adapter.getItem(0));

        // Position 1 is the second shop, which the view is told to open.
        resultPresenter.onItemClicked("/Nav/Search", 1);
        assertEquals("Seoul Pizza Gangnam", results.opened.shopName);
    }

    @Test
    public void aBlankWordIsRefusedWithoutASearch() {
        SearchShopPresenterImpl presenter = new SearchShopPresenterImpl(screen, new SearchHistoryHelper(), new SearchResultTracker());

        presenter.submitQuery("   ");

        assertTrue(screen.emptyInputMessage);
        assertEquals(0, screen.searches.size());
        assertTrue(server.requests("shop/list_normal").isEmpty());
    }

    @Test
    public void noShopForTheWordShowsTheEmptyView() {
        // Here the search succeeds with no shops, so the empty view is shown with no message.
        resultPresenter(new ShopRepositoryImpl(RuntimeEnvironment.getApplication())).search("nosuchshop");

        assertTrue(results.emptyShown);
        assertFalse(results.listShown);
        assertEquals(null, results.message);
    }

    @Test
    public void aFailedSearchSaysSoAndShowsTheEmptyView() {
        // A repository built on a base URL where the search fails. The view shows the empty state
        // along with the search_result_fail text.
        resultPresenter(new ShopRepositoryImpl("https://api.orderapp.example/nosuch/")).search("pizza");

        assertTrue(results.emptyShown);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search_result_fail), results.message);
    }

    @Test
    public void theHistoryKeepsTheLatestTwentyWordsLatestFirst() {
        // MAX_COUNT plus two words are added. With a limit of twenty that is word1 to word22, so
        // word1 and word2 are dropped.
        for (int i = 1; i <= HistoryStore.MAX_COUNT + 2; i++) {
            store.add("word" + i);
        }
        // Adding an existing word again moves it to the front instead of keeping a duplicate.
        // word22 is then second.
        store.add("word5");

        List<String> kept = store.getKeywords();
        assertEquals(HistoryStore.MAX_COUNT, kept.size());
        assertEquals("word5", kept.get(0));
        assertEquals("word22", kept.get(1));
        assertFalse(kept.contains("word1"));
    }

    @Test
    public void aPickedHistoryWordIsSearchedAndTypingBringsTheHistoryBack() {
        SearchShopPresenterImpl presenter = new SearchShopPresenterImpl(screen, new SearchHistoryHelper(), new SearchResultTracker());

        // A picked suggestion is searched as it is and does not show the history. Typing
        // afterwards shows the history once and passes the text through onQueryUpdated.
        presenter.selectSuggestion("chicken");
        assertEquals(Arrays.asList("chicken"), screen.searches);
        assertEquals(0, screen.historyShown);

        presenter.onQueryChanged("chick");
        assertEquals(1, screen.historyShown);
        assertEquals("chick", screen.query);
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPageUntilAShortPage() {
        List<Integer> offsets = new ArrayList<>();
        // The overridden searchShops records each offset it is asked for. It returns a full page
        // at offset 0 and five items at any later offset.
        SearchResultPresenterImpl presenter = resultPresenter(new ShopRepositoryImpl(RuntimeEnvironment.getApplication()) {
            @Override
            public List<FranchiseShopItem> searchShops(String keyword, int offset, int limit) {
                offsets.add(offset);
                List<FranchiseShopItem> page = new ArrayList<>();
                for (int i = 0; i < (offset == 0 ? limit : 5); i++) {
                    page.add(new FranchiseShopItem());
                }
                return page;
            }
        });
        presenter.search("chicken");

        presenter.onScrolled(0, 10, 21, true);   // far from the end: no load
        presenter.onScrolled(10, 9, 21, false);  // the footer shows a load under way: no load
        // The same position as the previous call, but the last argument is now true. This is the
        // one load, at offset PAGE_SIZE, and it returns the short page of five.
        presenter.onScrolled(10, 9, 21, true);
        presenter.onScrolled(14, 9, 26, true);   // the short page ended the list

        // Only two pages were requested: the first search and the one load more.
        assertEquals(Arrays.asList(0, SearchResultPresenterImpl.PAGE_SIZE), offsets);
        // The first full page plus the five items of the short page.
        assertEquals(SearchResultPresenterImpl.PAGE_SIZE + 5, presenter.getShops().size());
    }

    /** The screen as SearchShopActivity is to the presenter: a search goes to the result list. */
    private static final class ScreenView implements SearchShopContract.View {
        /**
         * Set only in tests that need a search to reach the result presenter; left null, onSearch
         * just records the word.
         */
        SearchResultPresenterImpl results;
        final List<String> searches = new ArrayList<>();
        boolean emptyInputMessage;
        int historyShown;
        String query;

        @Override public void setSearchText(String text) { }
        @Override public void onQueryUpdated(String text) { query = text; }
        @Override public void onSearch(String query) {
            searches.add(query);
            if (results != null) {
                // The word is lower-cased before it reaches the result presenter.
                results.search(query.toLowerCase());
            }
        }
        @Override public void showEmptyInputMessage() { emptyInputMessage = true; }
        @Override public void showHistory() { historyShown++; }
        @Override public void showCursor() { }
        @Override public void showKeyboard() { }
    }

    /**
     * Records the result presenter's calls as flags: list and empty visibility, the last message,
     * and the last shop opened.
     */
    private static final class ResultView implements SearchResultContract.View {
        boolean listShown;
        boolean emptyShown;
        String message;
        FranchiseShopItem opened;

        @Override public void openShopDetail(FranchiseShopItem item, int position) { opened = item; }
        @Override public void onDataChanged() { }
        @Override public void onLoadMore() { }
        @Override public void showEmpty() { emptyShown = true; }
        @Override public void hideEmpty() { emptyShown = false; }
        @Override public void showList() { listShown = true; }
        @Override public void hideList() { listShown = false; }
        @Override public void onQuerySubmitted(String message) { this.message = message; }
        @Override public void showLoadingFooter() { }
        @Override public void hideLoadingFooter() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
