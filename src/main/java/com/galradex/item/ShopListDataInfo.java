/*
 * Holds list header data that Gson parses: a list name, a franchise phone number and company name,
 * a header image split into host, path and file strings, and the Ord_Shop_Yn flag string.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;

public class ShopListDataInfo {

	@SerializedName("List_Nm") public String listNm;
	@SerializedName("Fr_Tel_No") public String franchiseTelNo;
	@SerializedName("Ord_Img_Host") public String headerImageHost;
	@SerializedName("Ord_Img_Path") public String headerImagePath;
	@SerializedName("Ord_Img_File") public String headerImageFile;
	@SerializedName("Comp_Nm") public String franchiseCompNm;
	@SerializedName("Ord_Shop_Yn") public String immediateOrderShopYn;
}
