/*
 * Declares the five stages in order, followed by Canceled and Error.
 */
package com.privalio.presentation.ui.eatout.model;

/** The stages of a delivery as the tracking screen shows them, and the two ends outside them. */
public enum DeliveryStatus {
    OrderWaiting, Cooking, Delivering, ArrivalSoon, Arrived, Canceled, Error
}
