/*
 * Gson model of the main screen's latest notices, each with a string id and a title; Lombok
 * generates the getters.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Latest notices of the main screen.
 */
@Getter
public class NoticeSummaryDto {

    @SerializedName("notices")
    private List<Item> notices;

    @Getter
    public static class Item {

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;
    }
}
