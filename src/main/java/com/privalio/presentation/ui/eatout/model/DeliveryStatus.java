package com.privalio.presentation.ui.eatout.model;

/** The steps of a delivery, in order, and its end by cancelling. */
public enum DeliveryStatus {
    OrderWaiting, Cooking, Delivering, ArrivalSoon, Arrived, Canceled
}
