/*
 * Gson target for one in-app alarm. It holds when to show the alarm (date, hour, minute and
 * waiting days), its message in long and short form, type, title, popup flag, popup and bar
 * images, landing address and sound code. Every field is a String, so nothing here checks or
 * converts a value, and a missing key leaves its field null.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

public class BanggaAlarmItem {
	@SerializedName("App_Alm_Seq")
	public String seq;

	
	@SerializedName("Show_Dt")
	public String showDate;
	
	@SerializedName("Show_Tm")
	public String showHour;

	@SerializedName("Show_Mi")
	public String showMiunte;

	@SerializedName("Show_Wating_Day")
	public String watingDay;
	
	@SerializedName("App_Alm_Msg_Cd")
	public String messageCode;
	
	@SerializedName("App_Alm_Msg")
	public String message;
	
	@SerializedName("App_Alm_Msg_Short")
	public String messageShort;
	
	@SerializedName("App_Alm_Ty_Cd")
	public String Type;
	
	@SerializedName("App_Alm_Title")
	public String title;
	
	@SerializedName("Use_Yn_Popup")
	public String popupYn;
	
	/**
	 * Each image comes as separate host, path and file parts, and this class leaves them unjoined.
	 */
	@SerializedName("Popup_Img_Host")
	public String popupImageHost;
	
	@SerializedName("Popup_Img_Path")
	public String popupImagePath;
	
	@SerializedName("Popup_Img_File")
	public String popupImageFile;
	
	@SerializedName("Bar_Img_Host")
	public String barImageHost;
	
	@SerializedName("Bar_Img_Path")
	public String barImagePath;
	
	@SerializedName("Bar_Img_File")
	public String barImageFile;

	@SerializedName("Land_Url")
	public String url;
	
	@SerializedName("App_Alm_Snd_Cd")
	public String soundMode;
	
}
