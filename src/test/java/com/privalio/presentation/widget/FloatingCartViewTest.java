package com.privalio.presentation.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.privalio.database.CartDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The lists' floating cart (job 28): hidden while the cart is empty, else the menus in it, from the cart on the phone. */
@RunWith(RobolectricTestRunner.class)
public class FloatingCartViewTest {

    @Test
    public void showsTheCartsCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewUtils.init(activity.getApplication());
        FloatingCartView cart = new FloatingCartView(activity, null);
        cart.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        idleIo();
        assertEquals(View.GONE, cart.getVisibility());

        new CartDatabase(activity).insertCartItem("1000002", 1, "Cheese pizza", 2, new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), false);
        cart.refresh();
        idleIo();
        assertEquals(View.VISIBLE, cart.getVisibility());
        assertEquals("2", cart.mCountView.getText().toString());
    }

    private static void idleIo() {
        for (int i = 0; i < 50; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
