/*
 * Holds no state: every call works on the list of chosen photos it is given. From that list it
 * decides whether another photo may be added, builds the row with or without the add tile, and
 * turns the photos into images to send.
 */
package com.privalio.presentation.ui.reviewwrite.write;

import com.privalio.domain.ReviewImage;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.ui.reviewwrite.model.PhotoSelectorItem;
import com.privalio.presentation.ui.reviewwrite.register.EatoutTracker;

import java.util.ArrayList;
import java.util.List;

/** The photo row's items and the photos to upload, worked out from the chosen photos. */
public class ReviewWriteModel {

    public boolean canAddPhoto(List<ReviewPhoto> photos) {
        // Uses the review's photo limit, so at 4 of 5 photos the add tile stays and at 5 it goes.
        return photos.size() < EatoutTracker.MAX_PHOTO_COUNT;
    }

    /** The add tile first (while another photo may be added), then the photos. */
    public List<ListItem> rowItems(List<ReviewPhoto> photos) {
        List<ListItem> items = new ArrayList<>();
        if (canAddPhoto(photos)) {
            items.add(new PhotoSelectorItem());
        }
        items.addAll(photos);
        return items;
    }

    public List<ReviewImage> toImages(List<? extends ListItem> photos) {
        List<ReviewImage> images = new ArrayList<>();
        for (ListItem item : photos) {
            // Tiles in the list are skipped; only photos become images, in the same order.
            if (item instanceof ReviewPhoto) {
                images.add(new ReviewImage(((ReviewPhoto) item).getImage()));
            }
        }
        return images;
    }
}
