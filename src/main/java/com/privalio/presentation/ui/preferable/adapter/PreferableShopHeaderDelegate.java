/*
 * Renders header rows of a RecyclerView list. isForViewType claims any position holding a
 * ShopHeaderItem, and onCreateViewHolder inflates the header layout into a holder whose title view
 * ButterKnife binds. onBindViewHolder fills that title with the item's total count, formatted into
 * a string resource.
 */
package com.privalio.presentation.ui.preferable.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.presentation.ui.common.view.util.ViewUtils;
import com.app.client.ui.preferable.items.ShopHeaderItem;
import com.renrinex.R;

import app.helper.view.layout.GlideLayoutInflater;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class PreferableShopHeaderDelegate extends AdapterDelegate<List<Object>> {
    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return ((List)items).get(position) instanceof ShopHeaderItem;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // The cast relies on isForViewType having accepted this position, so the item is known to
        // be a ShopHeaderItem.
        ShopHeaderItem header = (ShopHeaderItem)((List)items).get(position);
        TextView textView = ((PreferableShopHeaderDelegate.ViewHolder)viewHolder).totalCountText;
        String format = ViewUtils.getString(R.string.preferable_total_count);
        Object[] args = new Object[]{header.totalCount};
        // String.format uses the default locale. For example, if the resource were "Total %s" and
        // totalCount were 12, the title would read "Total 12".
        String text = String.format(format, args);
        textView.setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = GlideLayoutInflater.inflate(parent, R.layout.item_preferable_shop_header, parent, false);
        return new PreferableShopHeaderDelegate.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.listHeaderTitleTextView)
        public TextView totalCountText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
