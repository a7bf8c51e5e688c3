/*
 * Renders FoodDescriptionItem rows of a mixed RecyclerItem list. isForViewType claims the
 * positions that hold that item type, onCreateViewHolder inflates the row, and onBindViewHolder
 * fills the remark and cook-type texts. Each text is shown only when the item has a value and is
 * hidden otherwise.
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
import com.privalio.ui.menu.eatout.adapter.item.FoodDescriptionItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class FoodDescriptionAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

  @Override public boolean isForViewType(List<RecyclerItem> items, int position) {
    return items.get(position) instanceof FoodDescriptionItem;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eatout_food_description, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // The cast holds because the adapter routes a position here only after isForViewType returned
    // true for it.
    FoodDescriptionItem item = (FoodDescriptionItem) items.get(position);
    // Both branches set visibility because holders are recycled, so a row without a remark must
    // not keep one shown by an earlier row.
    if (item.hasRemark()) {
      viewHolder.remarkTextView.setText(item.getRemark());
      viewHolder.remarkTextView.setVisibility(View.VISIBLE);
    } else {
      viewHolder.remarkTextView.setVisibility(View.GONE);
    }

    if (item.hasNoCookType()) {
      viewHolder.cookTypeTextView.setVisibility(View.GONE);
    } else {
      // Reached only when hasNoCookType is false, which is the one case where getCookType is read.
      viewHolder.cookTypeTextView.setText(item.getCookType().descResId);
      viewHolder.cookTypeTextView.setVisibility(View.VISIBLE);
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.food_description_textview) TextView remarkTextView;
    @BindView(R.id.food_cook_type_textview) TextView cookTypeTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
