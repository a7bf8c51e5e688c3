/*
 * Holds a parsed push's id, title, message and link, all fixed at construction; PushParser builds
 * it from the extras of a broadcast intent.
 */
package com.privalio.gcm;

/**
 * What an Appboy push carries: its notification id, title, message and landing link.
 */
class PushPayload {

    private final int id;
    private final String title;
    private final String message;
    private final String link;

    PushPayload(int id, String title, String message, String link) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.link = link;
    }

    int getId() {
        return id;
    }

    String getTitle() {
        return title;
    }

    String getMessage() {
        return message;
    }

    String getLink() {
        return link;
    }
}
