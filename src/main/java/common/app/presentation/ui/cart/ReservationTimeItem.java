/*
 * Immutable wheel row. Its text and selectable flag answer the wheel picker's queries, and it
 * keeps its time for booking.
 */
package common.app.presentation.ui.cart;

import com.privalio.presentation.widget.BmWheelPicker;

/** A row of the reservation wheels: a day or a time slot, its text, whether it can be chosen, its time (ms). */
public class ReservationTimeItem implements BmWheelPicker.WheelItem {
    public final String text;
    public final boolean selectable;
    public final long time;

    public ReservationTimeItem(String text, boolean selectable, long time) {
        this.text = text;
        this.selectable = selectable;
        this.time = time;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isEnabled() {
        // A row that cannot be chosen reports itself as disabled to the wheel.
        return selectable;
    }
}
