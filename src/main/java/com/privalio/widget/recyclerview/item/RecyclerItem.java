package com.privalio.widget.recyclerview.item;

/** An entry of a RecyclerView list drawn by adapter delegates (the older screens' ListItem). */
public interface RecyclerItem {
}
