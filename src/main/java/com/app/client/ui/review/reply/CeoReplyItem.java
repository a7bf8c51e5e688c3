/*
 * Plain mutable holder for one shop-owner reply that the reply list shows, with no constructor
 * logic.
 */
package com.app.client.ui.review.reply;

/** The shop owner's reply to a review. */
public class CeoReplyItem {

    public long reviewId;
    public String profileImageUrl;
    public String nickname;
    public String date;
    public String content;
    public boolean locked;
    public boolean hasBlockReason;
}
