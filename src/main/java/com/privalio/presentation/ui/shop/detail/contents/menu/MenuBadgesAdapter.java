/*
 * Shows a row of badges for a menu entry, one TextView per item. Each badge's text colour,
 * background fill and 1dp outline come from ProviderUtils.resolve applied to a per-item provider.
 * Callers fill the public badges list directly, and the adapter only reads it.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.shop.detail.contents.menu.BadgeBackgroundColor;
import app.core.presentation.ui.shop.detail.contents.menu.BadgeStrokeColor;
import app.core.presentation.ui.shop.detail.contents.menu.BadgeTextColor;
import app.core.presentation.ui.shop.detail.contents.menu.model.BadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.util.ProviderUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuBadgesAdapter extends RecyclerView.Adapter {
    /**
     * Typed as ShopListItem, but every entry must be a BadgeItem, since onBindViewHolder casts
     * each one.
     */
    public List<ShopListItem> badges = new ArrayList<>();

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BadgeItem item = (BadgeItem) badges.get(position);

        // The result of resolve is cast to Integer and used directly as a colour int.
        Integer shopListTextColor = (Integer) ProviderUtils.resolve(new BadgeTextColor(item), 0);
        viewHolder.badgeTextView.setText(item.text);
        viewHolder.badgeTextView.setTextColor(shopListTextColor);

        Integer badgeBackgroundColor = (Integer) ProviderUtils.resolve(new BadgeBackgroundColor(item), 0);
        Integer badgeStrokeColor = (Integer) ProviderUtils.resolve(new BadgeStrokeColor(item), 0);
        // mutate() gives this view its own drawable state, so recolouring one badge does not
        // recolour others that share the same background resource. The background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable drawable = (GradientDrawable) viewHolder.badgeTextView.getBackground().mutate();
        drawable.setColor(badgeBackgroundColor);
        // The 1dp stroke width is converted to pixels for the current screen density.
        drawable.setStroke(ViewUtils.dpToPx(1.0F), badgeStrokeColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_detail_menu_badge, parent, false);

        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.badge_textview)
        public TextView badgeTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

}
