/*
 * Gson model of one priced choice, with the prices kept as the strings sent.
 */
package com.privalio.api.model.menu.detail.item;

import com.google.gson.annotations.SerializedName;

/** One choice of an option group, with its price. */
public class MenuOption2 implements java.io.Serializable {

    @SerializedName("Food_Price_Nm")
    private String name;

    /**
     * Not parsed here, so any arithmetic needs a conversion first.
     */
    @SerializedName("Food_Price")
    private String price;

    /** The price before a discount; none when there is no discount. */
    @SerializedName("Org_Price")
    private String originalPrice;

    /**
     * False when the answer leaves it out.
     */
    @SerializedName("Soldout_Yn")
    private boolean soldOut;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public boolean isSoldOut() {
        return soldOut;
    }
}
