/*
 * Gson model of a page of reviews: each review carries its star count, text, writer and shop, plus
 * optional photos whose URL is built from three parts.
 */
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

        /**
         * Star_Pnt is read as a whole number of stars.
         */
        @SerializedName("Star_Pnt")
        private int star;

        @SerializedName("Review_Cont")
        private String contents;

        @SerializedName("Nick_Nm")
        private String nickname;

        /**
         * The shop number stays a string here, just as in ShopListDto.Shop.
         */
        @SerializedName("Shop_No")
        private String shopNo;

        @SerializedName("Shop_Nm")
        private String shopName;

        @SerializedName("Reg_Id")
        private String writerId;

        @SerializedName("Reg_Dt")
        private String date;

        /**
         * Stays null when the review has no photo list, so callers must check it before iterating.
         */
        @SerializedName("Review_Img_List")
        private List<Image> images;
    }

    /** A photo of a review: host, path and file of its image. */
    @Getter
    public static class Image {

        @SerializedName("Review_Img_Host")
        private String host;

        @SerializedName("Review_Img_Path")
        private String path;

        @SerializedName("Review_Img_File")
        private String file;

        public String getUrl() {
            return "http://" + host + path + file;
        }
    }
}
