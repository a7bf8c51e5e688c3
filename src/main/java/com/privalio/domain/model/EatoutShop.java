/*
 * Serializable shop row that Gson fills through the SerializedName keys and code builds through
 * Lombok's builder, with getters generated for every field. Every field is final except
 * totalCount, which is the only value that can change after construction.
 */
package com.privalio.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;

/**
 * A shop of a category's shop list: what its row shows (name, reviews, logo, representative menu)
 * and the ad group that placed it. A shop of no ad group ("") is listed for free.
 * The eat-out lists' cells add the delivery it offers now (fee, expected time, distance, open
 * today, in business hours, orderable, preparing), read from their JSON as it comes.
 */
@Getter
@Builder
public class EatoutShop implements Serializable {

    @SerializedName("shop_no")
    private final String shopNumber;
    @SerializedName("shop_name")
    private final String shopName;
    @SerializedName("address")
    private final String address;
    /**
     * The JSON rating key maps onto reviewAverage, which getRating narrows to float.
     */
    @SerializedName("rating")
    private final double reviewAverage;
    @SerializedName("review_count")
    private final int latestReviewCount;
    @SerializedName("comment_count")
    private final int latestCeoReplyCount;
    @SerializedName("thumbnail_url")
    private final String logoUrl;
    private final String representationMenu;
    private final boolean open;
    private final String adGroupCode;
    private final boolean adActive;
    private final boolean adHidden;

    // the eat-out lists
    @SerializedName("distance")
    private final double distance;
    /**
     * delivery_fee arrives as text rather than a number and is kept as given.
     */
    @SerializedName("delivery_fee")
    private final String deliveryFeeText;
    @SerializedName("fee_discount")
    private final boolean deliveryFeeDiscount;
    @SerializedName("expected_delivery_time")
    private final String expectedDeliveryTime;
    @SerializedName("open_today")
    private final boolean openToday;
    @SerializedName("in_business_hours")
    private final boolean inBusinessHours;
    @SerializedName("orderable")
    private final boolean orderable;
    @SerializedName("preparing")
    private final boolean preparing;
    @SerializedName("delivery_info_hidden")
    private final boolean deliveryInfoHidden;
    /** How many shops the list holds in all (set by the list, not the shop). */
    private int totalCount;

    /** The review average as a rating bar takes it. */
    public float getRating() {
        // Narrows the double for the rating bar, so 4.5 stays 4.5 and only precision beyond
        // float's is lost.
        return (float) reviewAverage;
    }

    public String getThumbnailUrl() {
        // Alias of the Lombok getter getLogoUrl; both return the thumbnail_url value.
        return logoUrl;
    }

    public boolean hasDeliveryFeeDiscount() {
        // Returns the same value as the Lombok getter isDeliveryFeeDiscount, under a has- name.
        return deliveryFeeDiscount;
    }

    public void setTotalCount(int totalCount) {
        // Sets this shop only; every shop of a page needs its own call to carry the same count.
        this.totalCount = totalCount;
    }
}
