/*
 * Groups a shop's review data: a list of review items, a summary info object, the current user's
 * own review and a list of review images, each a plain field with a getter and setter and no
 * checks.
 */
package com.galradex.json.shopdetail;

import com.galradex.json.JsonTemplate;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class Shop_review extends JsonTemplate implements Serializable {

    private List<Review_Item> review_list;
    private Review_info review_info;
    private My_review my_review;
    private List<ReviewImageItem> review_img_list;

    public List<Review_Item> getReview_list() {
        return review_list;
    }

    public Review_info getReview_info() {
        return review_info;
    }

    public My_review getMy_review() {
        return my_review;
    }

    public void setReview_list(List<Review_Item> review_list) {
        this.review_list = review_list;
    }

    public void setReview_info(Review_info review_info) {
        this.review_info = review_info;
    }

    public void setMy_review(My_review my_review) {
        this.my_review = my_review;
    }

    public List<ReviewImageItem> getReview_img_list() {
        return review_img_list;
    }

    /**
     * Assigns the caller's list directly, so the field shares that list rather than holding a
     * copy.
     */
    public void setReview_img_list(List<ReviewImageItem> reviewImageItem) {
        this.review_img_list = reviewImageItem;
    }
}
