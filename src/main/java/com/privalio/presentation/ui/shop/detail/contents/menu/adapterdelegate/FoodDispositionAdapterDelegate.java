package com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodDispositionItem;
import com.privalio.presentation.widget.FoodDispositionDialog;
import com.privalio.presentation.model.ListItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.renrinex.R;

import java.util.List;

/**
 * Adapter delegate for the food disposition row, whose "more" view opens a dialog with the item's
 * content.
 */
public class FoodDispositionAdapterDelegate extends AdapterDelegate<List<ListItem>> {
    public static class FoodDispositionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_menu_food_disposition_layout)
        RelativeLayout foodDispositionLayout;

        @BindView(R.id.shop_menu_food_disposition_more)
        TextView foodDispositionMore;

        public FoodDispositionViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One dialog is shared across all rows bound by this delegate.
     */
    private FoodDispositionDialog dialog;

    @Override
    public boolean isForViewType(List<ListItem> items, int position) {
        return items.get(position) instanceof FoodDispositionItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(
                R.layout.item_shop_menu_food_disposition, parent, false);

        return new FoodDispositionViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(
            List<ListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        FoodDispositionItem item = (FoodDispositionItem) items.get(position);
        FoodDispositionViewHolder foodDispositionViewHolder = (FoodDispositionViewHolder) holder;

        // Forced visible on every bind because a recycled holder may come in hidden.
        foodDispositionViewHolder.foodDispositionLayout.setVisibility(View.VISIBLE);

        foodDispositionViewHolder.foodDispositionMore.setOnClickListener((View v) -> {
            // A new dialog is built only when none is showing, so repeated taps never stack
            // dialogs.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new FoodDispositionDialog.Builder(holder.itemView.getContext())
                        .setContent(item.getContent())
                        .build();
                dialog.show();
            }
        });
    }
}
