/*
 * Mutable value for one banner, built by BannerLoader from the API's banner list with the
 * description left null.
 */
package com.app.domain.banner;

/** One banner of a slide-up banner row: its image, the link a tap opens and its description. */
public class BannerItem {

    public String imageUrl;
    public String linkUrl;
    public String description;

    public BannerItem(String imageUrl, String linkUrl, String description) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.description = description;
    }
}
