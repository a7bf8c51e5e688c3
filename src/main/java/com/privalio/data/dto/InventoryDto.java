/*
 * Gson model of the main screen's banner slots, each with a string id and a title; Lombok
 * generates the getters.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Inventories (banner slots) of the main screen.
 */
@Getter
public class InventoryDto {

    @SerializedName("inventories")
    private List<Item> inventories;

    @Getter
    public static class Item {

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;
    }
}
