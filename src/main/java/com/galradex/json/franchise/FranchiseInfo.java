/*
 * Gson target for one franchise: its name, phone number, shop list and menu, plus the response
 * fields that JsonTemplate adds.
 */
package com.galradex.json.franchise;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.FranchiseShopItem;
import com.galradex.json.JsonTemplate;
import com.galradex.json.menu.Menu;

import java.io.Serializable;
import java.util.List;

public class FranchiseInfo extends JsonTemplate implements Serializable{
	@SerializedName("Comp_Nm")
	public String franchiseName;
	
	@SerializedName("Fr_Tel_No")
	public String franchiseTelNo;
	
	@SerializedName("shop_list")
	public List<FranchiseShopItem> shopList;
	
	public Menu menu;
}
