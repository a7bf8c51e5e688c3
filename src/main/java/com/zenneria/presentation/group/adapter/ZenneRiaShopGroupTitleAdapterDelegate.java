/*
 * Shows a section title row for each ShopGroupTitleItem element of the list. It inflates the title
 * layout and binds the item's title into the single text view, with no click handling.
 */
package com.zenneria.presentation.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.order.ui.group.item.ShopGroupTitleItem;

import java.util.List;

public class ZenneRiaShopGroupTitleAdapterDelegate<T extends ShopGroupTitleItem> extends AdapterDelegate {

    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
        // Expects items to be a List with position in range.
        return ((List) items).get(position) instanceof ShopGroupTitleItem;
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ShopGroupTitleItem item = (ShopGroupTitleItem) ((List) items).get(position);

        // The text is set on every bind, so a recycled holder drops the title it showed before.
        viewHolder.textViewTitle.setText(item.title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_smart_order_shop_group_title, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewTitle)
        public TextView textViewTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills textViewTitle from the inflated layout before any bind call reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
