/*
 * Gson response that groups shop items into three lists, read from the favorite_list, call_list
 * and ord_list keys.
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.ShopListDataItem;

import java.util.ArrayList;
import java.util.List;

public class PreferableShopData extends JsonTemplate
{
  @SerializedName("favorite_list")
  public List<ShopListDataItem> favoriteShopList;
  
  @SerializedName("call_list")
  public List<ShopListDataItem> callOrderShopList;
  
  @SerializedName("ord_list")
  public List<ShopListDataItem> baroOrderShopList;
  
  public PreferableShopData()
  {
    // All three lists start empty, so a key missing from the JSON leaves an empty list rather than
    // null.
    this.favoriteShopList = new ArrayList<ShopListDataItem>();
    this.callOrderShopList = new ArrayList<ShopListDataItem>();
    this.baroOrderShopList = new ArrayList<ShopListDataItem>();
  }
}
