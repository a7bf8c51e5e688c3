/*
 * Gson model of the shop inside the detail answer. It is Serializable, so it can travel in a
 * Bundle or an Intent extra. Fields missing from the answer stay null, and orderable stays false.
 */
package com.privalio.api.model.menu.detail;

import com.google.gson.annotations.SerializedName;

/** The shop a menu belongs to: its id, name, category, cart key and whether it takes orders. */
public class Shop implements java.io.Serializable {

    @SerializedName("Shop_No")
    private String id;

    @SerializedName("Shop_Nm")
    private String name;

    @SerializedName("Ct_Cd")
    private String category;

    @SerializedName("Ct_Cd_Nm")
    private String categoryName;

    @SerializedName("Cart_Key")
    private String cartKey;

    /**
     * A single string as sent; it is not split into ids here.
     */
    @SerializedName("Option_Ids")
    private String optionIds;

    /**
     * False when the answer leaves it out.
     */
    @SerializedName("Orderable")
    private boolean orderable;

    public Shop() {
    }

    /**
     * Only id, name and category are set; the other fields stay null and orderable stays false.
     */
    public Shop(String id, String name, String category) {
        this.id = id;
        this.name = name;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCartKey() {
        return cartKey;
    }

    public String getOptionIds() {
        return optionIds;
    }

    public boolean isOrderable() {
        return orderable;
    }
}
