/*
 * Gson wrapper, extending JsonTemplate, that reads the "custom_list" JSON array into a list of
 * RandomMenuItem. getMenuList returns null when that key is absent.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;
import com.galradex.json.JsonTemplate;

import java.util.List;

public class RandomMenuList extends JsonTemplate {
    @SerializedName("custom_list")
    private List<RandomMenuItem> menuList;

    public List<RandomMenuItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<RandomMenuItem> menuList) {
        this.menuList = menuList;
    }
}
