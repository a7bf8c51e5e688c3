/*
 * Holds a shop's hygiene level and validity dates as text. Each starts as an empty string, so an
 * instance whose values are never filled answers empty text rather than null.
 */
package com.privalio.model.shop.detail.header.sanitation;

import java.io.Serializable;

/**
 * A shop's hygiene rating as the shop detail header shows it: the level and the period it is
 * valid for.
 */
public class SanitationInfo implements Serializable {
    private String level = "";
    private String startDate = "";
    private String endDate = "";

    public String getLevel() {
        return level;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
