/*
 * Gson fills two lists from one answer, the events in progress and the ended ones, each made of
 * Event objects whose fields stay as the server sends them. Lombok's @Getter on both classes
 * generates the getters, and either list stays null when its key is missing.
 */
package com.privalio.data.model.event;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Events in progress and ended, as "info/evt" lists them (a page of each: offset, limit).
 */
@Getter
public class EventList {

    /**
     * The in-progress list; its getter is getEvents, named after the field and not after the key.
     */
    @SerializedName("evt_list_prog")
    private List<Event> events;

    /** The events that have ended (the list's "show ended events"). */
    @SerializedName("evt_list_end")
    private List<Event> endedEvents;

    /**
     * The dates stay the server's strings; nothing here parses them or checks their order.
     */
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

        @SerializedName("Evt_Dt_B")
        private String beginDate;

        /** The banner image: host, folder and file. */
        @SerializedName("Att_Host")
        private String imageHost;

        @SerializedName("Att_Path")
        private String imagePath;

        @SerializedName("Att_File")
        private String imageFile;
    }
}
