/*
 * Adds nothing to the base row; its class alone keeps it apart, in equality, from recent or saved
 * rows with the same texts.
 */
package core.app.presentation.ui.location.item;

import com.privalio.data.model.address.Address;

/** An address the search found. */
public class SearchedAddressItem extends AddressItem {

    public SearchedAddressItem(Address address, boolean deletable) {
        super(address, deletable);
    }
}
