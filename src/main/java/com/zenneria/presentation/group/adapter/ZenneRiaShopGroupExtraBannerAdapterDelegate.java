/*
 * Shows a full-width image banner row for each ExtraBannerItem element of the list. Binding sets
 * both spacer views from paddingHidden and makes the whole row clickable through an
 * ExtraBannerClickHandler built from the holder, the delegate's listener and the item. It then
 * loads the item's image into the row with Glide.
 */
package com.zenneria.presentation.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.order.ui.group.BannerClickListener;
import app.order.ui.group.handler.ExtraBannerClickHandler;
import app.order.ui.group.item.ExtraBannerItem;

import java.util.List;

public class ZenneRiaShopGroupExtraBannerAdapterDelegate<T extends ExtraBannerItem> extends AdapterDelegate {

    public BannerClickListener clickListener;

    public ZenneRiaShopGroupExtraBannerAdapterDelegate(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
        // Expects the items object to be a List and position to be within it.
        return ((List) items).get(position) instanceof ExtraBannerItem;
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        ViewHolder vh = (ViewHolder) holder;
        // The cast holds as long as this delegate binds only positions for which isForViewType
        // returned true.
        ExtraBannerItem item = (ExtraBannerItem) ((List) items).get(position);

        // Both spacers follow the same flag, so hiding padding removes the space above and below
        // the image together.
        vh.viewTopPadding.setVisibility(item.paddingHidden ? View.GONE : View.VISIBLE);

        // A new handler on every bind replaces the one left by the holder's previous item.
        vh.rootView.setOnClickListener(new ExtraBannerClickHandler(vh, clickListener, item));

        // The placeholder shows while loading and on failure. Animated GIFs are decoded as still
        // images, and the disk cache keeps the decoded resource rather than the source data.
        Glide.with(vh.imageViewUrl)
                .load(item.imageUrl)
                .apply(new RequestOptions()
                        .set(GifOptions.DISABLE_ANIMATION, true)
                        .placeholder(R.drawable.placeholder_zenneria_330x51)
                        .error(R.drawable.placeholder_zenneria_330x51)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(vh.imageViewUrl);
        vh.viewBottomPadding.setVisibility(item.paddingHidden ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_smart_order_shop_group_extra_banner, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewTopPadding)
        public View viewTopPadding;
        @BindView(R.id.imageViewUrl)
        public ImageView imageViewUrl;
        @BindView(R.id.viewBottomPadding)
        public View viewBottomPadding;

        public View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view itself is kept as rootView so the click listener covers the whole row.
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
