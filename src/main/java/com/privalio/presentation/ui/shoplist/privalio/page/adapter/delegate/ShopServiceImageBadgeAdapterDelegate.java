/*
 * Renders image badges in the shop list. Each ShopServiceImageBadgeItem gets an ImageView sized
 * from the item's width-to-height ratio, filled by Glide from the item's image URL, and given the
 * item's content description for accessibility.
 */
package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.presentation.ui.shop.list.adapter.item.ShopListItem;
import app.main.presentation.ui.shop.list.adapter.item.ShopServiceImageBadgeItem;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class ShopServiceImageBadgeAdapterDelegate extends AbsListItemAdapterDelegate<ShopServiceImageBadgeItem, ShopListItem,ShopServiceImageBadgeAdapterDelegate.ViewHolder> {

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_service_image_badge, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public boolean isForViewType(@NonNull ShopListItem item, @NonNull List<ShopListItem> items, int position) {
    return item instanceof ShopServiceImageBadgeItem;
  }

  @Override
  public void onBindViewHolder(@NonNull ShopServiceImageBadgeItem item,
      @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
    // Visibility is set on every bind, so a recycled view is always shown.
    holder.badgeImageView.setVisibility(View.VISIBLE);

    int width = item.width;
    int height = item.height;
    // The badge width is 18dp scaled by the image's aspect ratio. Example: a 40 by 20 image gives
    // a ratio of 2.0 and a width of 36dp in pixels. A width or height of 0 gives a ratio of 0, so
    // the badge gets width 0.
    float aspectRatio = (width != 0 && height != 0) ? (float) width / height : 0f;

    int badgeWidth = (int) (ViewUtils.dpToPx(18.0F) * aspectRatio);

    ViewGroup.LayoutParams params = holder.badgeImageView.getLayoutParams();
    params.width = badgeWidth;
    holder.badgeImageView.setLayoutParams(params);

    // A Glide load into a view replaces any earlier load into that same recycled view.
    Glide.with(holder.badgeImageView)
        .load(item.imageUrl)
        .into(holder.badgeImageView);
    holder.badgeImageView.setContentDescription(item.contentDescription);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.badgeImageView) public ImageView badgeImageView;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
