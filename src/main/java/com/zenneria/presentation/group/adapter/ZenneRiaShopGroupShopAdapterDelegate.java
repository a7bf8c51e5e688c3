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

import e.h.a.c;
import e.h.a.m.u.k;
import e.h.a.q.g;
import e.n.a.d;
import app.order.ui.group.ShopClickListener;
import app.order.ui.group.handler.ShopClickHandler;
import app.order.ui.group.item.ShopItem;

import java.util.List;

/**
 * Delegate for shop rows; open and closed shops differ in color and mask.
 */
public class ZenneRiaShopGroupShopAdapterDelegate<T extends ShopItem> extends d {

    public ShopClickListener clickListener;

    public ZenneRiaShopGroupShopAdapterDelegate(ShopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean a(@NonNull Object items, int position) {
        // Casts items to a List without a check; position must be in range.
        return ((List) items).get(position) instanceof ShopItem;
    }

    @Override
    public void b(@NonNull Object items, int position, @NonNull RecyclerView.c0 holder, @NonNull List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ShopItem item = (ShopItem) ((List) items).get(position);

        ShopClickListener clickListener = this.clickListener;
        // Resources come from the row so colors follow its context.
        Resources resources = viewHolder.rootView.getResources();

        // A new handler is set each bind, replacing the one from a recycled row.
        viewHolder.rootView.setOnClickListener(new ShopClickHandler(viewHolder, clickListener, item));

        // The shop thumbnail uses a gray circle placeholder, with a transform applied to the
        // image.
        c.f(viewHolder.imageViewShopThumbnail)
                .u(item.imageUrl)
                .a(new g()
                        .y(R.drawable.layer_smart_order_shop_group_circle_gray_d4)
                        .i(R.drawable.layer_smart_order_shop_group_circle_gray_d4)
                        .F(new e.h.a.m.w.c.k())
                        .g(k.d))
                .S(viewHolder.imageViewShopThumbnail);

        // A closed shop shows the wait mask over the row.
        viewHolder.textViewWaitMask.setVisibility(item.isOpen ? View.GONE : View.VISIBLE);

        // A closed shop name is drawn in gray4 instead of black.
        int shopNameTextColor = item.isOpen ? resources.getColor(R.color.black) : resources.getColor(R.color.gray4);
        viewHolder.textViewShopName.setText(item.shopName);
        viewHolder.textViewShopName.setTextColor(shopNameTextColor);

        // Group toggles every coupon view at once, since ConstraintLayout groups share visibility.
        viewHolder.groupCoupon.setVisibility(item.hasCoupon ? View.VISIBLE : View.GONE);

        // Recommend menu and food category share one color, gray4 when closed.
        int categoryTextColor = item.isOpen ? resources.getColor(R.color.gray3) : resources.getColor(R.color.gray4);

        viewHolder.textViewRecommendMenu.setText(item.recommendMenu);
        viewHolder.textViewRecommendMenu.setTextColor(categoryTextColor);
        viewHolder.textViewFoodCategory.setText(item.foodCategory);
        viewHolder.textViewFoodCategory.setTextColor(categoryTextColor);
    }

    @NonNull
    @Override
    public RecyclerView.c0 c(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_smart_order_shop_group, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holder for a shop row; every field is set by the binding class.
     */
    static public class ViewHolder extends RecyclerView.c0 {

        @BindView
        public ImageView imageViewShopThumbnail;
        @BindView
        public TextView textViewWaitMask;
        @BindView
        public TextView textViewShopName;
        @BindView
        public TextView textViewRecommendMenu;
        @BindView
        public TextView textViewFoodCategory;
        @BindView
        public Group groupCoupon;

        public View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.a(this, itemView);
        }
    }
}
