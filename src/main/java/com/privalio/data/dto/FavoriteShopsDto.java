/*
 * Gson model of the three shop lists of the favourites screen. Each list starts out empty, so a
 * key missing from the answer leaves an empty list, but an explicit JSON null sets that list to
 * null.
 */
package com.privalio.data.dto;

import com.galradex.item.FranchiseShopItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** mem/preferableshop as the classic favourites screen reads it: liked, called and ordered shops. */
public class FavoriteShopsDto {

    @SerializedName("favorite_list")
    public List<FranchiseShopItem> favoriteShops = new ArrayList<>();

    @SerializedName("call_list")
    public List<FranchiseShopItem> callShops = new ArrayList<>();

    @SerializedName("ord_list")
    public List<FranchiseShopItem> orderShops = new ArrayList<>();
}
