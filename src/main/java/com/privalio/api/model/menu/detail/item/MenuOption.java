/*
 * Gson model of an option group, with its selection limits and its choices. Limits the answer
 * leaves out are 0, and the choice list is never null through its getter.
 */
package com.privalio.api.model.menu.detail.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A group of choices of a menu (size, extras): how many must be chosen and the choices. */
public class MenuOption implements java.io.Serializable {

    @SerializedName("Shop_Food_Price_Grp_Nm")
    private String name;

    /**
     * 0 when absent, so no choice from the group is required.
     */
    @SerializedName("Min_Sel")
    private int minCount;

    /** How many of the group's choices may be taken; 1 makes it a single choice, 0 no limit. */
    @SerializedName("Max_Sel")
    private int maxCount;

    /** "Y": the group's choices are the menu's own prices (its sizes), not extras added to it. */
    @SerializedName("Def_Price_Yn")
    private String basePrice;

    /**
     * The choices; getOptions returns a new empty list when they are absent.
     */
    @SerializedName("Food_Price_List")
    private List<MenuOption2> options;

    public String getName() {
        return name;
    }

    public int getMinCount() {
        return minCount;
    }

    public List<MenuOption2> getOptions() {
        return options != null ? options : new ArrayList<>();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isBasePrice() {
        // Only exactly "Y" counts; null, "N" or "y" give false.
        return "Y".equals(basePrice);
    }
}
