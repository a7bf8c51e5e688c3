/*
 * Gson model of the main screen's category list, where each item carries an id and a title as
 * strings; Lombok generates the getters.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Shop categories of the main screen.
 */
@Getter
public class CategoriesDto {

    @SerializedName("categories")
    private List<Item> categories;

    @Getter
    public static class Item {

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;
    }
}
