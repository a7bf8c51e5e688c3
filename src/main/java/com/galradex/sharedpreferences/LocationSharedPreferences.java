/*
 * Saves the last location as text in the location preferences file: latitude, longitude, an
 * address and a dong code, each committed on write.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

public class LocationSharedPreferences extends SharedPreferencesManager {

    public static final String FILE_NAME = "location";

    public final String KEY_LATITUDE = "latitude";
    public final String KEY_LONGITUDE = "longitude";
    public final String KEY_ADDRESS = "address";
    public final String KEY_DONG_CD = "dongCd";

    public LocationSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    public void putLatitude(String latitude){
        // Coordinates are stored as strings rather than numbers, so the value comes back exactly
        // as it was passed in.
        put(KEY_LATITUDE, latitude);
    }

    public String getLatitude(){
        // Missing coordinates read as "0", and a missing address or dong code reads as an empty
        // string.
        return get(KEY_LATITUDE, "0");
    }

    public void putLongitude(String longitude){
        put(KEY_LONGITUDE, longitude);
    }

    public String getLongitude(){
        return get(KEY_LONGITUDE, "0");
    }

    public void putAddress(String address){
        put(KEY_ADDRESS, address);
    }

    public String getAddress(){
        return get(KEY_ADDRESS, "");
    }

    public void putDongCd(String dongCd){
        put(KEY_DONG_CD, dongCd);
    }

    public String getDongCd(){
        return get(KEY_DONG_CD, "");
    }
}
