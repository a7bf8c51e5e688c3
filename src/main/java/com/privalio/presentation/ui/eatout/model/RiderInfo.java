package com.privalio.presentation.ui.eatout.model;

/** The rider bringing the order: name, photo and a message for the member. */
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
        return infoMessage != null && !infoMessage.isEmpty();
    }
}
