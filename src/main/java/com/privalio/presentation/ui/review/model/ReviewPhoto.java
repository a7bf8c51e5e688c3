/*
 * Immutable photo value holding one string, which three getters return unchanged. Equality and the
 * hash use only that string.
 */
package com.privalio.presentation.ui.review.model;

import com.privalio.presentation.model.ListItem;

import java.io.Serializable;

/** A photo of a review (or one chosen for a review being written): where its image is. */
public class ReviewPhoto implements ListItem, Serializable {

    private final String url;

    public ReviewPhoto(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return url;
    }

    /** The image to show: a web address, or a file path for a photo chosen on the device. */
    public String getImage() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReviewPhoto)) {
            return false;
        }
        String otherUrl = ((ReviewPhoto) other).url;
        // Photos with equal strings are equal, and two null strings count as equal too. This
        // agrees with hashCode, which maps null to 0.
        return url == null ? otherUrl == null : url.equals(otherUrl);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
