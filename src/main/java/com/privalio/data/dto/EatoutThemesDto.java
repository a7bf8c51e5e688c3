/*
 * Gson model of the eat-out tabs: each theme has a code and a display name, and deliverable
 * reports whether riders reach the address asked about.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The eat-out lists' themes (their tabs) and whether riders deliver to the address asked about. */
public class EatoutThemesDto {

    /**
     * If the key is absent, themes stays null and deliverable stays false.
     */
    @SerializedName("themes") private List<Theme> themes;
    @SerializedName("deliverable") private boolean deliverable;

    public List<Theme> getThemes() { return themes; }
    public boolean isDeliverable() { return deliverable; }

    public static class Theme {
        @SerializedName("code") private String code;
        @SerializedName("name") private String name;

        public String getCode() { return code; }
        public String getName() { return name; }
    }
}
