/*
 * Binds section header rows of the shop list: a thick top line, an optional title, and an ad block
 * with a title view and a question icon whose click goes to AdQuestionClickListener. When
 * animationEnabled is set, headers bound at positions outside animationStartPosition to
 * animationEndPosition slide vertically into place, while those inside the range stay still. The
 * animation fields are public and read on every bind, so callers set them before the adapter binds
 * rows.
 */
package com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.privalio.presentation.model.ListItem;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.presentation.ui.shop.list.adapter.AdInteractionListener;
import app.main.presentation.ui.shop.list.adapter.delegate.support.AdQuestionClickListener;
import app.main.presentation.ui.shop.list.adapter.item.ShopSectionItem;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class ShopSectionAdapterDelegate extends AbsListItemAdapterDelegate<ShopSectionItem, ListItem, ShopSectionAdapterDelegate.ViewHolder> {

  public AdInteractionListener adInteractionListener;
  /**
   * Off by default; while it is false, onBindViewHolder never animates.
   */
  public boolean animationEnabled = false;
  /**
   * These are the inclusive bounds of the adapter positions that are bound without animation.
   */
  public int animationStartPosition;
  public int animationEndPosition;

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_section_in_shoplist, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public boolean isForViewType(@NonNull ListItem item, @NonNull List<ListItem> items, int position) {
    return item instanceof ShopSectionItem;
  }

  @Override
  public void onBindViewHolder(@NonNull ShopSectionItem item, @NonNull ShopSectionAdapterDelegate.ViewHolder holder, @NonNull List<Object> payloads) {
    holder.headerLineView.setVisibility(item.showHeaderLine ? View.VISIBLE : View.GONE);
    if (!ViewUtils.isEmpty(item.title)) {
      holder.titleTextView.setText(item.title);
      holder.titleTextView.setVisibility(View.VISIBLE);
    } else {
      holder.titleTextView.setVisibility(View.GONE);
    }
    // The ad block shows when there is ad text or an ad title. adText must not be null, because
    // length() is called on it.
    holder.listHeaderAdLayout.setVisibility(item.adText.length() > 0 || item.showAdTitle ? View.VISIBLE : View.GONE);

    if (item.adText.length() > 0) {
      holder.advertisingQuestionIconImageView.setOnClickListener(
          new AdQuestionClickListener(this, holder, item));
      holder.advertisingQuestionIconImageView.setVisibility(View.VISIBLE);
    } else {
      holder.advertisingQuestionIconImageView.setVisibility(View.GONE);
      // The listener is cleared so that a recycled holder does not keep a previous item's click
      // handler.
      holder.advertisingQuestionIconImageView.setOnClickListener(null);
    }

    holder.advertisingTitleView.setVisibility(item.showAdTitle ? View.VISIBLE : View.GONE);

    int position = holder.getAdapterPosition();

    // Slide in only items bound outside the start..end position range
    if (animationEnabled && (animationStartPosition > position || position > animationEndPosition)) {
      float translationYStartValueSmallOffset = holder.itemView.getHeight() / 7f;
      float translationYStartValueBigOffset = holder.itemView.getHeight() / 3f;

      // Rows before the range start above their place, and rows after it start lower. Example:
      // with a height of 210 px and a range of 5 to 10, position 3 starts at -30 and position 12
      // at +70, and both ease to 0 over 450 ms.
      float translationYStartValue = position < animationEndPosition ? -translationYStartValueSmallOffset
                                                                     : translationYStartValueBigOffset;


      ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_Y,
          translationYStartValue, 0);
      animator.setDuration(450);
      animator.start();
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.listHeaderThickTopLineView) public View headerLineView;
    @BindView(R.id.listHeaderTitleTextView) public TextView titleTextView;
    @BindView(R.id.listHeaderAdLayout) public LinearLayout listHeaderAdLayout;
    @BindView(R.id.listHeaderAdTextView) public View advertisingTitleView;
    @BindView(R.id.listHeaderAdIconImageView) public ImageView advertisingQuestionIconImageView;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
