/*
 * Immutable order assembled through Builder. OrderTask posts only the body, and the delivery info
 * travels alongside it.
 */
package com.privalio.api.request.order;

import com.privalio.domain.cart.DeliveryInfo;

/** The classic cart's order: its JSON (CartDatabase.getOrderJson) and where it is delivered. */
public class OrderRequest {

    private final String body;
    private final DeliveryInfo deliveryInfo;

    /**
     * Copies the builder's fields at build time, so changing the builder afterwards does not touch
     * a built request; fields never set stay null.
     */
    private OrderRequest(Builder builder) {
        this.body = builder.body;
        this.deliveryInfo = builder.deliveryInfo;
    }

    public String getBody() {
        return body;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public static class Builder {
        private String body;
        private DeliveryInfo deliveryInfo;

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setDeliveryInfo(DeliveryInfo deliveryInfo) {
            this.deliveryInfo = deliveryInfo;
            return this;
        }

        public OrderRequest build() {
            return new OrderRequest(this);
        }
    }
}
