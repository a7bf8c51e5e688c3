/*
 * An in-memory set of shop numbers the member agreed for. Nothing is saved, and each cart screen
 * gets a new instance, so a new screen asks again.
 */
package app.main.presentation.feature.cart;

import java.util.HashSet;
import java.util.Set;

/** The member's consent to the adult (alcohol) menus of a cart, kept while the cart screen lives. */
public class ConsentPresenter {

    private final Set<Long> agreed = new HashSet<>();

    public boolean isAgreed(long cartNo) {
        return agreed.contains(cartNo);
    }

    public void agree(long cartNo) {
        agreed.add(cartNo);
    }
}
