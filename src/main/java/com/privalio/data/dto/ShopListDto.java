/*
 * Gson model of a shop page. Each Shop carries its number, name, category and phone, plus the
 * fields the classic category pager draws. Review average and counts are numbers, while the open
 * flag and the ids stay as the server's strings.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * One page of shops from "shop/list_normal".
 */
@Getter
public class ShopListDto {

    @SerializedName("shop_list")
    private List<Shop> shops;

    @Getter
    public static class Shop {

        @SerializedName("Shop_No")
        private String shopNo;

        @SerializedName("Shop_Nm")
        private String shopName;

        @SerializedName("Ct_Cd")
        private String category;

        @SerializedName("Tel_No")
        private String telNo;

        // the category shop lists' rows (classic pager): address, reviews, logo, open, ad group

        @SerializedName("Addr")
        private String address;

        @SerializedName("Star_Pnt_Avg")
        private double reviewAverage;

        @SerializedName("Review_Cnt")
        private int reviewCount;

        @SerializedName("Review_Cnt_Ceo")
        private int ceoReplyCount;

        /**
         * The logo URL arrives split into host, path and file, and callers join the parts
         * themselves.
         */
        @SerializedName("Logo_Host")
        private String logoHost;

        @SerializedName("Logo_Path")
        private String logoPath;

        @SerializedName("Logo_File")
        private String logoFile;

        /**
         * Kept as the server's raw string; no helper here turns it into a boolean.
         */
        @SerializedName("Live_Yn_Shop")
        private String open;

        @SerializedName("Svc_No")
        private String adGroupCode;
    }
}
