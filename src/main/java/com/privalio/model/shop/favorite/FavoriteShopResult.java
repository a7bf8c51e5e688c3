/*
 * Holds the favourites screen's shop lists as Gson reads them, plus a cached flag set by whoever
 * builds the result. Each group getter swaps a null list for an empty one and stores it back in
 * the field. It then wraps that same list in a ShopGroup, so a group's setShops writes straight
 * into the result and later getter calls see it.
 */
package com.privalio.model.shop.favorite;

import com.galradex.item.FranchiseShopItem;
import com.google.gson.annotations.SerializedName;
import com.privalio.constants.ShopConstants.FavoriteType;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites screen's three lists (the shape of FavoriteShopsDto) and whether they come from a
 * kept copy rather than the answer of the back end.
 */
public class FavoriteShopResult {

    @SerializedName("favorite_list")
    private List<FranchiseShopItem> favoriteShops = new ArrayList<>();

    @SerializedName("call_list")
    private List<FranchiseShopItem> callShops = new ArrayList<>();

    @SerializedName("ord_list")
    private List<FranchiseShopItem> orderShops = new ArrayList<>();

    private boolean cached;

    /** One list of the result; setting its shops changes the result. */
    public static class ShopGroup {
        private final FavoriteType type;
        private final List<FranchiseShopItem> shops;

        ShopGroup(FavoriteType type, List<FranchiseShopItem> shops) {
            this.type = type;
            this.shops = shops;
        }

        public FavoriteType getType() {
            return type;
        }

        public List<FranchiseShopItem> getShops() {
            return shops;
        }

        public void setShops(List<FranchiseShopItem> newShops) {
            // Replaces the contents in place rather than the list, because the list is the one the
            // result holds; null leaves the group empty.
            shops.clear();
            if (newShops != null) {
                shops.addAll(newShops);
            }
        }
    }

    public ShopGroup getFavoriteGroup() {
        return new ShopGroup(FavoriteType.FAVORITE, favoriteShops = orEmpty(favoriteShops));
    }

    public ShopGroup getCallGroup() {
        return new ShopGroup(FavoriteType.CALL, callShops = orEmpty(callShops));
    }

    public ShopGroup getBaroGroup() {
        // The BARO group reads the "ord_list" shops.
        return new ShopGroup(FavoriteType.BARO, orderShops = orEmpty(orderShops));
    }

    /** The group of [type]. */
    public ShopGroup getGroup(FavoriteType type) {
        // CALL and BARO map to their own lists; FAVORITE, and any other type, falls to the
        // favourites list.
        switch (type) {
            case CALL:
                return getCallGroup();
            case BARO:
                return getBaroGroup();
            default:
                return getFavoriteGroup();
        }
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    private static List<FranchiseShopItem> orEmpty(List<FranchiseShopItem> shops) {
        return shops == null ? new ArrayList<>() : shops;
    }
}
