/*
 * Locale.ROOT keeps the result the same on every device; under a Turkish locale, for instance, "i"
 * would otherwise become a dotted capital.
 */
package app.core.ui.giftcard;

import java.util.Locale;

import io.reactivex.functions.Function;

/** Gift card numbers are upper case: maps one group of the number to its upper-case form. */
public final class NumberPartFunction implements Function<String, String> {

    public static final NumberPartFunction INSTANCE = new NumberPartFunction();

    @Override
    public String apply(String part) {
        return part.toUpperCase(Locale.ROOT);
    }
}
