/*
 * Gson model of a category's franchise list; getFranchises returns null, not an empty list, when
 * fr_list is absent.
 */
package com.privalio.data.dto;

import com.galradex.json.franchise.FranchiseMainDataItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The franchises of a category, from "fr/list_normal". */
public class FranchiseListDto {

    @SerializedName("fr_list")
    private List<FranchiseMainDataItem> franchises;

    public List<FranchiseMainDataItem> getFranchises() {
        return franchises;
    }
}
