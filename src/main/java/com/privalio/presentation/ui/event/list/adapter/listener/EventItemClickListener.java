/*
 * Handed the EventItem of the event row that was tapped.
 */
package com.privalio.presentation.ui.event.list.adapter.listener;

import com.privalio.presentation.ui.event.model.EventItem;

/** A tap on an event row. */
public interface EventItemClickListener {
    void onItemClick(EventItem item);
}
