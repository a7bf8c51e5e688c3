package com.privalio.domain.event;

/** A delivery's news from a push (its payload), posted on the event bus for the tracking screen. */
public class DeliveryEvent {

    private final String payload;

    public DeliveryEvent(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
