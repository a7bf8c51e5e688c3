/*
 * Immutable value for the shop a classic cart belongs to, set once in the constructor and read
 * through plain getters.
 */
package com.privalio.domain.cart;

/** The classic cart's shop: who the order goes to, its name, minimum order and service channel. */
public class CartResponse {

    private final long shopId;
    private final String shopName;
    private final int minOrderPrice;
    private final String serviceChannel;

    public CartResponse(long shopId, String shopName, int minOrderPrice, String serviceChannel) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.minOrderPrice = minOrderPrice;
        this.serviceChannel = serviceChannel;
    }

    public long getShopId() {
        return shopId;
    }

    /** The shop's number as the server's cart lists it (ActivityServices' items). */
    public int getShopSeq() {
        // Narrows the long shop id with a plain cast, so the int equals the id only while the id
        // fits in 32 bits; for example, 1042L gives 1042.
        return (int) shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getMinOrderPrice() {
        return minOrderPrice;
    }

    public String getServiceChannel() {
        return serviceChannel;
    }
}
