/*
 * Immutable banner value that also implements the widget's banner type, so a carousel can take it
 * directly. Only getImageUrl comes from that type; the other getters are extra. It shares its
 * simple name with that type, which is why the interface is written fully qualified.
 */
package com.privalio.presentation.ui.home.model;

/** A sub banner of the home (advertisers'): its id, image, link and the tracking code its clicks report. */
public class BannerItem implements com.privalio.presentation.widget.BannerItem {

    private final String bannerId;
    private final String imageUrl;
    private final String linkUrl;
    private final String trackingCode;

    public BannerItem(String bannerId, String imageUrl, String linkUrl, String trackingCode) {
        this.bannerId = bannerId;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.trackingCode = trackingCode;
    }

    public String getBannerId() {
        return bannerId;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTrackingCode() {
        return trackingCode;
    }
}
