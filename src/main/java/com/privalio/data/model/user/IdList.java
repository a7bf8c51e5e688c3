/*
 * Gson reads the "id_list" array into ids; the field stays null, not empty, when the key is
 * missing.
 */
package com.privalio.data.model.user;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Member ids registered under a mobile number.
 */
@Getter
public class IdList {

    @SerializedName("id_list")
    private List<String> ids;
}
