/*
 * Supplies the list row for CurationSectionTitleItem entries. Each row shows a section title and
 * then one of two bodies: a horizontal card list when the section is a CurationHorizontalItem,
 * otherwise one large shop card built from the section's first item. onBindViewHolder binds the
 * title, hides both bodies, then lets the chosen branch make its own body visible, so a recycled
 * holder never keeps the other branch's body on screen. isForViewType records the outer list in
 * items, which updateHorizontalMargin reads to find the next row. Title taps open the curation
 * page and report to HomeActionHandler; the large card reports its taps and displays to
 * ShopCardLargeListener.
 */
package com.privalio.presentation.ui.home.adapter;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adapter.delegate.ListItemAdapterDelegate;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.util.DensityUtils;
import com.privalio.presentation.ui.home.CardSpacingDecoration;
import com.privalio.presentation.ui.home.HomeActionHandler;
import com.privalio.presentation.ui.home.ItemDividerDecoration;
import com.privalio.presentation.ui.home.item.CurationHorizontalItem;
import com.privalio.presentation.ui.home.model.CurationItem;
import com.privalio.presentation.ui.home.item.CurationSection;
import com.privalio.presentation.ui.home.item.CurationSectionTitleItem;
import com.privalio.presentation.ui.home.item.CurationTitleItem;
import com.privalio.presentation.ui.home.item.HorizontalCurationMoreItem;
import com.privalio.presentation.ui.home.model.ShopCardItem;
import com.privalio.presentation.widget.ScalableImageView;
import com.privalio.presentation.widget.TagTextView;
import com.privalio.ui.Navigator;
import com.privalio.util.DebouncedClickListener;
import com.privalio.util.TextViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renrinex.R;

import java.util.List;

