/*
 * Immutable row for the link under a vertical curation: the text shown, the link it opens and the
 * text its click logs. Unlike the horizontal card, getLogData has no fallback, so a null logData
 * stays null.
 */
package com.privalio.presentation.ui.home.item;

import com.privalio.presentation.model.ListItem;

/**
 * The "more" row under a vertical curation: its text and the curation's link.
 */
public class VerticalCurationMoreItem implements ListItem {

    private final String moreText;
    private final String link;
    private final String logData;

    public VerticalCurationMoreItem(String moreText, String link, String logData) {
        this.moreText = moreText;
        this.link = link;
        this.logData = logData;
    }

    public String getMoreText() {
        return moreText;
    }

    public String getLink() {
        return link;
    }

    public String getLogData() {
        return logData;
    }
}
