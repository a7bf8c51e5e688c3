/*
 * Reduces address parts pairwise, with one space between the text so far and the next part. It
 * trims nothing, so blank parts must be filtered out first.
 */
package com.app.main.ui.shop.detail.header;

import io.reactivex.functions.BiFunction;

/** Joins the parts of an address with a space ("1-01 Sample-ro" + "2nd floor"). */
public final class AddressJoiner implements BiFunction<String, String, String> {
    public static final AddressJoiner INSTANCE = new AddressJoiner();

    private AddressJoiner() {
    }

    @Override
    public String apply(String address, String part) {
        return address + " " + part;
    }
}
