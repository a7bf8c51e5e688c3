/*
 * Pairs the cart add waiting for confirmation with the list row that asked for it;
 * CartAddedCallback may build one with a null request.
 */
package app.zenneria.domain.model;

import app.zenneria.domain.request.cart.AddCartRequest;

import com.privalio.presentation.model.ListItem;

/** A menu waiting for the user's yes to empty the cart of another shop's menus first. */
public class NewMenuConfirmOption {
    public final AddCartRequest request;
    public final ListItem listItem;

    public NewMenuConfirmOption(AddCartRequest request, ListItem listItem) {
        this.request = request;
        this.listItem = listItem;
    }
}
