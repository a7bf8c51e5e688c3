/*
 * App update notice: an update code, a market address and the message to show.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

public class UpdateItem {
	@SerializedName("Update_Cd")
	public String updateCode;

	@SerializedName("Market_Url")
	public String MarketUrl;

	@SerializedName("Update_Msg")
	public String updateMessage;
}
