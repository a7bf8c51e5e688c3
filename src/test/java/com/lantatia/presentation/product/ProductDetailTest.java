/*
 * Robolectric tests of the mart product detail screen: open builds BMartProductDetailActivity with
 * its KEY_ARGS extra, and idle runs the main looper so that loaded data is bound before the
 * assertions. setUp resets StubServer, reloads MartBackend.current and sets UseCases.executor to
 * run each task straight away on the calling thread, so a single idle() after a click is enough
 * and no polling is needed. cartCount reads the cart from the server through a new CartViewModel
 * on each call, so it reflects the server's cart and not any one screen's state.
 */
package com.lantatia.presentation.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatia.domain.usecase.AddToCartUseCase;
import com.lantatia.domain.usecase.UseCases;
import com.lantatia.presentation.cart.HmrCartWebActivity;
import com.lantatia.presentation.product.model.BMartProductDetailArgs;
import com.lantatia.presentation.product.view.BMartProductDetailActivity;
import com.lantatia.presentation.product.viewmodel.BMartProductDetailViewModel;
import com.lantatia.presentation.productdetail.model.ProductMainSectionModel;
import com.lantatia.presentation.store.review.model.ReviewDashboardModel;
import com.renrinex.R;

import mart.cart.viewmodel.CartViewModel;
import mart.component.model.OptionChange;
import mart.product.detail.ProductDetailContentAdapter;
import mart.product.detail.ProductDetailWebFragment;
import mart.product.option.ProductOptionBottomSheet;
import mart.review.summary.ReviewSummaryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/**
 * A mart product opened by its intent shows its detail, description page and reviews from the stand-in; the
 * purchase button opens its option sheet (a required option), and the product with the options chosen goes into the
 * stand-in's cart, and the toolbar's cart shows the cart's count; the toolbar's cart opens the web cart, which lists the
 * shop's items. Then a sold-out product can't be bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class ProductDetailTest {

    @Before
    public void setUp() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        MartBackend.current.reload();
        // Runnable::run executes each submitted task immediately on the thread that submits it, so
        // use-case results are already posted to the main looper by the time idle() runs.
        UseCases.executor = Runnable::run;
    }

    private static void idle() {
        // Runs every main-looper task that is due now without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BMartProductDetailActivity open(long productId) {
        // The arguments are the product id, "home", an empty string and null; only the id changes
        // between tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BMartProductDetailActivity.class)
                .putExtra("KEY_ARGS", new BMartProductDetailArgs(productId, "home", "", null));
        BMartProductDetailActivity activity = Robolectric.buildActivity(BMartProductDetailActivity.class, intent).setup().get();
        // Without this idle the loaded detail would not be bound yet, and the title and list would
        // still be empty.
        idle();
        return activity;
    }

    private static int cartCount() {
        // A new view model on each call, so the count comes from a fresh fetch and not from a
        // value the screen already holds.
        CartViewModel cart = new CartViewModel();
        cart.fetchCart();
        idle();
        // The value is read only after idle, once fetchCart has posted its result; getValue
        // returns an Integer that is unboxed here.
        return cart.getCartCount().getValue();
    }

    @Test
    public void productOpensWithOptionsAndReviewsAndGoesIntoTheCart() throws Exception {
        BMartProductDetailActivity activity = open(501L);

        assertEquals("Fresh milk 1L", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.list);
        ProductDetailContentAdapter adapter = (ProductDetailContentAdapter) list.getAdapter();
        // The list begins with the main section and ends with the review dashboard; the
        // description page is the fragment tagged "0".
        assertTrue(adapter.getItems().get(0) instanceof ProductMainSectionModel);
        ReviewDashboardModel reviews = (ReviewDashboardModel) adapter.getItems().get(adapter.getItemCount() - 1);
        assertEquals(2, reviews.getReviewCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0") instanceof ProductDetailWebFragment);

        // the review tab lists the product's reviews
        activity.findViewById(R.id.tabReview).performClick();
        idle();
        // The review tab replaces the description with a fragment tagged "1".
        Fragment reviewTab = activity.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(reviewTab instanceof ReviewSummaryFragment);
        LinearLayout reviewRows = ((ReviewSummaryFragment) reviewTab).getList();
        assertEquals(3, reviewRows.getChildCount()); // its photo reviews, then its two reviews

        // a size must be chosen: the purchase button opens the option sheet
        activity.findViewById(R.id.purchaseButton).performClick();
        idle();
        ProductOptionBottomSheet sheet = null;
        // The sheet is found by its type among all fragments, because it is not looked up by a
        // tag.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductOptionBottomSheet) sheet = (ProductOptionBottomSheet) f;
        }
        assertNotNull(sheet);
        // The cart is still empty after the sheet opens; opening it adds nothing.
        assertEquals(0, cartCount());
        // The add button stays disabled until the required option is chosen.
        assertFalse(sheet.requireView().findViewById(R.id.addToCartButton).isEnabled());

        // Each OptionChange is group id, option id and whether it is chosen; select returns true
        // when the choice changes something.
        assertTrue(sheet.getModel().select(new OptionChange(1L, 12L, true)));
        assertTrue(sheet.getModel().select(new OptionChange(2L, 21L, true)));
        sheet.getModel().select(new OptionChange(1L, 11L, false)); // nothing: 11 was not chosen
        // The add sends options 12 and 21 for product 501.
        sheet.requireView().findViewById(R.id.addToCartButton).performClick();
        idle();
        assertEquals(1, cartCount());
        // The toolbar badge follows the cart's count of 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.cart_button).findViewById(R.id.textView)).getText().toString());
        // an item of another shop, which the shop's web cart does not list
        new AddToCartUseCase().request(new AddToCartUseCase.Params(501L, "30002", java.util.Arrays.asList(12L, 21L)));

        // the toolbar's cart opens the web cart (its debounce forgets the taps of earlier tests, on an earlier clock)
        com.renrinex.testing.TapGuards.reset();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.cart_button).getVisibility());
        // The tap goes to the inner button view inside the toolbar's cart, not to the cart view
        // itself.
        activity.findViewById(R.id.cart_button).findViewById(R.id.button).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HmrCartWebActivity.class.getName(), next.getComponent().getClassName());
        // The web cart is built from the intent the toolbar started, so the URL it loads comes
        // from that intent's extras.
        HmrCartWebActivity cart = Robolectric.buildActivity(HmrCartWebActivity.class, next).setup().get();
        idle();
        String page = shadowOf(cart.getWebview()).getLastLoadedUrl();
        // The page is the cart of shop 30001, the shop of product 501.
        assertEquals("http://mart.orderapp.example/cart/30001?ref=ProductDetail", page);
        // The page is fetched over HTTP from the server to check what it lists.
        try (java.io.InputStream in = new java.net.URL(page).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // Splitting on "<li>" gives one more part than there are items, so one item gives two
            // parts; this shows the shop 30002 item is not listed.
            assertEquals(1, html.split("<li>").length - 1);
            assertTrue(html.contains("Fresh milk 1L x1 4500"));
        }
    }

    @Test
    public void reviewSortChosenReordersTheReviews() {
        BMartProductDetailActivity activity = open(501L);
        // ViewModelProvider with the activity as owner returns the same view model instance the
        // activity uses, so the sort change reaches its list.
        new androidx.lifecycle.ViewModelProvider(activity).get(BMartProductDetailViewModel.class).changeSort("rating", "Top rated");
        idle();
        ProductDetailContentAdapter adapter = (ProductDetailContentAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        // After the sort the dashboard is still the last item, now holding the reviews in the new
        // order.
        ReviewDashboardModel reviews = (ReviewDashboardModel) adapter.getItems().get(adapter.getItemCount() - 1);
        assertEquals("Cold and fresh.", reviews.getReviews().get(0).getContent()); // ★5.0 before the newer ★4.0
    }

    @Test
    public void soldOutProductCannotBeBought() {
        // Product 502 is sold out: the purchase button shows the sold-out text and is disabled.
        BMartProductDetailActivity activity = open(502L);
        TextView purchase = activity.findViewById(R.id.purchaseButton);
        assertEquals(activity.getString(R.string.bmart_already_sold_out), purchase.getText().toString());
        assertFalse(purchase.isEnabled());
    }
}
