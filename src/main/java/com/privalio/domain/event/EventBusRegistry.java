/*
 * Static wrapper over the default greenrobot EventBus that checks isRegistered before register and
 * unregister. Repeated or unmatched calls from screen lifecycles therefore never reach the bus
 * twice.
 */
package com.privalio.domain.event;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: screens register while shown and receive posted events (LocationChangedEvent, ...). */
public final class EventBusRegistry {

    private EventBusRegistry() {
    }

    /** Registers [subscriber] once; a second call does nothing. */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            // Unregistering an object that was never registered is skipped rather than passed to
            // the bus.
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
