/*
 * Gson or the constructor fills four values about a shop's bottom bar, and the getters return them
 * unchanged. Three are the server's strings, and only cartUnavailable is a primitive boolean,
 * which reads as false when its key is missing.
 */
package com.privalio.data.remote.model.shop;

import com.google.gson.annotations.SerializedName;

/** A shop as its page's bottom bar (ShopDetailBottomView) reads it: the bar, the channel and the cart. */
public class Shop {

    @SerializedName("Show_Bottom_Bar_Yn")
    private String showBottomBar;

    @SerializedName("Serv_Cd")
    private String serviceChannel;

    /**
     * cartEnabled and cartUnavailable come from separate keys, and nothing here reconciles them.
     */
    @SerializedName("Cart_Yn")
    private String cartEnabled;

    @SerializedName("Cart_Unavailable")
    private boolean cartUnavailable;

    public Shop(String showBottomBar, String serviceChannel, String cartEnabled, boolean cartUnavailable) {
        this.showBottomBar = showBottomBar;
        this.serviceChannel = serviceChannel;
        this.cartEnabled = cartEnabled;
        this.cartUnavailable = cartUnavailable;
    }

    public String getShowBottomBar() {
        return showBottomBar;
    }

    public String getServiceChannel() {
        return serviceChannel;
    }

    public String getCartEnabled() {
        return cartEnabled;
    }

    public boolean isCartUnavailable() {
        return cartUnavailable;
    }
}
