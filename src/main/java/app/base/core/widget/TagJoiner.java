/*
 * A reduce step over tag strings that appends the next tag after a single space, so "#a" and "#b"
 * become "#a #b".
 */
package app.base.core.widget;

import io.reactivex.functions.BiFunction;

/** Joins the shown tags of a {@code TagTextView} with a space. */
public final class TagJoiner implements BiFunction<String, String, String> {
    public static final TagJoiner INSTANCE = new TagJoiner();

    @Override
    public String apply(String joined, String next) {
        return joined + " " + next;
    }
}
