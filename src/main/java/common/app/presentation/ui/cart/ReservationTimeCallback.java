/*
 * Handles the answer to booking one wheel time slot. On success it tells the fragment's
 * interactor, if there is one, and leaves the picker through its activity. On failure it shows a
 * short toast.
 */
package common.app.presentation.ui.cart;

import android.app.Activity;
import android.widget.Toast;

import com.privalio.presentation.ui.cart.ReservationSettingFragment;

import common.app.data.usecase.ReservationUseCase;

/** The answer to booking a time slot: the cart is told and the picker closes; an error is shown. */
public class ReservationTimeCallback implements ReservationUseCase.Callback {
    private final ReservationSettingFragment fragment;
    private final ReservationTimeItem timeSlot;

    public ReservationTimeCallback(ReservationSettingFragment fragment, ReservationTimeItem timeSlot) {
        this.fragment = fragment;
        this.timeSlot = timeSlot;
    }

    @Override
    public void onSuccess(long time) {
        if (fragment.interactor != null) {
            fragment.interactor.onReservationChanged();
        }
        fragment.withActivity(Activity::onBackPressed);
    }

    @Override
    public void onError(Throwable error) {
        // The toast shows the slot's own text, not the error's message, so the user sees the label
        // of the time just tried.
        fragment.withActivity(activity -> Toast.makeText(activity, timeSlot.text, Toast.LENGTH_SHORT).show());
    }
}
