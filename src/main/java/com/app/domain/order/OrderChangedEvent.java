/*
 * Event object carrying the changed order's number, fixed at construction.
 */
package com.app.domain.order;

/** An order of the member changed (placed, cancelled), as my page hears it on the app's EventBus: it reads its orders again. */
public class OrderChangedEvent {

    public final String orderNumber;

    public OrderChangedEvent(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
