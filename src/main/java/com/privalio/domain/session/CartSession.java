/*
 * Single process-wide holder whose value starts null, with all access synchronized on the
 * instance. hasValue is false for both null and empty. The value lasts until setValue replaces it
 * or the process ends.
 */
package com.privalio.domain.session;

/**
 * The cart's order session number for this run of the app: set when the first order of the run
 * goes out, then sent with each order (CartDatabase.getOrderJson's cart_session).
 */
public final class CartSession {

    private static final CartSession INSTANCE = new CartSession();

    private String value;

    public static CartSession getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasValue() {
        return value != null && !value.isEmpty();
    }

    public synchronized String getValue() {
        return value;
    }

    public synchronized void setValue(String value) {
        this.value = value;
    }
}
