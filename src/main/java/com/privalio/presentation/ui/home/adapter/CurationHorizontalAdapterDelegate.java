/*
 * Supplies the list row for CurationHorizontalItem entries. Each row holds a nested horizontal
 * RecyclerView whose CardListAdapter shows the item's cards, plus a trailing "more" card when the
 * item reports more. The holder builds the nested list once: layout manager, two decorations,
 * snapping and adapter. onBindViewHolder then only swaps the data and sets the bottom margin.
 * isForViewType stores the outer list in items, and updateMargin reads it to inspect the next row,
 * so a type check on the current list must come before any bind.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.ui.home.CardSpacingDecoration;
import com.privalio.presentation.ui.home.ItemDividerDecoration;
import com.privalio.presentation.ui.home.item.CurationHorizontalItem;
import com.privalio.presentation.ui.home.item.CurationTitleItem;
import com.privalio.presentation.ui.home.item.HorizontalCurationMoreItem;
import com.renrinex.R;

import java.util.List;

public class CurationHorizontalAdapterDelegate
        extends ListItemAdapterDelegate<CurationHorizontalItem, ListItem, CurationHorizontalAdapterDelegate.ViewHolder> {
    /**
     * Handed to each holder's CardListAdapter, so taps on cards inside the nested list reach this
     * listener.
     */
    private final ShopCardSmallAdapterDelegate.ShopCardSmallListener shopCardListener;
    /**
     * Last outer list seen by isForViewType; null until the first type check.
     */
    private List<ListItem> items;

    public CurationHorizontalAdapterDelegate(ShopCardSmallAdapterDelegate.ShopCardSmallListener shopCardListener) {
        this.shopCardListener = shopCardListener;
    }

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        // Stored on every type check, whatever the item's type, so updateMargin looks at the list
        // currently being shown.
        this.items = items;

        return item instanceof CurationHorizontalItem;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.viewholder_curation_horizontal, parent, false);
        return new ViewHolder(view, shopCardListener);
    }

    @Override
    protected void onBindViewHolder(CurationHorizontalItem item,
                                    ViewHolder holder, List<Object> payloads) {
        // Guards the cast in updateAdapter; the holder constructor installs a CardListAdapter, so
        // this throws only if that adapter was replaced.
        if (!(holder.recyclerView.getAdapter() instanceof CardListAdapter)) {
            throw new RuntimeException(holder.recyclerView.getAdapter() + "'s type was wrong.");
        }

        updateMargin(item, holder);
        updateAdapter(item, holder);
    }

    /**
     * Clears and refills the nested adapter's list, then redraws it all at once. Example: 6 cards
     * with hasMore true leave 7 entries, the last being the "more" card; with hasMore false there
     * are 6.
     */
    private void updateAdapter(CurationHorizontalItem item, ViewHolder holder) {
        CardListAdapter adapter = ((CardListAdapter) holder.recyclerView.getAdapter());
        adapter.getItems().clear();
        adapter.getItems().addAll(item.getItems());

        // The "more" card carries the item's title and link.
        if (item.hasMore()) {
            HorizontalCurationMoreItem moreItem = HorizontalCurationMoreItem.builder()
                    .setTitle(item.getTitle())
                    .setLink(item.getLink())
                    .build();
            adapter.getItems().add(moreItem);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the list's bottom margin to 0 dp when a CurationTitleItem follows this row, and to 30
     * dp otherwise.
     */
    private void updateMargin(CurationHorizontalItem item, ViewHolder holder) {
        // The existing params object is changed in place.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.recyclerView.getLayoutParams();
        // This looks at the item right after this one. If this is the last item, there is none
        // and the 30dp gap applies. indexOf also finds only the first equal item.
        int index = items.indexOf(item) + 1;
        // Example: items [this item, a CurationTitleItem] gives index 1, which is less than size
        // 2, so the margin is 0 dp; with [this item, another row] it is 30 dp.
        if (index < items.size() && items.get(index) instanceof CurationTitleItem) {
            layoutParams.bottomMargin = DensityUtils.dpToPx(0.0f);
        } else {
            layoutParams.bottomMargin = DensityUtils.dpToPx(30.0f);
        }
    }

    /**
     * The constructor runs once per created holder, so the decorations are added once. Adding them
     * during bind would stack another pair on each rebind.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.curation_horizontal_recyclerview)
        RecyclerView recyclerView;

        public ViewHolder(View itemView, ShopCardSmallAdapterDelegate.ShopCardSmallListener shopCardListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // A transparent 8x8 drawable serves as the horizontal divider, so it only adds a gap
            // between cards.
            DividerItemDecoration divider = new ItemDividerDecoration(itemView.getContext(), LinearLayoutManager.HORIZONTAL);
            divider.setDrawable(ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.divider_transparent_8x8));
            recyclerView.addItemDecoration(divider);

            CardSpacingDecoration cardSpacingDecoration = new CardSpacingDecoration();
            recyclerView.addItemDecoration(cardSpacingDecoration);

            // After a fling, LinearSnapHelper settles the card closest to the center into the
            // center.
            new LinearSnapHelper().attachToRecyclerView(recyclerView);

            CardListAdapter cardListAdapter = new CardListAdapter(shopCardListener);
            recyclerView.setAdapter(cardListAdapter);
        }
    }
}
