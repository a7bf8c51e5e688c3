/*
 * Adds nothing to the base row; being its own class keeps it unequal to saved or searched rows
 * with identical texts.
 */
package core.app.presentation.ui.location.item;

import com.privalio.data.model.address.Address;

/** An address used before; [deletable] ones can be taken off the list. */
public class RecentAddressItem extends AddressItem {

    public RecentAddressItem(Address address, boolean deletable) {
        super(address, deletable);
    }
}
