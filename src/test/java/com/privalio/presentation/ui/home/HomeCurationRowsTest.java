/*
 * Binds a horizontal curation row through a ListDelegationAdapter that has the title and
 * horizontal delegates, then inspects the adapter the row sets on its inner RecyclerView. The
 * inner list holds the row's small shop cards. When the row is built with more set, a trailing
 * more-card carries the title item's text and link. The last test checks the bottom margin of a
 * row that is the final item in the outer list.
 */
package com.privalio.presentation.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.adapter.CurationHorizontalAdapterDelegate;
import com.privalio.presentation.ui.home.adapter.CurationTitleAdapterDelegate;
import com.privalio.presentation.ui.home.adapter.ShopCardSmallAdapterDelegate;
import com.privalio.presentation.ui.home.item.CurationHorizontalItem;
import com.privalio.presentation.ui.home.item.CurationTitleItem;
import com.privalio.presentation.ui.home.item.HorizontalCurationMoreItem;
import com.privalio.presentation.ui.home.model.ShopCardItem;
import com.privalio.presentation.ui.home.model.ShopCardSmallItem;
import com.privalio.presentation.util.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home's horizontal curation row: its small shop cards, then a "more" card with the
 * curation's title and link when the curation has more shops.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCurationRowsTest {

    /**
     * No-op listener: these tests only inspect bound adapters and never click or show cards.
     */
    private final ShopCardSmallAdapterDelegate.ShopCardSmallListener listener = new ShopCardSmallAdapterDelegate.ShopCardSmallListener() {
        @Override
        public void onItemClick(ShopCardItem shopCardItem) {
        }

        @Override
        public void onItemShown(ShopCardItem shopCardItem) {
        }
    };

    /**
     * Lays out title, row, then another title, so the row at position 1 is not last. Only that
     * position gets a holder created and bound. Returns the adapter found on the row's inner
     * RecyclerView.
     */
    private RecyclerView.Adapter<?> bindRow(boolean more) {
        CurationTitleItem title = new CurationTitleItem("Late-night picks", "sampleapp://./curation?id=1", "1");
        List<ListItem> cards = new ArrayList<>(Arrays.<ListItem>asList(
                new ShopCardSmallItem(1000006, "Night Chicken", "", "11:00~23:00", null, 0),
                new ShopCardSmallItem(1000001, "Golden Chicken", "", "11:00~23:00", null, 1)));
        CurationHorizontalItem row = new CurationHorizontalItem(title, cards, more);

        ListDelegationAdapter<List<ListItem>> adapter = new ListDelegationAdapter<List<ListItem>>(
                new CurationTitleAdapterDelegate(HomeActionHandler.getInstance()), new CurationHorizontalAdapterDelegate(listener)) {
        };
        adapter.setItems(Arrays.<ListItem>asList(title, row, new CurationTitleItem("Pizza night", "", "2")));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Passing the view type of position 1 makes the horizontal delegate, not the title
        // delegate, create the holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        return ((RecyclerView) holder.itemView.findViewById(com.renrinex.R.id.curation_horizontal_recyclerview)).getAdapter();
    }

    @Test
    public void aCurationWithMoreShopsEndsInAMoreCard() {
        @SuppressWarnings("unchecked")
        List<ListItem> shown = ((ListDelegationAdapter<List<ListItem>>) bindRow(true)).getItems();
        assertEquals(3, shown.size());
        assertTrue(shown.get(2) instanceof HorizontalCurationMoreItem);
        assertEquals("Late-night picks", ((HorizontalCurationMoreItem) shown.get(2)).getTitle());
        assertEquals("sampleapp://./curation?id=1", ((HorizontalCurationMoreItem) shown.get(2)).getLink());
    }

    @Test
    public void aCurationWithoutMoreShowsOnlyItsCards() {
        // Without more, the inner adapter holds exactly the two cards.
        assertEquals(2, bindRow(false).getItemCount());
    }

    @Test
    public void aRowThatEndsTheListBindsWithItsGap() {
        CurationTitleItem title = new CurationTitleItem("Late-night picks", "sampleapp://./curation?id=1", "1");
        ListDelegationAdapter<List<ListItem>> adapter = new ListDelegationAdapter<List<ListItem>>(
                new CurationTitleAdapterDelegate(HomeActionHandler.getInstance()), new CurationHorizontalAdapterDelegate(listener)) {
        };
        // Here the row is the last item and has no cards, unlike bindRow's list, where another
        // title follows it.
        adapter.setItems(Arrays.<ListItem>asList(title, new CurationHorizontalItem(title, new ArrayList<ListItem>(), false)));

        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                holder.itemView.findViewById(com.renrinex.R.id.curation_horizontal_recyclerview).getLayoutParams();
        // The expected gap is 30 dp converted through DensityUtils, so the check holds at whatever
        // density the test runs.
        assertEquals(DensityUtils.dpToPx(30.0f), params.bottomMargin);
    }
}
