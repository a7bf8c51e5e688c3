/*
 * Popup notice settings: sequence number, display code, landing address and size code; the int
 * sequence is 0 when its key is absent.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

public class PopupNotiItem {
	@SerializedName("Noti_Seq")
	public int seq;

	@SerializedName("Noti_Show_Cd")
	public String code;

	@SerializedName("Land_Url")
	public String landUrl;

	@SerializedName("App_Noti_Size_Cd")
	public String type;
}
