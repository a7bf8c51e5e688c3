/*
 * Renders PriceGroupTitleItem rows as a group heading with an optional choice rule below it.
 * onBindViewHolder sets the name, then either hides the description or builds it from the item's
 * choice counts. The format strings come from the Activity given at construction.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupTitleItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class PriceGroupTitleAndDescriptionAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {
  /**
   * Supplies the string resources used to format the description.
   */
  private final Activity activity;

  public PriceGroupTitleAndDescriptionAdapterDelegate(Activity activity) {
    this.activity = activity;
  }

  @Override public boolean isForViewType(List<RecyclerItem> items, int position) {
    return items.get(position) instanceof PriceGroupTitleItem;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eatout_food_price_group_title_and_desc, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ViewHolder viewHolder = (ViewHolder) holder;
    PriceGroupTitleItem priceGroupTitleItem = (PriceGroupTitleItem) items.get(position);
    bindName(viewHolder, priceGroupTitleItem);
    bindDescription(viewHolder, priceGroupTitleItem);
  }

  private void bindName(ViewHolder holder, PriceGroupTitleItem priceGroupTitleItem) {
    holder.nameTextView.setText(priceGroupTitleItem.getName());
  }

  private void bindDescription(ViewHolder holder, PriceGroupTitleItem priceGroupTitleItem) {
    // Visibility is set in both branches, so a recycled holder does not keep the description of an
    // earlier group.
    if (priceGroupTitleItem.isDescriptionHidden()) {
      holder.descriptionTextView.setVisibility(View.GONE);
    } else {
      holder.descriptionTextView.setText(formatDescription(priceGroupTitleItem));
      holder.descriptionTextView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A positive minimum takes priority. With min 2 and max 5, must_choose_min is formatted with 2;
   * with min 0 and max 5, multi_choose_items_avaliable is formatted with 5. A negative minimum is
   * handled like zero.
   */
  private String formatDescription(PriceGroupTitleItem priceGroupTitleItem) {
    String description;
    if (priceGroupTitleItem.getMinChoiceCount() > 0) {
      // The resource string is the format, and the count is passed as its single argument.
      description = String.format(activity.getString(R.string.must_choose_min), priceGroupTitleItem.getMinChoiceCount());
    } else {
      description = String.format(activity.getString(R.string.multi_choose_items_avaliable), priceGroupTitleItem.getMaxChoiceCount());
    }
    return description;
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.group_title_textview) TextView nameTextView;
    @BindView(R.id.group_title_description_textview) TextView descriptionTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
