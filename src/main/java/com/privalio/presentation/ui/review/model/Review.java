/*
 * Mostly mutable list row. Number, shop, rating, date and text are fixed at construction. Photos
 * and owner replies are live lists that callers fill through their getters, and block reason,
 * editable and deletable are set afterwards. The derived flags come only from rating and
 * blockReason.
 */
package com.privalio.presentation.ui.review.model;

import com.app.client.ui.review.reply.CeoReplyItem;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the member's reviews as the my-reviews list shows it: the shop, the stars (0: none), date, text, photos,
 * the owner's replies, why it is blocked (0: not blocked) and whether the member may edit or delete it.
 */
public class Review implements ListItem {

    private final long reviewNo;
    private final String shopNo;
    private final String shopName;
    private final float rating;
    private final String date;
    private final String content;
    /**
     * Created empty and handed out as the same list, so code such as MyReviewActivity.toReview
     * adds photos to it directly; there is no setter.
     */
    private final List<ReviewPhoto> photos = new ArrayList<>();
    private final List<CeoReplyItem> ceoReplies = new ArrayList<>();
    private int blockReason;
    private boolean editable;
    private boolean deletable;

    public Review(long reviewNo, String shopNo, String shopName, float rating, String date, String content) {
        this.reviewNo = reviewNo;
        this.shopNo = shopNo;
        this.shopName = shopName;
        this.rating = rating;
        this.date = date;
        this.content = content;
    }

    public long getReviewNo() { return reviewNo; }
    public String getShopNo() { return shopNo; }
    public String getShopName() { return shopName; }
    public float getRating() { return rating; }
    /**
     * Only a rating above 0 counts as having stars, e.g. 0f gives false and 0.5f gives true.
     */
    public boolean hasRating() { return rating > 0; }
    public String getDate() { return date; }
    public String getContent() { return content; }
    public List<ReviewPhoto> getPhotos() { return photos; }
    public List<CeoReplyItem> getCeoReplies() { return ceoReplies; }
    public int getBlockReason() { return blockReason; }
    public boolean isEditable() { return editable; }
    public boolean isDeletable() { return deletable; }

    /** A blocked review's text is shown dimmed. */
    public boolean isAlternateContent() { return blockReason > 0; }

    /** A blocked review offers what blocking means. */
    public boolean isBlockDefinitionVisible() { return blockReason > 0; }

    /**
     * blockReason is only ever tested with > 0, so a negative value also counts as not blocked.
     */
    public void setBlockReason(int blockReason) { this.blockReason = blockReason; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public void setDeletable(boolean deletable) { this.deletable = deletable; }
}
