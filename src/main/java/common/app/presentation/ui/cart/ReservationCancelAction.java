/*
 * Activity action that asks for confirmation in a centred dialog. On confirm, it tracks the cancel
 * and books time 0 for the shop through the fragment's presenter. When that succeeds, it tells the
 * interactor and goes back.
 */
package common.app.presentation.ui.cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.cart.ReservationSettingFragment;
import com.renrinex.R;

import app.common.design.widget.dialog.popup.AlertDialog;
import common.app.data.usecase.ReservationUseCase;

/** The picker's "cancel reservation": asks first (naming the booked time), then cancels it and closes. */
public class ReservationCancelAction implements BaseFragment.ActivityAction {
    private final ReservationSettingFragment fragment;
    private final String reservationTime;

    public ReservationCancelAction(ReservationSettingFragment fragment, String reservationTime) {
        this.fragment = fragment;
        this.reservationTime = reservationTime;
    }

    @Override
    public void run(Activity activity) {
        DialogInterface.OnClickListener cancel = (dialog, which) -> {
            if (fragment.tracker != null) {
                fragment.tracker.trackCancel();
            }
            // Time 0 is the use case's cancel value and clears the stored time for this shop.
            fragment.reservationPresenter.execute(new ReservationUseCase.Params(fragment.shopNumber, 0L), new ReservationUseCase.Callback() {
                @Override
                public void onSuccess(long time) {
                    fragment.interactor.onReservationCancelled();
                    // Going back through the fragment's activity closes the picker, and only after
                    // the cancel is stored.
                    fragment.withActivity(Activity::onBackPressed);
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        };
        // The message puts the booked time's text into the cancel string's placeholder.
        new AlertDialog(activity, new AlertDialog.Params(activity.getString(R.string.cart_reservation_cancel_message, reservationTime),
                R.string.confirm, R.string.cancel, null, null, cancel, null, Gravity.CENTER)).show();
    }
}
