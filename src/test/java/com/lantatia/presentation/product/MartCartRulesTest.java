/*
 * Checks the cart rules through AddToCartUseCase and GetProductDetailUseCase, called synchronously
 * against StubServer data, and then checks the same rules in ProductModel. Product 501 has a
 * required Size group (group 1) allowing one choice and a second group allowing two; product 502
 * is sold out. The server refuses a bad request with a ServerFailException whose message gives the
 * reason, and refusal() returns that message. setUp resets and reloads the data before each test,
 * so an add in one test cannot change another test's cart.
 */
package com.lantatia.presentation.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.lantatia.domain.exception.ServerFailException;
import com.lantatia.domain.model.product.ProductDetail;
import com.lantatia.domain.usecase.AddToCartUseCase;
import com.lantatia.domain.usecase.GetProductDetailUseCase;
import com.lantatia.presentation.shared.product.ProductModel;

import mart.component.model.OptionChange;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.MartBackend;
import stubs.server.StubServer;

/** The mart cart's rules: a product's options come with it; the cart takes an item only with its required options, within limits, in stock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MartCartRulesTest {

    @Before
    public void setUp() throws Exception {
        // Reset then reload, so every test starts from the same products and an empty cart.
        // chosenOptionsGoIntoTheCart relies on the count starting at 0.
        StubServer server = StubServer.start();
        server.reset();
        MartBackend.current.reload();
    }

    /**
     * Returns the server's refusal message. Any other exception is rethrown, and a successful add
     * fails the test.
     */
    private static String refusal(long productId, List<Long> options) throws Exception {
        try {
            new AddToCartUseCase().request(new AddToCartUseCase.Params(productId, "30001", options));
        } catch (Exception e) {
            if (!(e instanceof ServerFailException)) throw e;
            return e.getMessage();
        }
        // fail throws an AssertionError, so the null return is never reached, but Java still
        // requires a return statement.
        fail("the cart took it");
        return null;
    }

    @Test
    public void productComesWithItsOptionGroups() {
        // Product 501 in shop 30001 comes back with two option groups, and the first is marked
        // required.
        ProductDetail detail = new GetProductDetailUseCase().request(new GetProductDetailUseCase.Params(501L, "30001"));
        assertEquals("Fresh milk 1L", detail.getName());
        assertEquals(2, detail.getOptionGroups().size());
        assertTrue(detail.getOptionGroups().get(0).isRequired());
    }

    @Test
    public void requiredOptionMissingIsRefused() throws Exception {
        // An empty option list leaves Size unchosen, so the refusal names that group.
        assertTrue(refusal(501L, Collections.<Long>emptyList()).equals("Choose a Size."));
    }

    @Test
    public void moreThanTheLimitIsRefused() throws Exception {
        // Options 11 and 12 are both Size choices, and two of them exceed the group's limit of
        // one.
        assertTrue(refusal(501L, Arrays.asList(11L, 12L)).equals("Choose up to 1 of Size."));
    }

    @Test
    public void soldOutProductOrOptionIsRefused() throws Exception {
        // Being sold out is checked for the whole product (502) and for a single option (13, named
        // 900ml).
        assertTrue(refusal(502L, Collections.<Long>emptyList()).equals("This product is sold out."));
        assertTrue(refusal(501L, Collections.singletonList(13L)).equals("900ml is sold out."));
    }

    @Test
    public void chosenOptionsGoIntoTheCart() {
        // Option 12 picks a Size and 21 and 22 pick two extras, all within the limits, so the add
        // succeeds and the cart holds one item.
        AddToCartUseCase.Result result = new AddToCartUseCase().request(new AddToCartUseCase.Params(501L, "30001", Arrays.asList(12L, 21L, 22L)));
        assertEquals(1, result.getCartCount());
    }

    @Test
    public void optionSheetModelKeepsTheRules() {
        ProductDetail detail = new GetProductDetailUseCase().request(new GetProductDetailUseCase.Params(501L, "30001"));
        // Built from the fetched detail, so the model applies the same groups the server checks.
        ProductModel model = new ProductModel(detail.getId(), detail.getName(), detail.getSalePrice(), detail.getOptionGroups());
        // No Size is chosen yet, so the required group blocks adding.
        assertFalse(model.getCanAddToCart());
        assertFalse(model.select(new OptionChange(1L, 13L, true))); // sold out
        assertTrue(model.select(new OptionChange(1L, 11L, true)));
        assertTrue(model.select(new OptionChange(1L, 12L, true))); // one of a size: the choice swaps
        // After the swap, only 12 remains selected.
        assertEquals(Collections.singletonList(12L), model.getSelectedOptionIds());
        assertTrue(model.select(new OptionChange(2L, 22L, true)));
        assertTrue(model.select(new OptionChange(2L, 23L, true)));
        // Options 22 and 23 already fill the group's two places, so 21 is refused and the
        // selection stays as it was.
        assertFalse(model.select(new OptionChange(2L, 21L, true))); // up to two extras
        assertTrue(model.getCanAddToCart());
        // The expected 4700 is one amount for the product plus one for each of the three chosen
        // options: 12, 22 and 23.
        assertEquals(2500 + 2000 + 100 + 100, model.getTotalPrice());
    }
}
