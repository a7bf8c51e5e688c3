/*
 * Gson target for the main-screen response: notices, update and popup notices, themes, greeting,
 * main buttons, categories, alarms, support hours, suggested keywords, a count and an event
 * address, alongside JsonTemplate's common fields.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;
import com.galradex.item.PushAlarmItem;
import com.galradex.item.ThemeItem;
import com.galradex.json.JsonTemplate;

import java.util.List;

public class MainData extends JsonTemplate {

	@SerializedName("Bbs")
	public List<NoticeItem> notice;

	@SerializedName("Update")
	public UpdateItem updateItem;

	@SerializedName("Pop_Noti")
	public PopupNotiItem popupNoti;

	@SerializedName("Theme")
	public List<ThemeItem> themeList;

	@SerializedName("Greeting")
	public GreetingData greetingInfo;

	@SerializedName("MainBtn")
	public MainButtonData mainButtons;

	@SerializedName("Ct")
	public List<CategoryItem> categoryList;

	@SerializedName("Bangga_Alm")
	public List<PushAlarmItem> banggaList;

	@SerializedName("Call_Tm")
	public List<CallCenterItem> callCenterInfo;

	@SerializedName("Keywords_Rec")
	public List<String> suggestionKeywordsList;
	
	/**
	 * A primitive int, so a missing key leaves it at 0 rather than null.
	 */
	@SerializedName("BaroPay_Cnt")
	public int baroCount;
	
	@SerializedName("Evt_Url")
	public String attendanceEvent;
}
