/*
 * Handles list positions holding an OptionGroup in an AdapterDelegate-based list and shows each
 * group's options through a nested ZenneRiaMenuEssentialOptionAdapter. On every bind a fresh
 * nested adapter is built from the group's options. It is given an OptionGroupClickListener
 * wrapping the delegate's listener, the group and that adapter, then attached to the row's
 * RecyclerView. The nested adapter hands that listener to each EssentialOptionClickListener it
 * creates, so clicks on options reach the group-level listener.
 */
package com.zenneria.presentation.menu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import module.smartorder.ui.menu.OptionGroupListener;
import app.order.menu.option.click.OptionGroupClickListener;
import app.order.menu.option.model.OptionGroup;

import java.util.List;

public class ZenneRiaMenuEssentialOptionGroupAdapterDelegate<T extends OptionGroup> extends AdapterDelegate {
    public final OptionGroupListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerViewOption)
        public RecyclerView recyclerViewOption;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ZenneRiaMenuEssentialOptionGroupAdapterDelegate(OptionGroupListener optionGroupListener) {
        this.listener = optionGroupListener;
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        // Items must be a List and position a valid index; the match is by runtime type only.
        return ((List) items).get(position) instanceof OptionGroup;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        List itemList = (List) items;
        ViewHolder viewHolder = (ViewHolder) holder;
        OptionGroup optionGroup = (OptionGroup) itemList.get(position);
        // A new adapter on each bind means a recycled row never shows the previous group's
        // options. The listener is set before setAdapter, so it is already in place when the
        // nested rows first bind.
        ZenneRiaMenuEssentialOptionAdapter zenneRiaMenuEssentialOptionAdapter = new ZenneRiaMenuEssentialOptionAdapter(optionGroup.options);
        zenneRiaMenuEssentialOptionAdapter.optionListener = new OptionGroupClickListener(listener, optionGroup, zenneRiaMenuEssentialOptionAdapter);
        // With nested scrolling off, scroll gestures on the inner list are not passed as nested
        // scrolls to the parent list.
        viewHolder.recyclerViewOption.setNestedScrollingEnabled(false);
        viewHolder.recyclerViewOption.setAdapter(zenneRiaMenuEssentialOptionAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_smart_order_menu_detail_option_list, viewGroup, false));
    }
}
