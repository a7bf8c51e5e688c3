/*
 * Renders service text badges in the shop list from ShopServiceTextBadgeItem, using
 * ServiceTextColor, ServiceBackgroundColor and ServiceBorderColor as color sources. Each bind sets
 * the text and text color, then recolors the fill and a 1dp border of the badge's background
 * shape. Every color lookup goes through ProviderUtils.getOrDefault with 0, a fully transparent
 * color, as the default.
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
import app.main.presentation.ui.shop.list.adapter.delegate.support.ServiceBackgroundColor;
import app.main.presentation.ui.shop.list.adapter.delegate.support.ServiceBorderColor;
import app.main.presentation.ui.shop.list.adapter.delegate.support.ServiceTextColor;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceTextBadgeItem;
import app.main.util.ProviderUtils;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class ShopServiceTextBadgeAdapterDelegate extends AbsListItemAdapterDelegate<ShopServiceTextBadgeItem, ShopListItem, ShopServiceTextBadgeAdapterDelegate.ViewHolder> {

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_service_text_badge, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public boolean isForViewType(@NonNull ShopListItem item, @NonNull List<ShopListItem> items, int position) {
    // The delegate matches on item type alone; the list and position are ignored.
    return item instanceof ShopServiceTextBadgeItem;
  }

  @Override
  public void onBindViewHolder(@NonNull ShopServiceTextBadgeItem item, @NonNull ShopServiceTextBadgeAdapterDelegate.ViewHolder holder, @NonNull List<Object> payloads) {
    @ColorInt
    int textColor = (Integer) ProviderUtils.getOrDefault(new ServiceTextColor(item), 0);

    holder.badgeTextView.setText(item.text);
    holder.badgeTextView.setTextColor(textColor);

    @ColorInt
    int backgroundColor = (Integer) ProviderUtils.getOrDefault(new ServiceBackgroundColor(item), 0);
    @ColorInt
    int borderColor = (Integer) ProviderUtils.getOrDefault(new ServiceBorderColor(item), 0);

    // mutate keeps the color change on this badge's drawable only, instead of the shared drawable
    // state. The layout must give the badge a GradientDrawable background, or the cast throws.
    GradientDrawable drawable = (GradientDrawable) holder.badgeTextView.getBackground().mutate();
    drawable.setColor(backgroundColor);
    // The 1dp border width is converted to pixels before use, because setStroke takes its width in
    // pixels.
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
