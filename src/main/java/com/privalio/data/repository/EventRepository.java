/*
 * Passes the offset and limit straight to EventApi and hands back its Single unchanged; the
 * repository keeps no state and no cache.
 */
package com.privalio.data.repository;

import com.privalio.data.model.event.EventList;
import com.privalio.data.network.EventApi;

import io.reactivex.Single;

/** The back end's events: a page of those running and of those ended. */
public class EventRepository {

    private final EventApi api;

    public EventRepository(EventApi api) {
        this.api = api;
    }

    public Single<EventList> getEvents(int offset, int limit) {
        return api.getEventList(offset, limit);
    }
}
