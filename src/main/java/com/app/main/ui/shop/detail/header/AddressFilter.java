/*
 * Lets a part through only when it is non-null and contains more than whitespace, so "  " is
 * dropped. One stateless instance is shared.
 */
package com.app.main.ui.shop.detail.header;

import io.reactivex.functions.Predicate;

/** Keeps the non-blank parts of an address (the detail part is often empty). */
public final class AddressFilter implements Predicate<String> {
    public static final AddressFilter INSTANCE = new AddressFilter();

    private AddressFilter() {
    }

    @Override
    public boolean test(String part) {
        return part != null && !part.trim().isEmpty();
    }
}
