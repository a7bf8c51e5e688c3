package com.privalio.data.model.event;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Events in progress, as "info/evt" lists them.
 */
@Getter
public class EventList {

    @SerializedName("evt_list_prog")
    private List<Event> events;

    @Getter
    public static class Event {

        @SerializedName("Article_Seq")
        private String articleSeq;

        @SerializedName("Title")
        private String title;

        @SerializedName("Ref_Url")
        private String landingUrl;

        @SerializedName("Evt_Dt_E")
        private String endDate;
    }
}
