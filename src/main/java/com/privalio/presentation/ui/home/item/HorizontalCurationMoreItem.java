/*
 * Immutable list row for the card that ends a horizontal curation row. It holds a title, the link
 * the card opens and the text its click logs. Instances come only from builder(): each setter
 * stores one value and returns the same Builder so calls can chain, and build() copies the three
 * values into the item. Any value never set stays null.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

/**
 * The "more" card closing a horizontal curation row: opens the whole curation.
 */
public class HorizontalCurationMoreItem implements ListItem {

    private final String title;
    private final String link;
    private final String logData;

    /**
     * Private, so the builder is the only way in. The values are copied here, so changing the
     * builder afterwards does not alter an item already built.
     */
    private HorizontalCurationMoreItem(Builder builder) {
        this.title = builder.title;
        this.link = builder.link;
        this.logData = builder.logData;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /** What the click logs: the curation's title unless set. */
    public String getLogData() {
        // Only null falls back to the title, so an empty logData is returned as it is and not
        // replaced.
        return logData != null ? logData : title;
    }

    public static final class Builder {
        private String title;
        private String link;
        private String logData;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setLogData(String logData) {
            this.logData = logData;
            return this;
        }

        public HorizontalCurationMoreItem build() {
            return new HorizontalCurationMoreItem(this);
        }
    }
}
