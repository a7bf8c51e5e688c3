/*
 * Maps one shop entry of the ranking answer, read by Gson through the SerializedName keys, and
 * answers display questions about it.
 */
package com.privalio.model.shop;

import com.google.gson.annotations.SerializedName;

/** A shop of the neighbourhood ranking: its name, photo, whether it is open, reviews and main menu. */
public class RankingShop {

    @SerializedName("Shop_No")
    private String shopNo;

    @SerializedName("Shop_Nm")
    private String shopName;

    @SerializedName("Logo_Host")
    private String thumbnailUrl;

    @SerializedName("Use_Yn_Ord")
    private String open;

    @SerializedName("Review_Avg")
    private String reviewAverage;

    /**
     * Counts missing from the answer stay 0.
     */
    @SerializedName("Review_Cnt")
    private int reviewCount;

    @SerializedName("Ceo_Reply_Cnt")
    private int ceoReplyCount;

    @SerializedName("Rep_Menu")
    private String representationMenu;

    public String getShopNo() {
        return shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** A shop is open unless the ranking says "N". */
    public boolean isOpen() {
        // A missing value counts as open; "N" or "n" counts as closed, and any other value counts
        // as open.
        return !"N".equalsIgnoreCase(open);
    }

    public boolean hasReviewAverage() {
        // Checks for an average worth showing: null, empty, "0" and "0.0" all count as none, while
        // "4.5" counts.
        return reviewAverage != null && !reviewAverage.isEmpty() && !"0".equals(reviewAverage) && !"0.0".equals(reviewAverage);
    }

    public String getReviewAverage() {
        return reviewAverage;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getCeoReplyCount() {
        return ceoReplyCount;
    }

    public boolean hasRepresentationMenu() {
        // A main menu worth showing needs a non-null, non-empty value.
        return representationMenu != null && !representationMenu.isEmpty();
    }

    public String getRepresentationMenu() {
        return representationMenu;
    }
}
