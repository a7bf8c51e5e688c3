/*
 * Immutable answer to an accepted order, built by OrderTask from the server's message and pay
 * link.
 */
package com.privalio.api.response.order;

/** The answer to an order: a message to show and the link that goes on with it (the pay page). */
public class OrderResult {

    private final String message;
    private final String link;
    private final boolean external;

    /**
     * OrderTask always passes false for external and an empty message when the answer has none.
     */
    public OrderResult(String message, String link, boolean external) {
        this.message = message;
        this.link = link;
        this.external = external;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    /** Whether the link opens outside the app (a browser) rather than in its web screen. */
    public boolean isExternal() {
        return external;
    }
}
