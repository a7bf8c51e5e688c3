package com.galradex.item;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the random-menu pager (shop/info_custom "custom_list"): its picture is
 * host/path/file, and customCode is the category code its shop list opens with.
 */
public class RandomMenuItem {
    @SerializedName("custom_code")
    private String customCode;
    @SerializedName("title")
    private String title;
    @SerializedName("img_host")
    private String host;
    @SerializedName("img_path")
    private String path;
    @SerializedName("img_file")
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
