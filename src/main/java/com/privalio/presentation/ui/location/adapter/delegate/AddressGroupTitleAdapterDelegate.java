/*
 * Renders AddressGroupTitleItem entries of a mixed item list as title rows. The delegate manager
 * asks isForViewType for each position, then lets this delegate inflate and bind the holders for
 * the positions it claims.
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

import core.app.presentation.ui.location.item.AddressGroupTitleItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class AddressGroupTitleAdapterDelegate extends AdapterDelegate<Object> {

    @Override
    public boolean isForViewType(Object items, int position) {
        // items is treated as a List, so any other object throws ClassCastException.
        return ((List) items).get(position) instanceof AddressGroupTitleItem;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        AddressGroupTitleItem titleModel = (AddressGroupTitleItem) ((List) items).get(position);
        ViewHolder vh = (ViewHolder) holder;

        vh.titleTextView.setText(titleModel.title);
        // The content description mirrors the text, so accessibility services read the same title.
        vh.titleTextView.setContentDescription(titleModel.title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_group_title, viewGroup, false));
    }

    // ----------------------------- View Holder -----------------------------

    static
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_textview)
        public TextView titleTextView;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
