/*
 * Tests the ranking screen's two presenters against RankingRepositoryImpl's data and the stub
 * server. The page presenter fills an anonymous RankingView that records the calls that matter as
 * short words and keeps the last shown list. The screen presenter gets categories for its tabs and
 * selects the initial one. Both run work on the trampoline scheduler and deliver on the main
 * looper, which is idled before asserts. A repository whose calls throw IOException stands for the
 * back end's failure.
 */
package app.main.ui.feature.shopranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privalio.presentation.model.ListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.domain.category.ShopCategory;
import app.main.ui.feature.shopranking.page.RankingPresenter;
import app.main.ui.feature.shopranking.page.RankingShopItem;
import app.main.ui.feature.shopranking.page.RankingView;
import app.main.ui.feature.shopranking.page.RankingVisibilityTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

/**
 * Ranking: the screen's tabs are the stand-in's categories; a category's page shows its
 * shops most called first with their places; a tapped shop opens its page; the back end's failure
 * shows the retry view.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingPresenterTest {

    /**
     * JUnit makes a new instance per test, so both lists start empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<ListItem> shown = new ArrayList<>();

    /**
     * Only the calls the tests check are recorded; the others do nothing.
     */
    private final RankingView page = new RankingView() {
        @Override public void showBadgeLoading() { }
        @Override public void hideBadgeLoading() { }
        @Override public void showOfflineSnackbar() { calls.add("offline"); }
        @Override public void hideOfflineSnackbar() { }
        @Override public void showEmptyView() { calls.add("empty"); }
        @Override public void hideEmptyView() { }
        @Override public void scrollToPosition(int wantIndex, int topOffset) { }
        // Hiding the list is what the failure path does, so it is recorded as "failed".
        @Override public void hideShopList() { calls.add("failed"); }
        // Keeps only the latest list, the one the user sees.
        @Override public void showShops(List<ListItem> shops) { shown.clear(); shown.addAll(shops); }
        @Override public void showLoadFailure() { }
        @Override public void addLoadingFooter() { }
        @Override public void removeLoadingFooter() { }
        @Override public void openShopDetail(String shopId, boolean isExtend) { calls.add("open " + shopId); }
    };

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private RankingPresenter page(RankingRepository repository, String category) {
        RankingPresenter presenter = new RankingPresenter(page, repository, new RankingVisibilityTracker(),
                Schedulers.trampoline(), AndroidSchedulers.mainThread());
        // The category code must be set before loadShops reads it.
        presenter.setCategoryCode(category);
        presenter.loadShops();
        // Shops reach the page only when the looper runs the posted result.
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    @Test
    public void categoryPageShowsTheStandInsRanking() {
        RankingPresenter presenter = page(new RankingRepositoryImpl(), "1");

        List<String> rows = new ArrayList<>();
        for (ListItem item : shown) {
            RankingShopItem shop = (RankingShopItem) item;
            rows.add(shop.rank + ". " + shop.shopName);
        }
        // Each row's rank comes from the item, so the order here is the order of the reply.
        assertEquals("[1. Golden Chicken, 2. Night Chicken]", rows.toString());
        // The category code goes to the back end as the ct parameter.
        assertEquals("1", StubServer.start().requests("shop/list_ranking").get(0).param("ct"));

        // Selecting the second row opens that shop by its id; the isExtend flag isn't recorded.
        presenter.onShopSelected(shown.get(1));
        assertEquals("[open 1000006]", calls.toString());
    }

    @Test
    public void tabsAreTheStandInsCategories() {
        List<ShopCategory> tabs = new ArrayList<>();
        ShopRankingView screen = new ShopRankingView() {
            @Override public void showErrorMessage(String errorMessage) { }
            @Override public void setShopCategories(List<ShopCategory> categories) { tabs.addAll(categories); }
            @Override public void refreshFloatingCart() { }
            @Override public void showLoadingFail() { }
            @Override public void hideLoadingFail() { }
            @Override public void openLocationSettings() { }
            @Override public void showBadgeLoading() { }
            @Override public void hideBadgeLoading() { }
            @Override public void selectPage(int position) { calls.add("page " + position); }
            @Override public void showTabLayout() { }
            @Override public void hideTabLayout() { }
        };
        ShopRankingPresenter presenter = new ShopRankingPresenter(screen, new RankingRepositoryImpl(),
                Schedulers.trampoline(), AndroidSchedulers.mainThread());
        // Set before start(), so the first load knows which tab to pick.
        presenter.setInitialCategoryCode("3");
        presenter.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Chicken", tabs.get(0).name);
        // Code 3 is the third category, so page index 2 is selected once.
        assertEquals("[page 2]", calls.toString());
    }

    @Test
    public void emptyCategoryAndFailure() {
        page(new RankingRepositoryImpl(), "99");
        // Both calls throw, so ranking fails on the first request.
        page(new RankingRepository() { // the back end does not answer
            @Override public List<ShopCategory> categories() throws IOException { throw new IOException("down"); }
            @Override public List<RankingShopItem> ranking(String categoryCode, int offset, int limit) throws IOException {
                throw new IOException("down");
            }
        }, "1");
        // An empty category calls showEmptyView and a failure calls hideShopList, and neither
        // raises the offline bar.
        assertEquals("[empty, failed]", calls.toString());
        // showShops was never called in either case.
        assertTrue(shown.isEmpty());
    }
}
