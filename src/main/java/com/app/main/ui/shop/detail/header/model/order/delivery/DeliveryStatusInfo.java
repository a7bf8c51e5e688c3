/*
 * Carries one immutable reason an order cannot be taken now: a status code with the title and
 * message a dialog shows for it.
 */
package com.app.main.ui.shop.detail.header.model.order.delivery;

/** Why the shop cannot take an order now (closed, out of hours, out of the delivery area), as a dialog says it. */
public class DeliveryStatusInfo {
    public final int status;
    public final String title;
    public final String message;

    public DeliveryStatusInfo(int status, String title, String message) {
        this.status = status;
        this.title = title;
        this.message = message;
    }
}
