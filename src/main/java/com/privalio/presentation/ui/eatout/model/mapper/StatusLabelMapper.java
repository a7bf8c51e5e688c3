/*
 * Translates the API's status string to a DeliveryStatus by an exact switch.
 */
package com.privalio.presentation.ui.eatout.model.mapper;

import com.privalio.presentation.ui.eatout.model.DeliveryStatus;

/** The delivery API's status codes as the screen's stages; an unknown code is an error. */
public class StatusLabelMapper {

    public DeliveryStatus map(String status) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (status == null) {
            return DeliveryStatus.Error;
        }
        switch (status) {
            case "WAITING":
                return DeliveryStatus.OrderWaiting;
            case "COOKING":
                return DeliveryStatus.Cooking;
            case "DELIVERING":
                return DeliveryStatus.Delivering;
            case "ARRIVAL_SOON":
                return DeliveryStatus.ArrivalSoon;
            case "ARRIVED":
                return DeliveryStatus.Arrived;
            case "CANCELED":
                return DeliveryStatus.Canceled;
            // Matching is case-sensitive, so waiting in lower case, or an empty code, also becomes
            // Error.
            default:
                return DeliveryStatus.Error;
        }
    }
}
