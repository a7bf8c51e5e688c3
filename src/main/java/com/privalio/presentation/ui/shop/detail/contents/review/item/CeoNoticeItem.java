/*
 * Immutable data for the owner's notice row: a date and text kept as given, plus a list of photos.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.item;

import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.util.Collections;
import java.util.List;

/** The shop owner's notice at the top of the review tab, with its date and photos. */
public class CeoNoticeItem implements RecyclerItem {
    private final String date;
    private final String content;
    private final List<ReviewPhoto> photos;

    public CeoNoticeItem(String date, String content, List<ReviewPhoto> photos) {
        this.date = date;
        this.content = content;
        // Null becomes an empty list, so hasPhotos returns false and getPhotos can be iterated
        // without a check.
        this.photos = photos != null ? photos : Collections.<ReviewPhoto>emptyList();
    }

    public String getDate() { return date; }
    public String getContent() { return content; }
    public boolean hasPhotos() { return !photos.isEmpty(); }
    public List<ReviewPhoto> getPhotos() { return photos; }
}
