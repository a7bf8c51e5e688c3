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
    }
}
