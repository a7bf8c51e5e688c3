/*
 * Renders ad text badges in the shop list. For each ShopAdBadgeItem it inflates the badge layout,
 * sets the item's text, and colors the text plus the fill and border of the badge's background
 * shape. Colors come from AdTextColor, AdBackgroundColor and AdBorderColor through
 * ProviderUtils.getOrDefault, with 0 passed as the default. onCreateViewHolder must run first so
 * that the holder's badgeTextView is bound before onBindViewHolder uses it.
 */
package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.presentation.ui.shop.list.adapter.delegate.support.AdBackgroundColor;
import app.main.presentation.ui.shop.list.adapter.delegate.support.AdBorderColor;
import app.main.presentation.ui.shop.list.adapter.delegate.support.AdTextColor;
import app.main.presentation.ui.shop.list.adapter.item.ShopAdBadgeItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.main.util.ProviderUtils;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class ShopAdTextBadgeAdapterDelegate extends AbsListItemAdapterDelegate<ShopAdBadgeItem, ShopListItem, ShopAdTextBadgeAdapterDelegate.ViewHolder> {

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_ad_badge, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public boolean isForViewType(@NonNull ShopListItem item, @NonNull List<ShopListItem> items, int position) {
    // The delegate is chosen by item type alone; the list and position are not consulted.
    return item instanceof ShopAdBadgeItem;
  }

  @Override
  public void onBindViewHolder(@NonNull ShopAdBadgeItem item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {

    @ColorInt
    int textColor = (Integer) ProviderUtils.getOrDefault(new AdTextColor(item), 0);

    holder.badgeTextView.setText(item.text);
    holder.badgeTextView.setTextColor(textColor);

    @ColorInt
    int backgroundColor = (Integer) ProviderUtils.getOrDefault(new AdBackgroundColor(item), 0);
    @ColorInt
    int borderColor = (Integer) ProviderUtils.getOrDefault(new AdBorderColor(item), 0);

    // mutate gives this badge its own drawable state, so recoloring it does not recolor other
    // views that share the same background resource. The cast requires the layout's badge
    // background to be a GradientDrawable.
    GradientDrawable drawable = (GradientDrawable) holder.badgeTextView.getBackground().mutate();
    drawable.setColor(backgroundColor);
    drawable.setStroke(ViewUtils.dpToPx(1.0F), borderColor);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.badge_textview) public TextView badgeTextView;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
