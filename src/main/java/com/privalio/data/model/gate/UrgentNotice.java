/*
 * Gson reads the notice's title, text and the two bounds of its window; Lombok generates the
 * getters.
 */
package com.privalio.data.model.gate;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Notice the gate shows before the app opens (e.g. maintenance), for its time window.
 */
@Getter
public class UrgentNotice {

    @SerializedName("Title")
    private String title;

    @SerializedName("Content")
    private String content;

    /**
     * Both bounds stay the numbers the server sent, with no conversion, and a missing bound reads
     * as 0.
     */
    @SerializedName("Unix_Tm_S")
    private long startTime;

    @SerializedName("Unix_Tm_E")
    private long endTime;
}
