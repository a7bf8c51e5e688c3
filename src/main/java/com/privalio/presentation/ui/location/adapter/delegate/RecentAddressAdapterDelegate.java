/*
 * Renders RecentAddressItem rows like the bookmark rows, with empty address lines hidden. It adds
 * a delete button that is visible only for deletable items. A tap on the row and a tap on the
 * delete button each get their own listener, built from this delegate and the bound item.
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

import app.core.presentation.ui.location.adapter.AddressSettingAdapter;
import core.app.presentation.ui.location.adapter.listener.RecentAddressClickListener;
import core.app.presentation.ui.location.adapter.listener.RecentAddressDeleteClickListener;
import core.app.presentation.ui.location.item.RecentAddressItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class RecentAddressAdapterDelegate extends AdapterDelegate<Object> {

    public AddressSettingAdapter.OnRecentAddressClickListener clickListener;
    /**
     * Like clickListener, this field is public and not assigned here; the delete listener receives
     * this delegate instead.
     */
    public AddressSettingAdapter.OnRecentAddressDeleteListener deleteListener;

    @Override
    public boolean isForViewType(Object items, int position) {
        return ((List) items).get(position) instanceof RecentAddressItem;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        RecentAddressItem itemModel = (RecentAddressItem) ((List) items).get(position);

        ViewHolder vh = (ViewHolder) holder;

        // Both lines are reset on each bind, so a recycled holder never shows stale visibility.
        // Non-null strings are required.
        vh.oldAddressTextView.setVisibility(itemModel.oldAddress.length() > 0 ? View.VISIBLE : View.GONE);
        vh.oldAddressTextView.setText(itemModel.oldAddress);
        vh.streetAddressGroup.setVisibility(itemModel.streetAddress.length() > 0 ? View.VISIBLE : View.GONE);
        vh.streetAddressTextView.setText(itemModel.streetAddress);

        vh.itemView.setOnClickListener(new RecentAddressClickListener(this, itemModel));

        // Visibility and the listener are set on every bind. The listener is attached even when
        // the button is GONE, but a GONE view receives no taps.
        vh.deleteImageButton.setVisibility(itemModel.deletable ? View.VISIBLE : View.GONE);
        vh.deleteImageButton.setOnClickListener(new RecentAddressDeleteClickListener(this, itemModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        ViewHolder vh = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_recent, viewGroup, false));
        // Hidden when the holder is created; onBindViewHolder sets the real visibility before the
        // row is shown.
        vh.oldAddressTextView.setVisibility(View.GONE);
        return vh;
    }

    // ------------------------------ View Holder ------------------------------

    static
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.old_address_textview)
        public TextView oldAddressTextView;
        @BindView(R.id.street_address_textview)
        public TextView streetAddressTextView;
        @BindView(R.id.street_address_group)
        public View streetAddressGroup;
        @BindView(R.id.delete_address_button)
        public View deleteImageButton;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
