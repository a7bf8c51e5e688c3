/*
 * Gson model holding one photo URL of a menu; the URL is null when the answer lacks Img_Url.
 */
package com.privalio.api.model.menu.detail.item;

import com.google.gson.annotations.SerializedName;

/** A photo of a menu. */
public class MenuImage implements java.io.Serializable {

    @SerializedName("Img_Url")
    private String url;

    public String getUrl() {
        return url;
    }
}
