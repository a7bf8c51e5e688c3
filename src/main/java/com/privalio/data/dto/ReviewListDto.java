package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * One page of a shop's reviews.
 */
@Getter
public class ReviewListDto {

    @SerializedName("review_list")
    private List<Review> reviews;

    @Getter
    public static class Review {

        @SerializedName("Shop_Review_Seq")
        private long reviewNo;

        @SerializedName("Star_Pnt")
        private int star;

        @SerializedName("Review_Cont")
        private String contents;

        @SerializedName("Nick_Nm")
        private String nickname;
    }
}
