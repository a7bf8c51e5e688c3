/*
 * Tests ShopDetailPresenter against StubServer with a Recorder view. load sets the shop and table
 * on the presenter, calls loadShopDetail(true) and idles the main looper; because SmartOrderApi's
 * executor is inline, everything has arrived by then. Cart adds run the presenter's own
 * AddCartUseCase with a CartAddedCallback, as a menu row's tap would. The tests then check the
 * recorded view calls, the server's requests and the static SmartOrderCart.
 */
package module.smartorder;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.domain.cart.AddCartUseCase;
import app.zenneria.domain.model.NewMenuConfirmOption;
import app.zenneria.domain.request.cart.AddCartRequest;
import app.zenneria.presentation.shopdetail.CartAddedCallback;
import app.zenneria.presentation.shopdetail.ShopClickLogger;
import app.zenneria.presentation.shopdetail.ShopDetailPresenter;
import app.zenneria.presentation.shopdetail.ShopDetailView;
import app.zenneria.shop.detail.model.MenuGroupTitle;
import app.zenneria.shop.detail.model.NormalMenuItem;
import app.zenneria.shop.detail.model.RecommendMenuGroup;

import com.privalio.presentation.model.ListItem;

import module.smartorder.analytics.SmartOrderTracker;
import module.smartorder.data.SmartOrderApi;
import module.smartorder.data.SmartOrderCart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.SmartOrderBackend;
import stubs.server.StubServer;

/** Shop menu page: the scanned shop's menus load from the stand-in; a menu without options goes in the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class TableShopPageTest {

    private StubServer server;
    private final Recorder view = new Recorder();
    private ShopDetailPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        SmartOrderBackend.current.reload();
        SmartOrderApi.executor = Runnable::run;
        // The cart state is static and is reset so that one test's cart does not leak into the
        // next.
        SmartOrderCart.count = 0;
        SmartOrderCart.shopNo = 0;
        presenter = new ShopDetailPresenter(view.of(ShopDetailView.class), new AddCartUseCase(),
                new ShopClickLogger(new SmartOrderTracker()));
    }

    private void load(long shopNo, String table) {
        presenter.shopNo = shopNo;
        presenter.shopKey = table;
        presenter.loadShopDetail(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void shopMenusLoadAndAnOptionlessMenuGoesInTheCart() {
        load(1234, "T05");
        // The list handed to setMenuItems has the recommended group first, then a group title; row
        // 3 is Bibimbap.
        List<ListItem> items = (List<ListItem>) view.last("setMenuItems")[0];
        assertTrue(items.get(0) instanceof RecommendMenuGroup);
        assertTrue(items.get(1) instanceof MenuGroupTitle);
        NormalMenuItem bibimbap = (NormalMenuItem) items.get(3);
        assertEquals("Bibimbap", bibimbap.name);
        assertEquals("1,000 won off", view.last("showCoupon")[0]);
        // The cart is empty right after the load.
        assertEquals(0, view.last("updateCart")[0]);

        // Arguments in the order a row tap gives them: shop, table, 1, then the row's menu id,
        // price and option id. The callback gets the row to play its animation.
        presenter.addCartUseCase.execute(new AddCartRequest(1234, "T05", 1, bibimbap.menuId, bibimbap.priceValue,
                bibimbap.optionId), new CartAddedCallback(presenter, bibimbap));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(bibimbap, view.last("playItemAnimation")[0]);
        assertEquals(1, view.last("updateCart")[0]);
        // After one Bibimbap, the cart shows 1 item and 9,000원.
        assertEquals("9,000원", view.last("updateCart")[1]);
        presenter.openCart();
        // openCartWeb receives the shop and table as a query string.
        assertEquals("?shopNo=1234&shopKey=T05", view.last("openCartWeb")[0]);
    }

    @Test
    public void shopOutOfServiceShowsItsMessageAndUnknownTableFails() {
        // Shop 5678 takes no table orders, so its message comes as a dialog. The unknown table T99
        // of shop 1234 makes the load fail.
        load(5678, "A1");
        assertEquals("This shop takes no table orders now.", view.last("showDialog")[0]);
        load(1234, "T99");
        assertNotNull(view.last("showLoadFailed"));
    }

    @Test
    public void anotherShopsCartAsksBeforeItIsEmptied() {
        load(1234, "T05");
        SmartOrderCart.shopNo = 999; // the cart holds another shop's menus
        SmartOrderCart.count = 2;
        // Built in the same order as the Bibimbap request: menu 21 at 2,000 with option 211.
        AddCartRequest cola = new AddCartRequest(1234, "T05", 2, 21, 2000, 211);
        // The ListItem is null because this add does not come from a row tap.
        presenter.addCartUseCase.execute(cola, new CartAddedCallback(presenter, (ListItem) null));
        // The confirmation's second argument carries the pending request; nothing has been sent
        // yet.
        NewMenuConfirmOption option = (NewMenuConfirmOption) view.last("showAddToCartConfirm")[1];
        assertEquals(cola, option.request);
        assertTrue(server.requests("smartorder/cart/items").isEmpty());

        // true answers the dialog as agreed. The request goes out with reset=true, and the count
        // restarts at 1 with the old 2 gone.
        presenter.addToCart(option, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", server.requests("smartorder/cart/items").get(0).param("reset"));
        assertEquals(1, SmartOrderCart.count);
    }
}
