/*
 * Immutable carrier of a push's payload string for the event bus, kept exactly as received.
 */
package com.privalio.domain.event;

/** Posted when a push tells of a change in an order's delivery; [payload] is the push's data (its order number). */
public class DeliveryEvent {

    private final String payload;

    public DeliveryEvent(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
