/*
 * Gson model of an address exchanged with the location API; its fields map to the API's snake_case
 * keys, and it is Serializable so it can be passed on as one value. The empty constructor serves
 * Gson, and the full one builds addresses in code. isValid accepts an address only if it has a
 * name and a real coordinate.
 */
package com.privalio.data.model.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One address as the location API sends and takes it (location/reverse_address,
 * location/default_address_registration): its names from the upper region down to the detail,
 * the point on the map and the kind of place (0 = an ordinary address).
 */
public class Address implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("upper_addr_name")
    private String upperAddressName;

    @SerializedName("middle_addr_name")
    private String middleAddressName;

    @SerializedName("jibun_dong_name")
    private String jibunDongName;

    @SerializedName("road_name")
    private String roadName;

    @SerializedName("detail_addr_name")
    private String detailAddressName;

    @SerializedName("dong_name")
    private String dongName;

    @SerializedName("loc_pnt_lat")
    private double latitude;

    @SerializedName("loc_pnt_lng")
    private double longitude;

    /**
     * isValid ignores the place type, so an address of any type can be valid.
     */
    @SerializedName("place_type")
    private int placeType;

    /**
     * Used by Gson; fields the answer leaves out stay null or 0.0, which isValid treats as
     * invalid.
     */
    public Address() {
    }

    public Address(String title, String upperAddressName, String middleAddressName, String jibunDongName,
                   String roadName, String detailAddressName, String dongName, double latitude, double longitude,
                   int placeType) {
        this.title = title;
        this.upperAddressName = upperAddressName;
        this.middleAddressName = middleAddressName;
        this.jibunDongName = jibunDongName;
        this.roadName = roadName;
        this.detailAddressName = detailAddressName;
        this.dongName = dongName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeType = placeType;
    }

    /** An address can be used when it names a place and stands on a point of the map. */
    public boolean isValid() {
        // Either the jibun dong name or the road name is enough; a name of only spaces counts as
        // empty, so road "  " with a null jibun name is unnamed.
        boolean named = !isEmpty(jibunDongName) || !isEmpty(roadName);
        // NaN fails, and so does the exact point 0,0, which is what unset doubles hold; a point
        // with only one zero, such as 0.0 and 1.5, still passes.
        boolean located = !Double.isNaN(latitude) && !Double.isNaN(longitude) && (latitude != 0 || longitude != 0);
        return named && located;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public String getUpperAddressName() {
        return upperAddressName;
    }

    public String getMiddleAddressName() {
        return middleAddressName;
    }

    public String getJibunDongName() {
        return jibunDongName;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getDetailAddressName() {
        return detailAddressName;
    }

    public String getDongName() {
        return dongName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPlaceType() {
        return placeType;
    }
}
