/*
 * Holds, in plain public fields, what the delivery tab of the shop header shows. Each row has a
 * show flag next to its values, and every text starts as an empty string, so an unfilled holder
 * has hidden rows and no null texts.
 */
package com.app.main.ui.shop.detail.header.model.order;

/** The delivery tab of the shop's header: which rows show and their texts (tips may hold HTML). */
public class ShopDeliveryInfo {
    public boolean showMinOrderPrice;
    /** In won (the tab shows it with thousands separators). */
    public long minOrderPrice;
    public boolean showPaymentMethod;
    public boolean baroPaymentAvailable;
    public boolean meetPaymentAvailable;
    public boolean reservationAvailable;
    public boolean showDeliveryTime;
    public String deliveryTime = "";
    public boolean fastDelivery;
    public boolean showDeliveryTimeInfo;
    public String deliveryTimeInfo = "";
    public boolean showDeliveryTip;
    public String deliveryTip = "";
    public String originalDeliveryTip = "";
    public boolean rangeSale;
    public boolean showDeliveryTipDetail;
}