public class CurationSectionTitleAdapterDelegate
        extends ListItemAdapterDelegate<CurationSectionTitleItem, ListItem, CurationSectionTitleAdapterDelegate.ViewHolder> {
    /**
     * Receives clicks on, and display reports for, the large card only.
     */
    private final ShopCardLargeAdapterDelegate.ShopCardLargeListener largeShopCardListener;
    /**
     * Passed into each holder's nested CardListAdapter when the holder is created.
     */
    private final ShopCardSmallAdapterDelegate.ShopCardSmallListener smallShopCardListener;
    /**
     * Notified of title clicks with the section's link and title.
     */
    private final HomeActionHandler curationListener;
    /**
     * Last outer list seen by isForViewType; null until the first type check.
     */
    private List<ListItem> items;

    public CurationSectionTitleAdapterDelegate(ShopCardLargeAdapterDelegate.ShopCardLargeListener largeShopCardListener,
                                               ShopCardSmallAdapterDelegate.ShopCardSmallListener shopCardListener, HomeActionHandler curationListener) {
        this.largeShopCardListener = largeShopCardListener;
        this.smallShopCardListener = shopCardListener;
        this.curationListener = curationListener;
    }

    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        // Recorded on every type check so the margin check sees the current list.
        this.items = items;
        return item instanceof CurationSectionTitleItem;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.viewholder_curation_section_title, parent, false);
        // Only the small-card listener is needed at creation; the other two are used during
        // binding.
        return new ViewHolder(view, smallShopCardListener);
    }

    @Override
    protected void onBindViewHolder(CurationSectionTitleItem item,
                                    ViewHolder holder, List<Object> payloads) {
        CurationSection section = item.getSection();

        // 1: bind title
        bindTitle(holder, section);

        // Hiding both bodies here means only the branch below turns one back on.
        holder.horizontalRecyclerView.setVisibility(View.GONE);
        holder.shopLargeCardLayout.setVisibility(View.GONE);

        // 2: 그외
        if (section instanceof CurationHorizontalItem) {
            bindHorizontalSection(item, holder, section);
        } else {
            bindLargeShopCard(item, holder, section);
        }
    }

    /**
     * A section without a title item shows an empty title.
     */
    private void bindTitle(ViewHolder holder, CurationSection section) {
        CurationTitleItem titleItem = section.getTitleItem();
        String text = titleItem != null ? titleItem.getTitle() : "";

        TextViewUtils.setText(holder.titleTextView, text);
        // Dims the title to 40% alpha on press and restores full alpha on up, cancel or outside.
        // Every case returns false, so the event still reaches the click listener below.
        holder.titleTextView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.setAlpha(0.4f);
                    return false;
                case MotionEvent.ACTION_UP:
                    view.setAlpha(1.0f);
                    return false;
                case MotionEvent.ACTION_CANCEL:
                    view.setAlpha(1.0f);
                    return false;
                case MotionEvent.ACTION_OUTSIDE:
                    view.setAlpha(1.0f);
                    return false;
                default:
                    break;
            }
            return false;
        });
        // Navigation and the callback run 150 ms after the debounced click, posted on the view;
        // both use the section captured at this bind.
        holder.titleTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                v.postDelayed(() -> {
                    Navigator.openCuration(v.getContext(), section.getLink());
                    curationListener.onCurationClick(section.getLink(), section.getTitle());
                }, 150L);
            }
        });
    }

    /**
     * Margin first, then cards; the margin step is also the one that shows the list.
     */
    private void bindHorizontalSection(CurationSectionTitleItem item, ViewHolder holder, CurationSection section) {
        updateHorizontalMargin(item, holder);
        populateHorizontalAdapter(holder, section);
    }

    // No bottom margin when the next item is a curation title; shows the horizontal list.
    private void updateHorizontalMargin(CurationSectionTitleItem item, ViewHolder holder) {
        // The existing params object is changed in place.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.horizontalRecyclerView.getLayoutParams();
        // If the item is last in the list, there is no next item and the 30 dp margin applies.
        int index = items.indexOf(item) + 1;
        // Example: a CurationTitleItem right after this row gives a 0 dp margin; any other next
        // row, or none, gives 30 dp.
        if (index < items.size() && items.get(index) instanceof CurationTitleItem) {
            layoutParams.bottomMargin = DensityUtils.dpToPx(0.0f);
        } else {
            layoutParams.bottomMargin = DensityUtils.dpToPx(30.0f);
        }

        holder.horizontalRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Here the "more" card is added by count, not by a flag. Example: 5 cards become 6 entries
     * with "more" last; 4 cards stay 4.
     */
    private void populateHorizontalAdapter(ViewHolder holder, CurationSection section) {
        // The cast relies on the holder constructor having set a CardListAdapter; no type check is
        // made on this path.
        CardListAdapter adapter = ((CardListAdapter) holder.horizontalRecyclerView.getAdapter());
        adapter.getItems().clear();
        adapter.getItems().addAll(section.getItems());

        // Counted after addAll, so the size is the section's card count.
        if (adapter.getItems().size() >= 5) {
            HorizontalCurationMoreItem moreItem = HorizontalCurationMoreItem.builder()
                    .setLink(section.getLink())
                    .setTitle(section.getTitle())
                    .build();
            adapter.getItems().add(moreItem);
        }
        // The whole list was replaced, so the full redraw is needed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the section's first item is shown, cast to CurationItem, so sections reaching this
     * branch must start with a CurationItem. An empty section shows the card without rebinding its
     * views.
     */
    private void bindLargeShopCard(CurationSectionTitleItem item, ViewHolder holder, CurationSection section) {
        holder.shopLargeCardLayout.setVisibility(View.VISIBLE);

        if (!section.getItems().isEmpty()) {
            final CurationItem curationItem = (CurationItem) section.getItems().get(0);

            bindShopImage(curationItem, holder);
            bindShopName(curationItem, holder);
            bindDeliveryText(curationItem, holder);
            bindTags(curationItem, holder);

            // Replaced on each bind, so a tap reports the item currently shown in this holder.
            holder.shopLargeCardLayout.setOnClickListener(new DebouncedClickListener(2000, 300) {
                @Override
                public void onDebouncedClick(View v) {
                    largeShopCardListener.onItemClick(curationItem);
                }
            });

            // Fires on every bind of this row, including rebinds after scrolling back to it.
            largeShopCardListener.onItemShown(curationItem);
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private void bindShopName(CurationItem item, ViewHolder holder) {
        holder.shopNameTextView.setText(item.getShopName());
    }

    private void bindDeliveryText(CurationItem item, ViewHolder holder) {
        holder.deliveryTextView.setText(item.getDeliveryText());
    }

    /**
     * Accepts any ShopCardItem; the CurationItem passed in fits here.
     */
    private void bindTags(ShopCardItem shopCardItem, ViewHolder holder) {
        holder.tagTextView.setTags(shopCardItem.getTags());
    }

    /**
     * Loads the image with full disk caching, the logo as placeholder and error image, and center
     * crop. On failure the view gets a gray background behind the error image. On success the
     * background is cleared, so a recycled view does not keep the gray. Both callbacks return
     * false, so Glide still puts the drawable into the view.
     */
    private void bindShopImage(CurationItem item, ViewHolder holder) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_privalio_logo)
                .error(R.drawable.img_privalio_logo)
                .centerCrop();
        Glide.with(holder.itemView.getContext())
                .load(item.getImageUrl())
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.shopImageView.setBackgroundResource(R.color.gray_f3);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewCompat.setBackground(holder.shopImageView, null);
                        return false;
                    }
                }).into(holder.shopImageView);
    }

    /**
     * sectionTitleTextView and titleImageView are bound here but not read by this delegate.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.curation_section_title_textview)
        public TextView sectionTitleTextView;
        @BindView(R.id.curation_section_title_imageview)
        public ImageView titleImageView;
        @BindView(R.id.curation_title_textview)
        public TextView titleTextView;
        @BindView(R.id.viewholder_curation_horizontal_layout)
        RecyclerView horizontalRecyclerView;

        @BindView(R.id.shop_large_card_layout)
        ViewGroup shopLargeCardLayout;
        @BindView(R.id.shop_image_imageview)
        ScalableImageView shopImageView;
        @BindView(R.id.name_textView)
        TextView shopNameTextView;
        @BindView(R.id.delivery_textView)
        TextView deliveryTextView;
        @BindView(R.id.tag_textView)
        TagTextView tagTextView;

        /**
         * Builds the nested horizontal list once per holder: horizontal layout manager, a
         * transparent 8x8 divider, center snapping, card spacing, and a CardListAdapter. Binding
         * later only swaps that adapter's data.
         */
        public ViewHolder(View view, ShopCardSmallAdapterDelegate.ShopCardSmallListener shopCardListener) {
            super(view);
            ButterKnife.bind(this, view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
            horizontalRecyclerView.setLayoutManager(layoutManager);

            DividerItemDecoration divider = new ItemDividerDecoration(view.getContext(), LinearLayoutManager.HORIZONTAL);
            divider.setDrawable(ContextCompat.getDrawable(view.getContext(),
                    R.drawable.divider_transparent_8x8));
            horizontalRecyclerView.addItemDecoration(divider);

            // Snaps the card nearest the center into place after a fling.
            new LinearSnapHelper().attachToRecyclerView(horizontalRecyclerView);

            CardSpacingDecoration spacingDecoration = new CardSpacingDecoration();
            horizontalRecyclerView.addItemDecoration(spacingDecoration);

            CardListAdapter cardListAdapter = new CardListAdapter(shopCardListener);
            horizontalRecyclerView.setAdapter(cardListAdapter);
        }
    }
}
