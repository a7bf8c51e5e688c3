/*
 * Holds one received push for the notice box, with its fields fixed at construction. It mirrors
 * PushPayload's fields but is public to code outside the push package.
 */
package com.privalio.notice;

/**
 * A received push kept for the notice box: its id, title, message and landing link.
 */
public class PushNotice {

    private final int id;
    private final String title;
    private final String message;
    private final String link;

    public PushNotice(int id, String title, String message, String link) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }
}
