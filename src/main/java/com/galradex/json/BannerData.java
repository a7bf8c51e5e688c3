/*
 * Gson response holding banner items read from the "a_list" key, plus the inherited error fields.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.BannerItem;

import java.util.List;

public class BannerData extends JsonTemplate
{
  @SerializedName("a_list")
  public List<BannerItem> bannerList;
}
