/*
 * Immutable value that ties a cart order to a shop, its service channel and a latitude/longitude
 * pair, with toString printing all four on one line.
 */
package com.privalio.domain.cart;

/** Where and how the cart's order goes: the shop, its service channel and the delivery point. */
public class DeliveryInfo {

    private final long shopId;
    private final String serviceChannel;
    private final double latitude;
    private final double longitude;

    public DeliveryInfo(long shopId, String serviceChannel, double latitude, double longitude) {
        this.shopId = shopId;
        this.serviceChannel = serviceChannel;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getShopId() { return shopId; }
    public String getServiceChannel() { return serviceChannel; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }

    @Override
    public String toString() {
        // Renders, for example, DeliveryInfo{shop=7, channel=null, at=37.5,127.0}: a null channel
        // prints as null, and the coordinates are joined by a comma with no space.
        return "DeliveryInfo{shop=" + shopId + ", channel=" + serviceChannel + ", at=" + latitude + "," + longitude + "}";
    }
}
