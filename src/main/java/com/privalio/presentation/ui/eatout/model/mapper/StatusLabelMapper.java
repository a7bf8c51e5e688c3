package com.privalio.presentation.ui.eatout.model.mapper;

import com.privalio.presentation.ui.eatout.model.DeliveryStatus;
import com.renrinex.R;

/** The back end's status names as the screen's steps, with each step's headline and picture. */
public class StatusLabelMapper {

    /** WAITING, COOKING, DELIVERING, ARRIVAL_SOON, ARRIVED, CANCELED; null for an unknown one. */
    public DeliveryStatus map(String status) {
        if (status == null) {
            return null;
        }
        switch (status.toUpperCase()) {
            case "WAITING": return DeliveryStatus.OrderWaiting;
            case "COOKING": return DeliveryStatus.Cooking;
            case "DELIVERING": return DeliveryStatus.Delivering;
            case "ARRIVAL_SOON": return DeliveryStatus.ArrivalSoon;
            case "ARRIVED": return DeliveryStatus.Arrived;
            case "CANCELED": return DeliveryStatus.Canceled;
            default: return null;
        }
    }

    public int descriptionOf(DeliveryStatus status) {
        switch (status) {
            case Cooking: return R.string.delivery_tracking_cooking;
            case Delivering: return R.string.delivery_tracking_delivering;
            case ArrivalSoon: return R.string.delivery_tracking_arrival_soon;
            case Arrived: return R.string.delivery_tracking_arrived;
            default: return R.string.delivery_tracking_waiting;
        }
    }

    public int animationOf(DeliveryStatus status) {
        return status == DeliveryStatus.Delivering || status == DeliveryStatus.ArrivalSoon
                ? R.drawable.img_tracking_delivering : R.drawable.img_tracking_shop;
    }
}
