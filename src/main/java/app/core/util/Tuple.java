/*
 * An immutable pair compared by value; equals and hashCode both go through Objects, so either
 * field may be null.
 */
package app.core.util;

/** Two values held together (a latitude and a longitude, for one). */
public final class Tuple<A, B> {

    public final A first;

    public final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. Generics are erased, so the values decide: Integer 1 never
        // equals Long 1.
        if (!(o instanceof Tuple)) {
            return false;
        }
        Tuple<?, ?> other = (Tuple<?, ?>) o;
        return java.util.Objects.equals(first, other.first) && java.util.Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
