/*
 * Gson response whose ranking entries come from "a_list", the same key BannerData uses for its
 * list.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.ShopRankingItem;

import java.util.ArrayList;
import java.util.List;

public class ShopRankingListData extends JsonTemplate
{
  @SerializedName("a_list")
  public List<ShopRankingItem> rankingList;
  
  public ShopRankingListData()
  {
    // Empty by default, so a missing "a_list" key yields an empty list instead of null.
    this.rankingList = new ArrayList<ShopRankingItem>();
  }
}
