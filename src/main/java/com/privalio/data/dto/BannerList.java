/*
 * Gson model of the banners under bnr_list, each with an image URL and a landing URL; Lombok
 * generates the getters.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Banners for one position.
 */
@Getter
public class BannerList {

    @SerializedName("bnr_list")
    private List<Banner> banners;

    @Getter
    public static class Banner {

        @SerializedName("Img_Url")
        private String imageUrl;

        @SerializedName("Land_Url")
        private String landingUrl;
    }
}
