/*
 * Holds only the name, set once by the constructor and kept as given.
 */
package com.privalio.domain.model.shop.detail;

/** An eat-out shop as its page's header shows it. */
public class Shop {
    private final String name;

    public Shop(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
