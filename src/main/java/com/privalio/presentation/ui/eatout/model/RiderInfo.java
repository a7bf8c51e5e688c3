/*
 * Immutable holder of a rider's name, photo URL and message, as RiderInfoMapper builds it.
 */
package com.privalio.presentation.ui.eatout.model;

/** The rider of a delivery: name, photo and the message the rider left (may be empty). */
public class RiderInfo {
    private final String riderName;
    private final String photoUrl;
    private final String infoMessage;

    public RiderInfo(String riderName, String photoUrl, String infoMessage) {
        this.riderName = riderName;
        this.photoUrl = photoUrl;
        this.infoMessage = infoMessage;
    }

    public String getRiderName() {
        return riderName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public boolean hasInfoMessage() {
        // A null message, or one made only of whitespace such as three spaces, counts as none.
        return infoMessage != null && !infoMessage.trim().isEmpty();
    }
}
