/*
 * A plain Serializable holder of a year and a title, both kept as strings.
 */
package com.privalio.data.model.shop.detail.award;

import java.io.Serializable;

/** One entry of a shop's award history: the year and the award's name. */
public class AwardItem implements Serializable {
    /**
     * Both fields start empty, so an item built with no arguments never holds null; the
     * two-argument constructor stores whatever it is given, including null.
     */
    private String year = "";
    private String title = "";

    public AwardItem() {
    }

    public AwardItem(String year, String title) {
        this.year = year;
        this.title = title;
    }

    public String getYear() { return year; }
    public String getTitle() { return title; }
}
