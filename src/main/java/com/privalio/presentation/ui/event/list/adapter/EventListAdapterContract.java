/*
 * Splits the event adapter's methods between the screen, which only forwards change notices
 * through Adapter, and the presenter, which reads and grows the rows through Model without
 * notifying.
 */
package com.privalio.presentation.ui.event.list.adapter;

import com.privalio.presentation.ui.event.model.EventItem;

import java.util.List;

/** The event list's adapter: what the screen tells it ({@link Adapter}) and what the presenter keeps in it ({@link Model}). */
public interface EventListAdapterContract {

    interface Adapter {
        void onItemRangeInserted(int startPosition, int itemCount);

        void onItemChanged(int position);

        void clear();
    }

    interface Model {
        /** Adds [items] at the end; answers the position of the first. */
        int addItems(List<EventItem> items);

        /**
         * The row count that the presenter compares scroll positions against.
         */
        int getItemCount();

        void clearItems();
    }

    /** The list asks for its next page (its last row was shown). */
    interface LoadMoreListener {
        void onLoadMore();
    }
}
