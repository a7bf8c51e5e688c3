/*
 * Immutable record of one cart change for analytics, filled in through Builder or its subclass and
 * read by AnalyticsTracker, which copies each getter into an event's parameters. The builder
 * collects values in mutable fields, and build() snapshots them. One builder can therefore make
 * several events, and later changes to it never reach events already built.
 */
package com.privalio.analytics.event.cart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What an analytics event tells of a menu put in or taken from the cart: the menu's name, its
 * price and quantity, the shop's category and the options chosen. An empty event tells only that
 * something happened.
 */
public class AnalyticsEvent {

    private final String name;
    private final int price;
    private final int quantity;
    private final String categoryId;
    private final List<String> optionIds;

    public AnalyticsEvent() {
        // Passes an empty list rather than null, because the main constructor copies optionIds and
        // would fail on null.
        this(null, 0, 0, null, Collections.<String>emptyList());
    }

    /**
     * Package-private, so code outside this package gets events only from a Builder or the empty
     * constructor; optionIds must not be null.
     */
    AnalyticsEvent(String name, int price, int quantity, String categoryId, List<String> optionIds) {
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.categoryId = categoryId;
        // Copying and then wrapping makes the list read-only and detached from the builder's list,
        // so later addOptionId calls do not change this event.
        this.optionIds = Collections.unmodifiableList(new ArrayList<>(optionIds));
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<String> getOptionIds() {
        return optionIds;
    }

    /** Builds an event (menu screen's names). */
    public static class Builder {
        String name;
        int price;
        int quantity;
        String categoryId;
        /**
         * Duplicates and nulls are kept, in the order they were added.
         */
        final List<String> optionIds = new ArrayList<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPrice(int price) {
            this.price = price;
            return this;
        }

        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder addOptionId(String optionId) {
            optionIds.add(optionId);
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(name, price, quantity, categoryId, optionIds);
        }
    }

    /** Builds an event (cart screen's names). */
    public static class AnalyticsEventBuilder extends Builder {

        /**
         * Returns the subclass type, but the inherited setters return Builder, so setMenuName must
         * come before them in a call chain.
         */
        public AnalyticsEventBuilder setMenuName(String menuName) {
            setName(menuName);
            return this;
        }
    }
}
