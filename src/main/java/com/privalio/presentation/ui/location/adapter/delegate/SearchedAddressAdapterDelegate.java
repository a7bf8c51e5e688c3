/*
 * Renders SearchedAddressItem rows as a title with up to two address lines, hiding any line whose
 * text is empty. Taps go to a SearchedAddressClickListener built from this delegate, the item and
 * the holder.
 */
package com.privalio.presentation.ui.location.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.location.adapter.AddressSearchAdapter;
import core.app.presentation.ui.location.adapter.listener.SearchedAddressClickListener;
import core.app.presentation.ui.location.item.SearchedAddressItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class SearchedAddressAdapterDelegate extends AdapterDelegate<Object> {

    public AddressSearchAdapter.OnSearchedAddressClickListener clickListener;

    @Override
    public boolean isForViewType(Object items, int position) {
        return ((List) items).get(position) instanceof SearchedAddressItem;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        SearchedAddressItem itemModel = (SearchedAddressItem) ((List) items).get(position);
        ViewHolder vh = (ViewHolder) holder;

        // The title is always set and never hidden, unlike the two address lines.
        vh.addressTitleTextView.setText(itemModel.title);
        vh.oldAddressTextView.setVisibility(itemModel.oldAddress.length() > 0 ? View.VISIBLE : View.GONE);
        vh.oldAddressTextView.setText(itemModel.oldAddress);
        // Reset on every bind for recycled holders; the street string must not be null.
        vh.streetAddressGroup.setVisibility(itemModel.streetAddress.length() > 0 ? View.VISIBLE : View.GONE);
        vh.streetAddressTextView.setText(itemModel.streetAddress);

        // Unlike the bookmark and recent rows, the listener also receives the holder.
        vh.itemView.setOnClickListener(new SearchedAddressClickListener(this, itemModel, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_searched, viewGroup, false));
    }

    // ------------------------------ View Holder ------------------------------
    static
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_title_textvew)
        public TextView addressTitleTextView;
        @BindView(R.id.old_address_textview)
        public TextView oldAddressTextView;
        @BindView(R.id.street_address_textview)
        public TextView streetAddressTextView;
        @BindView(R.id.street_address_group)
        public View streetAddressGroup;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
