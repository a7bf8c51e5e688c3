package com.privalio.widget.recyclerview.item;

/** The row that offers to request a list's failed page again (RetryRequestAdapterDelegate). */
public class RetryItem implements RecyclerItem {
}
