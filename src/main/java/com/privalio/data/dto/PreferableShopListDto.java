/*
 * Gson model of the same three lists as FavoriteShopsDto, but with ShopListDto.Shop rows; a list
 * that is absent from the answer stays null here.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * The member's favourite, called and ordered shops.
 */
@Getter
public class PreferableShopListDto {

    @SerializedName("favorite_list")
    private List<ShopListDto.Shop> favoriteShops;

    @SerializedName("call_list")
    private List<ShopListDto.Shop> callShops;

    @SerializedName("ord_list")
    private List<ShopListDto.Shop> orderShops;
}
