/*
 * Gson-filled holder of a notice's title, content, icon URL and background colour, with read-only
 * getters and an isEmpty check.
 */
package com.privalio.domain.model;

import com.google.gson.annotations.SerializedName;

/** The eat-out delivery's notice of the moment (riders' hours and the like), shown in the lists' snackbar. */
public class EatoutSnackbarData {

    @SerializedName("title") private String title;
    @SerializedName("content") private String content;
    @SerializedName("icon_url") private String iconUrl;
    @SerializedName("background_color") private String backgroundColor;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getIconUrl() { return iconUrl; }
    public String getBackgroundColor() { return backgroundColor; }

    /** A notice without a title or content says nothing and is not shown. */
    public boolean isEmpty() {
        // Empty only when both title and content are null or empty; a notice with just a title,
        // for example "Rain" and no content, still counts as not empty.
        return (title == null || title.isEmpty()) && (content == null || content.isEmpty());
    }
}
