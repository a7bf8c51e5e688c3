/*
 * Tests MenuDetailPresenter without its screen. The view is a Recorder proxy whose getPresenter
 * answers the presenter. setUp performs the screen's load of menu 11 of shop 1234, table T05, by
 * running the use case with a MenuDetailLoadCallback and idling the main looper. Each test then
 * calls the presenter as the option rows and buttons would, and checks the option flags, the
 * recorded view calls and the requests StubServer kept.
 */
package module.smartorder;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.order.menu.option.model.NormalOption;
import app.order.menu.option.model.OptionGroup;

import com.privalio.presentation.model.ListItem;

import module.smartorder.analytics.SmartOrderLogger;
import module.smartorder.analytics.SmartOrderTracker;
import module.smartorder.data.SmartOrderApi;
import module.smartorder.data.SmartOrderCart;
import module.smartorder.domain.model.CartMenu;
import module.smartorder.domain.usecase.GetMenuDetailUseCase;
import module.smartorder.ui.menu.MenuDetailLoadCallback;
import module.smartorder.ui.menu.MenuDetailPresenter;
import module.smartorder.ui.menu.MenuDetailView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.SmartOrderBackend;
import stubs.server.StubServer;

/**
 * Menu with options: a table-order menu loads from the back end's stand-in with its option groups;
 * the option rules hold; the menu with its options goes in the table's cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class TableOrderMenuTest {

    private StubServer server;
    private final Recorder view = new Recorder();
    private MenuDetailPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        SmartOrderBackend.current.reload();
        // With API work run inline, one idle of the main looper after a call is enough to see its
        // result.
        SmartOrderApi.executor = Runnable::run;
        SmartOrderCart.count = 0;
        SmartOrderCart.shopNo = 0;
        presenter = new MenuDetailPresenter(view.of(MenuDetailView.class), new GetMenuDetailUseCase(),
                new SmartOrderLogger(new SmartOrderTracker()));
        view.presenter = presenter;
        // Set by hand because no screen Intent supplies them; the presenter sends them with the
        // cart request.
        presenter.shopNo = 1234;
        presenter.shopKey = "T05";
        presenter.categoryNo = 1;
        presenter.menuId = 11;
        presenter.getMenuDetailUseCase.execute(new GetMenuDetailUseCase.Params(1234, "T05", 1, 11),
                new MenuDetailLoadCallback(presenter));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks up an option group by its name; a group that is missing fails the test with that name
     * as the message.
     */
    private OptionGroup group(String name) {
        for (ListItem item : presenter.items) {
            if (item instanceof OptionGroup && ((OptionGroup) item).name.equals(name)) return (OptionGroup) item;
        }
        throw new AssertionError(name);
    }

    @Test
    public void menuWithChosenOptionsGoesInTheCart() {
        // The view's whole call log serves as the failure message.
        assertNotNull(view.toString(), view.last("showMenuList"));
        assertEquals("1234", server.requests("smartorder/menu").get(0).param("shopNo"));
        presenter.selectEssentialOption(group("Size"), group("Size").options.get(1));      // Large +2,000
        presenter.selectEssentialOption(group("Toppings"), group("Toppings").options.get(0)); // Egg +500
        presenter.increaseQuantity();
        // Worked price: 21,000 for a quantity of 2 is 10,500 each. With Large (+2,000) and Egg
        // (+500) taken off, that leaves 8,000 for the menu itself.
        assertEquals("21,000원", view.last("setAddToCartPrice")[0]);

        presenter.addToCart(presenter.getMenu());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(view.toString(), view.last("openShopDetail"));
        StubServer.Request add = server.requests("smartorder/cart/items").get(0);
        assertEquals("11", add.param("menuId"));
        // The quantity is 2 after one increase from the starting 1.
        assertEquals("2", add.param("quantity"));
        assertTrue(add.body, add.body.contains("312") && add.body.contains("321"));
        // The cart counts items, not lines: one line of two gives 2, and the amount is the whole
        // 21,000.
        assertEquals(2, SmartOrderCart.count);
        assertEquals(21000, SmartOrderCart.amount);
    }

    @Test
    public void oneChoiceGroupMovesItsCheckAndFullGroupRefusesMore() {
        OptionGroup size = group("Size");
        presenter.selectEssentialOption(size, size.options.get(0));
        // Size takes one choice, so choosing a second moves the check off the first.
        presenter.selectEssentialOption(size, size.options.get(1));
        assertFalse(size.options.get(0).checked);
        assertTrue(size.options.get(1).checked);

        OptionGroup toppings = group("Toppings");
        // Toppings takes at most two. The third choice is refused, and the toast names the limit.
        for (int i = 0; i < 3; i++) presenter.selectEssentialOption(toppings, toppings.options.get(i));
        assertEquals(2, toppings.checkedCount());
        assertFalse(toppings.options.get(2).checked);
        assertTrue(String.valueOf(view.last("showToast")[0]).contains("2"));
    }

    @Test
    public void soldOutAndOverTheMaximumOptionalOptionsStayUnchecked() {
        NormalOption pickles = null;
        NormalOption soup = null;
        for (ListItem item : presenter.items) {
            if (item instanceof NormalOption) {
                if (((NormalOption) item).id == 411) pickles = (NormalOption) item;
                if (((NormalOption) item).id == 412) soup = (NormalOption) item;
            }
        }
        // Option 412 must stay unchecked when toggled, while 411 must become checked.
        presenter.toggleNormalOption(soup);
        assertFalse(soup.checked);
        presenter.toggleNormalOption(pickles);
        assertTrue(pickles.checked);
    }

    @Test
    public void missingEssentialOptionScrollsToItsGroupAndSendsNothing() {
        presenter.selectEssentialOption(group("Size"), group("Size").options.get(0));
        // Only Size is chosen, so the required Toppings group is still empty.
        presenter.addToCart(presenter.getMenu());
        // The view is asked to scroll to the empty group's row, at its index in items, and no
        // request is sent.
        assertEquals(presenter.items.indexOf(group("Toppings")), view.last("scrollToItem")[0]);
        assertTrue(server.requests("smartorder/cart/items").isEmpty());
    }

    @Test
    public void quantityStaysWithinOneAndTheMenuMaximum() {
        // Decreasing at 1 leaves the quantity at 1.
        presenter.decreaseQuantity();
        assertEquals(1, presenter.quantity);
        // Ten increases stop at 5, the menu's maximum. The third argument of the last
        // updateQuantity call is then false.
        for (int i = 0; i < 10; i++) presenter.increaseQuantity();
        assertEquals(5, presenter.quantity);
        assertEquals(Boolean.FALSE, view.last("updateQuantity")[2]);
    }

    @Test
    public void anotherShopsCartIsEmptiedOnlyAfterTheUserAgrees() {
        // The cart now holds 3 items of shop 999, not of this menu's shop 1234.
        SmartOrderCart.shopNo = 999;
        SmartOrderCart.count = 3;
        presenter.selectEssentialOption(group("Size"), group("Size").options.get(0));
        presenter.selectEssentialOption(group("Toppings"), group("Toppings").options.get(0));
        CartMenu menu = presenter.getMenu();
        // The first add only shows the confirmation dialog; no request is sent.
        presenter.addToCart(menu);
        assertNotNull(view.last("showAddToCartDialog"));
        assertTrue(server.requests("smartorder/cart/items").isEmpty());

        // Calling addToCart again with the same CartMenu counts as the yes. The request then
        // carries reset=true, the cart moves to shop 1234, and resetConfirmedMenu is cleared.
        presenter.addToCart(menu); // the dialog's "yes"
        shadowOf(Looper.getMainLooper()).idle();
        List<StubServer.Request> adds = server.requests("smartorder/cart/items");
        assertEquals("true", adds.get(0).param("reset"));
        assertEquals(1234, SmartOrderCart.shopNo);
        assertNull(presenter.resetConfirmedMenu);
    }
}
