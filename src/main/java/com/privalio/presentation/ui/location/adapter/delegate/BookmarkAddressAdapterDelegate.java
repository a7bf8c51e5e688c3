/*
 * Renders BookmarkAddressItem rows with up to two address lines and hides any line whose text is
 * empty. Row taps go to a BookmarkAddressClickListener built from this delegate and the bound
 * item.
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
import core.app.presentation.ui.location.adapter.listener.BookmarkAddressClickListener;
import core.app.presentation.ui.location.item.BookmarkAddressItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class BookmarkAddressAdapterDelegate extends AdapterDelegate<Object> {

    /**
     * Public and not assigned in this class. Each row's listener receives this delegate rather
     * than this field's value.
     */
    public AddressSettingAdapter.OnBookmarkAddressClickListener clickListener;

    @Override
    public boolean isForViewType(Object items, int position) {
        return ((List) items).get(position) instanceof BookmarkAddressItem;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        BookmarkAddressItem bookmarkModel = (BookmarkAddressItem) ((List) items).get(position);

        ViewHolder vh = (ViewHolder) holder;

        // Visibility is set on every bind because holders are recycled. An empty oldAddress hides
        // the line, and a non-empty one shows it again on a reused holder. The length check
        // requires a non-null string.
        vh.oldAddressTextView.setVisibility(bookmarkModel.oldAddress.length() > 0 ? View.VISIBLE : View.GONE);
        vh.oldAddressTextView.setText(bookmarkModel.oldAddress);
        // The whole street group is hidden, not only its TextView.
        vh.streetAddressGroup.setVisibility(bookmarkModel.streetAddress.length() > 0 ? View.VISIBLE : View.GONE);
        vh.streetAddressTextView.setText(bookmarkModel.streetAddress);

        // A new listener on each bind captures the current item, so a recycled row never reports
        // its previous item.
        vh.itemView.setOnClickListener(new BookmarkAddressClickListener(this, bookmarkModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_bookmark, viewGroup, false));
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

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
