/*
 * Robolectric tests bind menu rows in a real RecyclerView and click them. list() hosts an adapter
 * in a fresh activity and lays it out at a fixed size so the rows exist as children. relayout()
 * repeats that after the main looper runs, so item changes show up as views. The first test
 * expands and collapses a FoodGroupItem through ShopMenuAdapter, checking item counts, the group
 * click callback and a dish row's price and badge. The second checks that the retry button of
 * EmptyMenuAndRetryAdapterDelegate calls menuHandler once per click.
 */
package com.privalio.presentation.ui.shop.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.api.model.menu.detail.item.Menu2;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.ShopMenuAdapter;
import com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate.EmptyMenuAndRetryAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodGroupItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodItem;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.price.FoodPrice;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.main.presentation.ui.shop.detail.contents.menu.item.EmptyMenuItem;

/** Rows of the shop's menu: a group heading folds its dishes in and out; a failed menu offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class ShopMenuRowsTest {

    /**
     * A RecyclerView creates child views only during layout, so the exact 480 by 1600 measure and
     * layout are what make getChildAt return rows; setting the list as content also attaches it to
     * a window.
     */
    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Idling first lets queued adapter updates run; the second measure and layout then add or drop
     * child views to match the new item count.
     */
    private static void relayout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /**
     * Gson fills only the fields present in the JSON; every other Menu2 field keeps its default.
     */
    private static Menu2 menu(String json) {
        return new Gson().fromJson(json, Menu2.class);
    }

    @Test
    public void aGroupHeadingFoldsItsDishesInAndOut() {
        FoodItem fried = new FoodItem(menu("{\"Food_Nm\":\"Fried chicken\"}"), Collections.singletonList(new FoodPrice("", "16000", "")), false);
        FoodItem spicy = new FoodItem(menu("{\"Food_Nm\":\"Spicy chicken\",\"Soldout_Yn\":true}"), Collections.singletonList(new FoodPrice("Large", "18000", "20000")), true);
        FoodGroupItem group = new FoodGroupItem("Chicken", "", Arrays.asList(fried, spicy), false);
        ShopMenuAdapter adapter = new ShopMenuAdapter();
        // The items go in as a mutable ArrayList rather than the fixed-size singleton list,
        // because folding moves the count from 1 to 3 and back.
        List<ListItem> items = new ArrayList<>(Collections.singletonList(group));
        adapter.setItems(items);
        List<String> clicks = new ArrayList<>();
        // Each group click is recorded as "name expanded", so the list shows both the order of
        // calls and the state passed to the listener.
        adapter.setOnFoodGroupClickListener((position, expanded, name) -> clicks.add(name + " " + expanded));
        RecyclerView list = list(adapter);

        list.getChildAt(0).performClick();
        relayout(list);
        // The count is the heading plus its two dishes; the group starts folded because its last
        // constructor argument is false.
        assertEquals(3, adapter.getItemCount());
        assertEquals(Collections.singletonList("Chicken true"), clicks);
        TextView price = list.getChildAt(2).findViewById(R.id.food_price_textview);
        // The spicy dish's FoodPrice("Large", "18000", "20000") renders its third value first,
        // both with comma grouping: "Large : 20,000 18,000 won".
        assertEquals("Large : 20,000 18,000 won", price.getText().toString());
        // The badge shows on the spicy dish, which was built with Soldout_Yn true and a true last
        // argument.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.food_status_badge_textview).getVisibility());

        list.getChildAt(0).performClick();
        relayout(list);
        // Folding again drops the two dish rows and leaves only the heading.
        assertEquals(1, adapter.getItemCount());
        assertEquals("Chicken false", clicks.get(1));
    }

    @Test
    public void aFailedMenuRowAsksForTheMenuAgain() {
        EmptyMenuAndRetryAdapterDelegate delegate = new EmptyMenuAndRetryAdapterDelegate();
        // A one-element array is used because the lambda may only capture an effectively final
        // local but must still change the count.
        int[] retries = {0};
        delegate.menuHandler = () -> retries[0]++;
        ListDelegationAdapter<List<ListItem>> adapter = new ListDelegationAdapter<>(delegate);
        adapter.setItems(Collections.singletonList(new EmptyMenuItem()));
        RecyclerView list = list(adapter);

        View retry = list.getChildAt(0).findViewById(R.id.dataRefreshButton);
        // isShown needs the button and all its ancestors to be visible and attached, so this
        // checks that the retry row is really on screen.
        assertTrue(retry.isShown());
        retry.performClick();
        assertEquals(1, retries[0]);
    }
}
