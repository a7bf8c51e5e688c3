/*
 * Gson response that pairs a shop-list info object with the list of shops under "shop_list".
 */
package com.galradex.json;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.ShopListDataInfo;
import com.galradex.item.ShopListDataItem;

import java.util.ArrayList;
import java.util.List;

public class ShopListData extends JsonTemplate
{
	@SerializedName("list_info")
	public ShopListDataInfo shopListInfo;

	@SerializedName("shop_list")
	public List<ShopListDataItem> shoplist;

	public ShopListData() {
		// Only the list gets a default, so shopListInfo stays null unless the JSON has
		// "list_info".
		shoplist = new ArrayList<ShopListDataItem>();
	}
}
