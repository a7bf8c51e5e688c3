/*
 * A serializable model of one review that can also be used directly as a RecyclerView item. Most
 * text fields start as empty strings and both lists start empty. The six-argument constructor
 * fills only the identity, rating, date and text. Photos and owner replies come in through their
 * setters, and the helpful state through setHelpful.
 */
package com.privalio.presentation.ui.shop.detail.contents.review.model;

import com.privalio.constants.Codes;
import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.widget.recyclerview.item.RecyclerItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One review of the shop's review tab: its writer (a member or the owner), rating, text, photos,
 * owner replies, helpful count and state (deleted, blinded, blocked, restricted).
 */
public class Review implements RecyclerItem, Serializable {
    private String reviewNo = "";
    private String memberNo = "";
    private String nickname = "";
    private String userPhotoUrl = "";
    private String writerType = Codes.WriterType.MEMBER.getCode();
    private String profileOpenStatus = "";
    private String date = "";
    private String content = "";
    private float rating;
    private int helpfulCount;
    private boolean helpfulChecked;
    /**
     * No constructor or setter here changes the four state flags, so they stay false on reviews
     * built here, which keeps isDisplayable true for them.
     */
    private boolean deleted;
    private boolean blinded;
    private boolean blocked;
    private boolean restricted;
    private List<ReviewPhoto> photos = new ArrayList<>();
    private List<CeoReply> ceoReplies = new ArrayList<>();

    public Review() {
    }

    /**
     * Passing null here overrides the empty-string defaults, so the matching getters then return
     * null.
     */
    public Review(String reviewNo, String memberNo, String nickname, float rating, String date, String content) {
        this.reviewNo = reviewNo;
        this.memberNo = memberNo;
        this.nickname = nickname;
        this.rating = rating;
        this.date = date;
        this.content = content;
    }

    public String getReviewNo() { return reviewNo; }
    public String getMemberNo() { return memberNo; }
    public String getNickname() { return nickname; }
    public String getUserPhotoUrl() { return userPhotoUrl; }
    public String getWriterType() { return writerType; }
    public String getProfileOpenStatus() { return profileOpenStatus; }
    public String getDate() { return date; }
    public String getContent() { return content; }
    public float getRating() { return rating; }
    public int getHelpfulCount() { return helpfulCount; }
    public boolean isHelpfulChecked() { return helpfulChecked; }
    public boolean isDeleted() { return deleted; }
    public boolean isBlinded() { return blinded; }
    public boolean isBlocked() { return blocked; }
    public boolean isRestricted() { return restricted; }
    /** A review whose text and photos may be shown: not deleted, blinded, blocked or restricted. */
    public boolean isDisplayable() { return !deleted && !blinded && !blocked && !restricted; }
    public List<ReviewPhoto> getPhotos() { return photos; }
    public List<CeoReply> getCeoReplies() { return ceoReplies; }

    /**
     * Null becomes a new empty list, so getPhotos and getCeoReplies stay non-null after either
     * setter.
     */
    public void setPhotos(List<ReviewPhoto> photos) { this.photos = photos != null ? photos : new ArrayList<ReviewPhoto>(); }
    public void setCeoReplies(List<CeoReply> ceoReplies) { this.ceoReplies = ceoReplies != null ? ceoReplies : new ArrayList<CeoReply>(); }
    /**
     * Sets the flag and count in one call. The caller supplies the new count, since nothing here
     * adds or subtracts; for example, setHelpful(true, 5) after a tap on a review that had 4.
     */
    public void setHelpful(boolean checked, int count) { this.helpfulChecked = checked; this.helpfulCount = count; }
}
