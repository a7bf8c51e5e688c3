/*
 * Holds one button of an urgent notice, parsed by Gson: its label, a landing URL and a Land_Ty
 * action string.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;

public class UrgentNoticeButtonItem {
    @SerializedName("Btn_Nm")      public String name;
    @SerializedName("Land_Url")    public String landingUrl;
    @SerializedName("Land_Ty")     public String action;
}
