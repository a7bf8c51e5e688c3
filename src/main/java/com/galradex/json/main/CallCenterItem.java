/*
 * One support-hours entry from the main response: a time value, its display text and a type, all
 * held as strings.
 */
package com.galradex.json.main;

import com.google.gson.annotations.SerializedName;

public class CallCenterItem {
	@SerializedName("Cs_Time")
	public String time;
	
	@SerializedName("Cs_Time_Nm")
	public String strTime;
	
	@SerializedName("Cs_Ty")
	public String type;
	
}
