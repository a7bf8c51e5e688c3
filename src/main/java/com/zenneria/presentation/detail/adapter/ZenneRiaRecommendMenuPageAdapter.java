/*
 * PagerAdapter for recommended menus. Each page is inflated from a layout, filled from its item,
 * and wired to the shared menu listener. Pages are added to the container when created, and the
 * page view itself is the key object, so destroyItem removes that same view.
 */
package com.zenneria.presentation.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.zenneria.shop.common.MenuListener;
import app.zenneria.shop.detail.model.RecommendMenuItem;

import com.bumptech.glide.Glide;
import com.renrinex.R;

import java.util.List;

/**
 * One page a recommended menu. Each page is tagged "view" + its position, so the add-to-cart animation can
 * find the current page's add button (R.id.imageViewAction).
 */
public class ZenneRiaRecommendMenuPageAdapter extends PagerAdapter {
    public final Context context;
    public final List<RecommendMenuItem> menuItems;
    public final MenuListener menuListener;

    public ZenneRiaRecommendMenuPageAdapter(Context context, List<RecommendMenuItem> menuItems, MenuListener menuListener) {
        this.context = context;
        this.menuItems = menuItems;
        this.menuListener = menuListener;
    }

    @Override
    public int getCount() {
        // The list is held as given, so after it changes the pager needs notifyDataSetChanged
        // before it sees the new count.
        return menuItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecommendMenuItem item = menuItems.get(position);
        // Inflates without attaching, so the page is added to the container exactly once, further
        // down.
        View page = LayoutInflater.from(context).inflate(R.layout.item_smart_order_shop_detail_recommend_menu, container, false);
        page.setTag("view" + position);
        ImageView imageView = page.findViewById(R.id.imageView);
        TextView textViewName = page.findViewById(R.id.textViewName);
        TextView textViewPrice = page.findViewById(R.id.textViewPrice);
        ImageView imageViewAction = page.findViewById(R.id.imageViewAction);
        // A null or empty image URL skips loading and leaves the image view as the layout shows
        // it.
        if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
            Glide.with(imageView).load(item.imageUrl).into(imageView);
        }
        textViewName.setText(item.name);
        textViewPrice.setText(item.price);
        imageViewAction.setImageResource(item.hasOptions ? R.drawable.selector_smart_order_shop_option
                : R.drawable.selector_smart_order_shop_add);
        // The add button shows only when the item has an action and is not sold out. Having
        // options changes only its icon.
        imageViewAction.setVisibility(item.hasAction && !item.isSoldOut ? View.VISIBLE : View.GONE);
        imageViewAction.setOnClickListener(v -> menuListener.onAddToCartClick(item));
        // Sold-out pages get no click listener, so tapping the page does nothing.
        page.setOnClickListener(item.isSoldOut ? null : v -> menuListener.onMenuClick(item));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
