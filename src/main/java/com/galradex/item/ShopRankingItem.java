/*
 * Holds one ranked shop parsed by Gson: identity, category and address, an overall score with its
 * separate call, re-call, valid-call, star and review scores, a distance, and a rank.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;

public class ShopRankingItem {

    @SerializedName("Shop_No") public String shopNo;
    @SerializedName("Shop_Nm") public String shopName;
    @SerializedName("Ct_Cd") public String category;
    @SerializedName("Addr") public String address;
    /**
     * Every score is a float; an absent key leaves 0.
     */
    @SerializedName("Score") public float score;
    @SerializedName("Score_Call") public float scoreCall;
    @SerializedName("Score_Re_Call") public float scoreReCall;
    @SerializedName("Score_Valid_Call") public float scoreValidCall;
    @SerializedName("Score_Star_Pnt") public float scoreStar;
    @SerializedName("Score_Review") public float scoreReview;
    @SerializedName("Distance") public float distance;
    /**
     * Rank is kept as a string, not a number.
     */
    @SerializedName("Rank") public String rank;

}
