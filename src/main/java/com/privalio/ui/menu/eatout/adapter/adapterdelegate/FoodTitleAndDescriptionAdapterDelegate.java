/*
 * Renders FoodTitleAndDescriptionItem rows. It claims those positions, inflates the row, then sets
 * the name and toggles the remark, cook type and adult-only marker from the item. Every optional
 * view gets an explicit visibility on each bind, so a recycled holder carries no state from the
 * item it showed before.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.util.StringUtils;
import com.privalio.ui.menu.eatout.adapter.item.FoodTitleAndDescriptionItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class FoodTitleAndDescriptionAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

  @Override public boolean isForViewType(List<RecyclerItem> items, int position) {
    return items.get(position) instanceof FoodTitleAndDescriptionItem;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eatout_food_title_and_description, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // The cast holds because only positions accepted by isForViewType are bound here.
    FoodTitleAndDescriptionItem item = (FoodTitleAndDescriptionItem) items.get(position);
    viewHolder.name.setText(item.getName());

    viewHolder.remark.setVisibility(View.GONE);
    // Whatever StringUtils.isEmpty reports as empty hides the remark; any other value is shown as
    // text.
    boolean hasRemark = !StringUtils.isEmpty(item.getRemark());
    if (hasRemark) {
      viewHolder.remark.setText(item.getRemark());
      viewHolder.remark.setVisibility(View.VISIBLE);
    } else {
      viewHolder.remark.setVisibility(View.GONE);
    }

    // The cook type is read only when present, and its view is hidden otherwise.
    if (item.hasNoCookType()) {
      viewHolder.cookType.setVisibility(View.GONE);
    } else {
      viewHolder.cookType.setText(item.getCookType().descResId);
      viewHolder.cookType.setVisibility(View.VISIBLE);
    }

    // Adult-only items show the marker and all others hide it, reset on each bind like the other
    // views.
    viewHolder.adultOnlyView.setVisibility(item.isAdultOnly() ? View.VISIBLE : View.GONE);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.adult_only_imageview) View adultOnlyView;
    @BindView(R.id.food_name_textview) TextView name;
    @BindView(R.id.food_description_textview) TextView remark;
    @BindView(R.id.food_cook_type_textview) TextView cookType;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
