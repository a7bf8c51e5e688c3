/*
 * Renders NutritionItem rows as tappable text. It claims those positions and inflates the row. On
 * bind it sets the row's top padding by list position and attaches a click listener that opens the
 * item's URL through Navigator, using the Activity passed at construction. Left, right and bottom
 * padding are copied from the view, so only the top padding changes.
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
import com.privalio.presentation.util.DensityUtils;
import com.privalio.ui.Navigator;
import com.privalio.ui.menu.eatout.adapter.item.NutritionItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;

public class NutritionItemAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

  /**
   * Used only as the context for opening URLs, and held for the delegate's whole lifetime.
   */
  private final Activity activity;

  public NutritionItemAdapterDelegate(Activity activity) {
    this.activity = activity;
  }

  @Override public boolean isForViewType(List<RecyclerItem> items, int position) {
    return items.get(position) instanceof NutritionItem;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eatout_food_nutrition_textview, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ViewHolder viewHolder = (ViewHolder) holder;
    NutritionItem nutritionItem = (NutritionItem) items.get(position);
    TextView urlTextView = viewHolder.urlTextView;

    // The first row gets a larger top padding than the following ones
    if (position == 0) {
      urlTextView.setPadding(
          urlTextView.getPaddingLeft(),
          DensityUtils.dpToPx(25.0f),
          urlTextView.getPaddingRight(),
          urlTextView.getPaddingBottom());
    } else {
      urlTextView.setPadding(
          urlTextView.getPaddingLeft(),
          DensityUtils.dpToPx(15.0f),
          urlTextView.getPaddingRight(),
          urlTextView.getPaddingBottom());
    }
    urlTextView.setVisibility(View.VISIBLE);

    // Each bind replaces the previous listener with one that captures this row's item, so a
    // recycled holder opens the current URL.
    urlTextView.setOnClickListener(view -> {
      Navigator.openUrl(activity, nutritionItem.getUrl());
    });
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.eatout_food_nutrition_title_textview) TextView urlTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
