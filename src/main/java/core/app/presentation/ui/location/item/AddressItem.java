/*
 * Builds the texts of an address row once, in the constructor, and turns every null text from the
 * address into an empty string, so later comparisons never meet null. Equality and hashing use
 * these texts only, never the wrapped address.
 */
package core.app.presentation.ui.location.item;

import com.privalio.data.model.address.Address;
import com.privalio.presentation.model.ListItem;

/** An address row of the location screens; rows of one kind are equal when their texts are. */
public abstract class AddressItem implements ListItem {

    public final Address address;
    public final String title;
    /** The lot-number address ("" when none). */
    public final String oldAddress;
    /** The road-name address ("" when none). */
    public final String streetAddress;
    public final boolean deletable;

    protected AddressItem(Address address, boolean deletable) {
        this.address = address;
        // The title falls back to the dong name when the address's own title is null or empty; if
        // both are null, the title is "".
        this.title = text(address.getTitle()).isEmpty() ? text(address.getDongName()) : address.getTitle();
        this.oldAddress = text(address.getJibunDongName());
        this.streetAddress = text(address.getRoadName());
        this.deletable = deletable;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing exact classes keeps a recent row and a saved row with the same texts unequal.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        AddressItem other = (AddressItem) o;
        return title.equals(other.title) && oldAddress.equals(other.oldAddress) && streetAddress.equals(other.streetAddress);
    }

    @Override
    public int hashCode() {
        // The title is left out of the hash; equal items still hash alike, because equals also
        // requires matching old and street texts.
        return (oldAddress + "|" + streetAddress).hashCode();
    }
}
