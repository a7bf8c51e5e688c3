/*
 * Drives ShopListPresenter.openCategory with categories from RankingRepositoryImpl and records,
 * through a proxy view, the tab count, the toolbar title and the selected page. Loading runs
 * synchronously on the trampoline scheduler. Results are posted to the main looper, which the test
 * idles before asserting, so the recorded order is the order the view saw.
 */
package app.core.presentation.screen.shoplist.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.core.domain.category.ShopCategory;
import app.main.ui.feature.shopranking.RankingRepositoryImpl;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

/** Shop lists by category: a tab per category of the stand-in, the asked one shown with its name. */
@RunWith(RobolectricTestRunner.class)
public class ShopListPresenterTest {

    @Before
    public void setUp() throws Exception {
        // Resets the stub server before each test so routes and recorded requests from one test
        // don't reach the next.
        StubServer.start().reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void openCategoryShowsItsTab() {
        List<String> calls = new ArrayList<>();
        ShopListPagerView view = (ShopListPagerView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ShopListPagerView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setCategories")) {
                        calls.add(((List<ShopCategory>) args[0]).size() + " tabs");
                    } else if (args != null && (method.getName().equals("setToolbarTitle") || method.getName().equals("selectPage"))) {
                        calls.add(method.getName() + " " + args[0]);
                    }
                    return null;
                });
        new ShopListPresenter(view, new RankingRepositoryImpl(), Schedulers.trampoline(), AndroidSchedulers.mainThread())
                .openCategory("3");
        // Nothing reaches the view until the posted results run here.
        shadowOf(Looper.getMainLooper()).idle();
        // Category code 3 sits third in the list, so index 2 is selected and its name becomes the
        // title.
        assertEquals("[8 tabs, setToolbarTitle Pizza, selectPage 2]", calls.toString());
    }
}
