/*
 * Shows one shop row for each ShopItem element: a circular thumbnail loaded with Glide, the shop
 * name, the recommended menu and food category texts, a coupon group and a wait mask. The item's
 * isOpen flag drives the mask and all three text colors, and hasCoupon drives the coupon group.
 * Each bind also sets a ShopClickHandler on the whole row, built from the holder, the listener and
 * the item.
 */
package com.zenneria.presentation.group.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.order.ui.group.ShopClickListener;
import app.order.ui.group.handler.ShopClickHandler;
import app.order.ui.group.item.ShopItem;

import java.util.List;

public class ZenneRiaShopGroupShopAdapterDelegate<T extends ShopItem> extends AdapterDelegate {

    public ShopClickListener clickListener;

    public ZenneRiaShopGroupShopAdapterDelegate(ShopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
        return ((List) items).get(position) instanceof ShopItem;
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ShopItem item = (ShopItem) ((List) items).get(position);

        // Colors are resolved from the row's own resources.
        Resources resources = viewHolder.rootView.getResources();

        viewHolder.rootView.setOnClickListener(new ShopClickHandler(viewHolder, clickListener, item));

        // CircleCrop cuts the image to a circle, and the same gray drawable serves as both
        // placeholder and error image. into() replaces any earlier load on this view.
        Glide.with(viewHolder.imageViewShopThumbnail)
                .load(item.imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.layer_smart_order_shop_group_circle_gray_d4)
                        .error(R.drawable.layer_smart_order_shop_group_circle_gray_d4)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(viewHolder.imageViewShopThumbnail);

        // The mask shows only for a closed shop.
        viewHolder.textViewWaitMask.setVisibility(item.isOpen ? View.GONE : View.VISIBLE);

        // Example: an open shop gets a black name with gray3 menu and category text. A closed shop
        // gets gray4 for all three, plus the visible mask.
        int shopNameTextColor = item.isOpen ? resources.getColor(R.color.black) : resources.getColor(R.color.gray4);
        viewHolder.textViewShopName.setText(item.shopName);
        viewHolder.textViewShopName.setTextColor(shopNameTextColor);

        // GONE when there is no coupon, so the group's views take no space.
        viewHolder.groupCoupon.setVisibility(item.hasCoupon ? View.VISIBLE : View.GONE);

        int categoryTextColor = item.isOpen ? resources.getColor(R.color.gray3) : resources.getColor(R.color.gray4);

        // Every text and color is set on each bind, so a recycled holder never keeps the previous
        // shop's values.
        viewHolder.textViewRecommendMenu.setText(item.recommendMenu);
        viewHolder.textViewRecommendMenu.setTextColor(categoryTextColor);
        viewHolder.textViewFoodCategory.setText(item.foodCategory);
        viewHolder.textViewFoodCategory.setTextColor(categoryTextColor);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_smart_order_shop_group, parent, false);
        return new ViewHolder(view);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewShopThumbnail)
        public ImageView imageViewShopThumbnail;
        @BindView(R.id.textViewWaitMask)
        public TextView textViewWaitMask;
        @BindView(R.id.textViewShopName)
        public TextView textViewShopName;
        @BindView(R.id.textViewRecommendMenu)
        public TextView textViewRecommendMenu;
        @BindView(R.id.textViewFoodCategory)
        public TextView textViewFoodCategory;
        @BindView(R.id.groupCoupon)
        public Group groupCoupon;

        public View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // rootView is the item view itself and carries the click handler.
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
