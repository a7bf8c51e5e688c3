package com.adapter.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

/** A delegate that draws the items of type I among the list's items of type T (adapterdelegates4). */
public abstract class ListItemAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
        extends AbsListItemAdapterDelegate<I, T, VH> {
}
