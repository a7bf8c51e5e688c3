/*
 * Holds, in public mutable fields, what the takeout tab shows. The nested Location is immutable
 * and is replaced whole; it starts at (0, 0), which Location.isValid rejects.
 */
package com.app.main.ui.shop.detail.header.model.order;

/**
 * The takeout tab of the shop's header: discount, how to order, cooking time, where the shop is
 * (with the static map when [mapVisible]) and the payments it takes. Texts are never null.
 */
public class ShopDetailBasicInfo {

    /** The shop's place; (0, 0) is none. */
    public static class Location {
        public final double latitude;
        public final double longitude;

        public Location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /**
         * Valid only away from (0, 0) and inside the latitude and longitude ranges: (37.5, 127.0)
         * passes, while (0, 0) and (91, 10) fail. A NaN coordinate fails too, because every
         * comparison with it is false.
         */
        public boolean isValid() {
            return !(latitude == 0.0 && longitude == 0.0) && latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
        }
    }

    public String shopName = "";
    public String discountText = "";
    public String discountDescription = "";
    public String usageMethod = "";
    public String cookingTime = "";
    public String cookingTimeDescription = "";
    public Location location = new Location(0, 0);
    public boolean mapVisible;
    public String address = "";
    public String detailAddress = "";
    public boolean baroPaymentAvailable;
    public boolean reservationAvailable;
}
