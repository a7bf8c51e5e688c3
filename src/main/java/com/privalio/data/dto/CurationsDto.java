/*
 * Gson model of the main screen's curation list; ids arrive as strings here, whereas the detail
 * request takes a long id.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Curations of the main screen.
 */
@Getter
public class CurationsDto {

    @SerializedName("curations")
    private List<Item> curations;

    @Getter
    public static class Item {

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;
    }
}
