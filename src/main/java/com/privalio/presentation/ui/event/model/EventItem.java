/*
 * Turns one EventList.Event into an immutable row value. of() joins the image parts into one URL
 * and the two dates into a period text, and the ended flag records which of the two lists the
 * event came from.
 */
package com.privalio.presentation.ui.event.model;

import com.privalio.data.model.event.EventList;
import com.privalio.presentation.model.ListItem;
import com.privalio.util.StringUtils;

/** One event of the event list: its banner, its period and the page it opens. */
public class EventItem implements ListItem {

    private final String id;
    private final String url;
    private final String imageUrl;
    private final String terms;
    /**
     * Set by the presenter: false for running events, true for ended ones.
     */
    private final boolean ended;

    public EventItem(String id, String url, String imageUrl, String terms, boolean ended) {
        this.id = id;
        this.url = url;
        this.imageUrl = imageUrl;
        this.terms = terms;
        this.ended = ended;
    }

    /** The list's row of [event]; its banner is on the image host ("http://" host, folder, file), its terms the period. */
    public static EventItem of(EventList.Event event, boolean ended) {
        // An empty host or file gives an empty URL; otherwise host, path (null becomes empty) and
        // file are joined with no separator added.
        String imageUrl = StringUtils.isAnyEmpty(event.getImageHost(), event.getImageFile()) ? ""
                : "http://" + event.getImageHost() + StringUtils.nullToEmpty(event.getImagePath()) + event.getImageFile();
        String terms = StringUtils.nullToEmpty(event.getBeginDate()) + " ~ " + StringUtils.nullToEmpty(event.getEndDate());
        return new EventItem(event.getArticleSeq(), event.getLandingUrl(), imageUrl, terms, ended);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTerms() {
        return terms;
    }

    public boolean isEnded() {
        return ended;
    }
}
