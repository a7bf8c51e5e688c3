/*
 * Holds one address model, fixed at construction, for the graph's parts that need the current
 * delivery address.
 */
package com.app.domain.location;

import app.core.domain.address.AddressModel;

/** The location part of the app's graph: the delivery address kept on this device (0,0 when none is kept). */
public class AddressComponent {

    public final AddressModel currentAddress;

    public AddressComponent(AddressModel currentAddress) {
        this.currentAddress = currentAddress;
    }
}
