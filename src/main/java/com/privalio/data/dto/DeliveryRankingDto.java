/*
 * Gson model that reuses ShopListDto.Shop rows for the popular shops near an address.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Popular shops around the address.
 */
@Getter
public class DeliveryRankingDto {

    @SerializedName("shops")
    private List<ShopListDto.Shop> shops;
}
