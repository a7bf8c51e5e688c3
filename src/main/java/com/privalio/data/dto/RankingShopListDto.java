/*
 * Gson model of a ranking page; getShops keeps the server's order and returns null when shop_list
 * is missing.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;
import com.privalio.model.shop.RankingShop;

import java.util.List;

/** One page of the neighbourhood ranking from "shop/list_ranking". */
public class RankingShopListDto {

    @SerializedName("shop_list")
    private List<RankingShop> shops;

    public List<RankingShop> getShops() {
        return shops;
    }
}
