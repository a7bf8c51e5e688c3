/*
 * Adds nothing to the base row; its own class alone makes it unequal to recent or searched rows
 * with the same texts.
 */
package core.app.presentation.ui.location.item;

import com.privalio.data.model.address.Address;

/** An address the member saved on the server. */
public class BookmarkAddressItem extends AddressItem {

    public BookmarkAddressItem(Address address, boolean deletable) {
        super(address, deletable);
    }
}
