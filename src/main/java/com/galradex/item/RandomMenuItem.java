/*
 * Read-only model filled by Gson: each private field takes the JSON key named in its
 * @SerializedName, and there are no setters. A key missing from the response leaves its getter
 * returning null.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the random-menu pager (shop/info_custom "custom_list": Cu_Cd, Cu_Nm, Img_Host/Img_Path/Img_File): its picture is
 * host/path/file, and customCode is the category code its shop list opens with.
 */
public class RandomMenuItem {
    /**
     * Gson binds by the annotation, so renaming a field does not change its JSON key.
     */
    @SerializedName("Cu_Cd")
    private String customCode;
    @SerializedName("Cu_Nm")
    private String title;
    @SerializedName("Img_Host")
    private String host;
    @SerializedName("Img_Path")
    private String path;
    @SerializedName("Img_File")
    private String file;

    public String getCustomCode() {
        return customCode;
    }

    public String getTitle() {
        return title;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public String getFile() {
        return file;
    }
}
