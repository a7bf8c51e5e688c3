/*
 * Immutable home row with three fixed notice slots rather than a list, each holding a nested
 * Notice value. Nothing here checks the slots, so when there are fewer notices the caller decides
 * what fills the spare slots.
 */
package com.privalio.presentation.ui.home.model;

import com.privalio.presentation.model.ListItem;

/** The home's notice row: up to three notices (the first three of the back end's list). */
public class NoticeItem implements ListItem {

    private final Notice firstNotice;
    private final Notice secondNotice;
    private final Notice thirdNotice;

    public NoticeItem(Notice firstNotice, Notice secondNotice, Notice thirdNotice) {
        this.firstNotice = firstNotice;
        this.secondNotice = secondNotice;
        this.thirdNotice = thirdNotice;
    }

    public Notice getFirstNotice() {
        return firstNotice;
    }

    public Notice getSecondNotice() {
        return secondNotice;
    }

    public Notice getThirdNotice() {
        return thirdNotice;
    }

    /** One notice: its kind ("Notice", "Event"...), its title and the page it opens. */
    public static class Notice {
        /**
         * Notice overrides neither equals nor hashCode, so two notices with the same id are still
         * different objects to collections.
         */
        private final long id;
        private final String typeName;
        private final String description;
        private final String url;

        public Notice(long id, String typeName, String description, String url) {
            this.id = id;
            this.typeName = typeName;
            this.description = description;
            this.url = url;
        }

        public long getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
