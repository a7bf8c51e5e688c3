/*
 * Gson model of the version check: the latest version string, whether updating is forced, where to
 * update, and a message.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Latest app version and whether updating is required.
 */
@Getter
public class UpdateInfo {

    @SerializedName("version")
    private String version;

    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    @SerializedName("updateUrl")
    private String updateUrl;

    @SerializedName("message")
    private String message;
}
