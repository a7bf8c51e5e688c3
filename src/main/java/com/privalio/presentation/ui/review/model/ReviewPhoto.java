package com.privalio.presentation.ui.review.model;

import java.io.Serializable;

/** One photo of a review: its image address, handed between the review list and the photo viewer. */
public class ReviewPhoto implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String imageUrl;

    public ReviewPhoto(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return imageUrl;
    }
}
