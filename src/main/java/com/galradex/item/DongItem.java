/*
 * Receives one region row parsed by Gson from JSON, giving a code, a name and an English name for
 * each of three region levels, Rgn1 to Rgn3, plus a latitude and a longitude. It extends
 * JsonTemplate and is Serializable, so Java serialization can carry it whole.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;
import com.galradex.json.JsonTemplate;

import java.io.Serializable;

public class DongItem extends JsonTemplate implements Serializable {
    @SerializedName("Rgn1_Cd")
    public String rgn1Code;
    @SerializedName("Rgn1_Nm")
    public String rgn1Name;
    @SerializedName("Rgn1_Nm_Eng")
    public String rgn1EngName;
    @SerializedName("Rgn2_Cd")
    public String rgn2Code;
    @SerializedName("Rgn2_Nm")
    public String rgn2Name;
    @SerializedName("Rgn2_Nm_Eng")
    public String rgn2EngName;
    @SerializedName("Rgn3_Cd")
    public String rgn3Code;
    @SerializedName("Rgn3_Nm")
    public String rgn3Name;
    @SerializedName("Rgn3_Nm_Eng")
    public String rgn3EngName;
    @SerializedName("Loc_Png_Lat")
    public double latitude;
    @SerializedName("Loc_Png_Lng")
    public double longitude;

}
