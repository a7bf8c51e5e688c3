/*
 * Returns false only for the empty string, so empty groups are dropped from the number; a null
 * group would throw NullPointerException.
 */
package app.core.ui.giftcard;

import io.reactivex.functions.Predicate;

/** Keeps the groups of a gift card number that hold characters. */
public final class NumberPartPredicate implements Predicate<String> {

    public static final NumberPartPredicate INSTANCE = new NumberPartPredicate();

    @Override
    public boolean test(String part) {
        return !part.isEmpty();
    }
}
