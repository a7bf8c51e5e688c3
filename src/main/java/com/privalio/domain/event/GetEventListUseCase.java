/*
 * Returns the repository's Single for one event page with its threads already set. Both schedulers
 * are taken from ExecutorProvider at the moment execute is called, and nothing runs until the
 * caller subscribes.
 */
package com.privalio.domain.event;

import com.privalio.data.model.event.EventList;
import com.privalio.data.repository.EventRepository;
import com.privalio.data.repository.UserRepository;
import com.privalio.domain.executor.ExecutorProvider;

import io.reactivex.Single;

/** A page of the event list (offset, limit), fetched on the work thread and answered on the main thread. */
public class GetEventListUseCase {

    private final ExecutorProvider executors;
    private final EventRepository eventRepository;
    private final UserRepository userRepository;

    public GetEventListUseCase(ExecutorProvider executors, EventRepository eventRepository, UserRepository userRepository) {
        this.executors = executors;
        this.eventRepository = eventRepository;
        this.userRepository = userRepository;
    }

    public Single<EventList> execute(int offset, int limit) {
        // offset and limit go to the repository unchecked; for example, offset 20 with limit 20
        // asks for the second page of twenty.
        return eventRepository.getEvents(offset, limit)
                .subscribeOn(executors.workScheduler())
                .observeOn(executors.resultScheduler());
    }
}
