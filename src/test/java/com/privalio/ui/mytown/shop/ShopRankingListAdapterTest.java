/*
 * Builds two RankingShop rows from JSON and renders them through ShopRankingListAdapter.getView
 * with no view to reuse, so each row is inflated fresh and shows only its own data. One shop has a
 * review average and count; the other has neither and has Use_Yn_Ord "N". The test then checks
 * that the mask, the average and the bottom padding show or hide for each row.
 */
package com.privalio.ui.mytown.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.privalio.model.shop.RankingShop;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Ranking rows: a shop not open shows the "getting ready" mask, a shop without an average hides it. */
@RunWith(RobolectricTestRunner.class)
public class ShopRankingListAdapterTest {

    @Test
    public void closedShopsAreMaskedAndAveragesShownOnlyWhenThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        // The only differences between the two shops are the review fields and Use_Yn_Ord, so each
        // visibility difference can be traced to those fields.
        RankingShop open = gson.fromJson("{\"Shop_Nm\":\"Pizza Hut\",\"Review_Avg\":\"4.5\",\"Review_Cnt\":12}", RankingShop.class);
        RankingShop closed = gson.fromJson("{\"Shop_Nm\":\"Chicken\",\"Use_Yn_Ord\":\"N\"}", RankingShop.class);
        ShopRankingListAdapter adapter = new ShopRankingListAdapter(activity, Arrays.asList(open, closed));
        ListView list = new ListView(activity);

        // Passing null forces getView to inflate a new row, so the second row cannot pick up state
        // from the first.
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);

        assertEquals(View.GONE, first.findViewById(R.id.ranking_shop_list_thumbnail_mask_textview).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ranking_shop_list_thumbnail_mask_textview).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ranking_shop_list_review_average_textview).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ranking_shop_list_review_average_textview).getVisibility());
        // The bottom padding shows only on the second, last row and stays hidden on the first.
        assertEquals(View.VISIBLE, second.findViewById(R.id.ranking_shop_list_bottom_padding_layout).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ranking_shop_list_bottom_padding_layout).getVisibility());
    }
}
