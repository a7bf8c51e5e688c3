/*
 * Checks ShopListAdapter's getView for the favourite-shop list type, with items built from JSON
 * through Gson. One test compares a shop with no Live_Yn_Shop field and one whose Live_Yn_Shop is
 * N: the first shows its name with the mask hidden, and the second shows the mask. The other test
 * gives each item a TITLE header with its own text and checks that each row shows its own title,
 * not the other's.
 */
package com.privalio.ui.shoplist.randomlist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galradex.item.FranchiseShopItem;
import com.google.gson.Gson;
import com.privalio.constants.Codes;
import com.privalio.model.shop.ShopHeader;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Favourite-list rows: the shop's name, a shop not running masked as getting ready, and each group's title header. */
@RunWith(RobolectricTestRunner.class)
public class ShopListAdapterTest {

    @Test
    public void aShopNotRunningIsMasked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        // Fields missing from the JSON stay at Gson defaults, so only the second shop carries
        // Live_Yn_Shop.
        FranchiseShopItem open = gson.fromJson("{\"Shop_Nm\":\"Golden Chicken\",\"Star_Pnt_Avg\":\"4.5\"}", FranchiseShopItem.class);
        FranchiseShopItem closed = gson.fromJson("{\"Shop_Nm\":\"Night Chicken\",\"Live_Yn_Shop\":\"N\"}", FranchiseShopItem.class);
        ShopListAdapter adapter = new ShopListAdapter(activity, Arrays.asList(open, closed), Codes.ShopListViewType.PREFERABLE_SHOP.getValue());
        ListView list = new ListView(activity);

        // Passing null as convertView makes each row inflate afresh, so the two rows never share a
        // view.
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);

        assertEquals("Golden Chicken", ((TextView) first.findViewById(R.id.shop_list_name_textview)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.shop_list_thumbnail_mask_textview).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.shop_list_thumbnail_mask_textview).getVisibility());
    }

    @Test
    public void eachGroupsTitleHeaderShowsItsOwnTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        FranchiseShopItem favourite = gson.fromJson("{\"Shop_Nm\":\"Golden Chicken\"}", FranchiseShopItem.class);
        FranchiseShopItem called = gson.fromJson("{\"Shop_Nm\":\"Night Chicken\"}", FranchiseShopItem.class);
        // withTitle gives each item a TITLE header that carries its own text.
        favourite.setHeader(ShopHeader.TITLE.withTitle("Favourites"));
        called.setHeader(ShopHeader.TITLE.withTitle("Recent calls"));
        ShopListAdapter adapter = new ShopListAdapter(activity, Arrays.asList(favourite, called), Codes.ShopListViewType.PREFERABLE_SHOP.getValue());
        ListView list = new ListView(activity);

        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);

        // Row 0 must show the first item's title and row 1 the second's.
        assertEquals("Favourites", ((TextView) first.findViewById(R.id.list_header_item_title_textview)).getText().toString());
        assertEquals("Recent calls", ((TextView) second.findViewById(R.id.list_header_item_title_textview)).getText().toString());
    }
}
