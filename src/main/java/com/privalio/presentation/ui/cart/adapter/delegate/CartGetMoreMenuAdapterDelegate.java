/*
 * Renders the cart row that asks for more menu items. The delegate claims any position whose item
 * is a CartGetMoreMenuItem, inflates the row layout, and on each bind attaches a
 * GetMoreMenuClickListener built with this delegate. Listener declares the callback for a tap on
 * that row.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.renrinex.R;

import common.app.presentation.ui.cart.adapter.item.CartGetMoreMenuItem;
import common.app.presentation.ui.cart.adapter.listener.GetMoreMenuClickListener;
import app.helper.view.layout.GlideLayoutInflater;

import java.util.List;

public class CartGetMoreMenuAdapterDelegate extends AdapterDelegate {

    public Listener listener;

    @Override
    public boolean isForViewType(Object items, int position) {
        // The items are cast to a List and matched by type only; position must be a valid index.
        return ((List<?>) items).get(position) instanceof CartGetMoreMenuItem;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        ((ViewHolder) holder).getMoreMenuButton.setOnClickListener(new GetMoreMenuClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without attaching to parent, as RecyclerView adds the row itself.
        View view = GlideLayoutInflater.inflate(parent, R.layout.item_cart_get_more_menu, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cart_get_more_menu_layout)
        public View getMoreMenuButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // The button field is filled here, so it is ready before any bind.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {
        void onGetMoreMenuClicked();
    }
}
