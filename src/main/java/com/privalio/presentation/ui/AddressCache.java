/*
 * Holds one address in a static slot shared by all instances; save writes it and last reads it
 * under the class lock, and it is null before any save.
 */
package com.privalio.presentation.ui;

import com.privalio.data.model.address.Address;

/** The address that the last partner link brought, for the screens opened after it. */
public class AddressCache {

    private static Address last;

    public void save(Address address) {
        synchronized (AddressCache.class) {
            last = address;
        }
    }

    public static Address last() {
        synchronized (AddressCache.class) {
            return last;
        }
    }
}
