/*
 * Gson response with the dong list from "loc_list"; the list stays null if that key is missing.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.DongItem;

import java.util.List;

public class SearchDongListData extends JsonTemplate
{
  @SerializedName("loc_list")
  public List<DongItem> dongList;
}
