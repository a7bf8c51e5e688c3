/*
 * Gson model of one menu of a shop. The list getters never return null, and the nutrition check
 * treats an empty URL as none. Flags the answer leaves out stay false.
 */
package com.privalio.api.model.menu.detail.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One menu of a shop: name, description, photos, option groups, nutrition page and its flags. */
public class Menu2 implements java.io.Serializable {

    /**
     * Compared by equals against the id passed to MenuResponse.getMenu.
     */
    @SerializedName("Shop_Food_Seq")
    private String id;

    @SerializedName("Food_Nm")
    private String name;

    @SerializedName("Food_Cont")
    private String description;

    @SerializedName("Menu_Img")
    private List<MenuImage> images;

    /**
     * Each entry is an option group (MenuOption) holding priced choices, not a single price.
     */
    @SerializedName("Food_Price")
    private List<MenuOption> options;

    @SerializedName("Nutrition_Url")
    private String nutritionUrl;

    @SerializedName("Adult_Yn")
    private boolean adultOnly;

    @SerializedName("Soldout_Yn")
    private boolean soldOut;

    /** How an eat-out menu is prepared (see the eat-out menu screen's CookType); none for the others. */
    @SerializedName("Cook_Ty_Cd")
    private String cookType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<MenuImage> getImages() {
        // A new empty list on every call when absent, so adding to it changes nothing.
        return images != null ? images : new ArrayList<>();
    }

    public List<MenuOption> getOptions() {
        return options != null ? options : new ArrayList<>();
    }

    public String getNutritionUrl() {
        return nutritionUrl;
    }

    public boolean hasNutritionInfo() {
        // Both null and "" mean no nutrition page, while a string of spaces counts as one.
        return nutritionUrl != null && !nutritionUrl.isEmpty();
    }

    public boolean isAdultOnly() {
        return adultOnly;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public String getCookType() {
        // Null when the answer has no Cook_Ty_Cd.
        return cookType;
    }
}
