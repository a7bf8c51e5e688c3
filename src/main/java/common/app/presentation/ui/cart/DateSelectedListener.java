/*
 * Ties a date-wheel selection listener to the reservation fragment it works on, which it keeps in
 * a public field.
 */
package common.app.presentation.ui.cart;

import com.privalio.presentation.ui.cart.ReservationSettingFragment;
import com.privalio.presentation.widget.BmWheelPicker;

/** The date wheel of the reservation picker: the wheel shows the chosen day's times (see BmWheelPicker). */
public class DateSelectedListener implements BmWheelPicker.OnItemSelectedListener {
    public final ReservationSettingFragment fragment;

    public DateSelectedListener(ReservationSettingFragment fragment) {
        this.fragment = fragment;
    }
}
