package com.app.domain.order;

/** Posted on the app's EventBus when an order of the member changed (placed, cancelled): my page reads its orders again. */
public class OrderChangedEvent {

    public final String orderNumber;

    public OrderChangedEvent(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
