package com.privalio.widget;

/** What a banner does when the list under it scrolls: its pending action runs when the current slide animation ends. */
public interface ScrollChangeListener {
}
