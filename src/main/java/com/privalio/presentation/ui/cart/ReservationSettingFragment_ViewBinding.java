/*
 * Looks up each view of the reservation picker layout, stores it in the fragment's fields and
 * attaches click handlers. A tap on the root or the close button goes back; close first logs an
 * event with the current slot time. Cancel passes the existing reservation time, formatted, to a
 * ReservationCancelAction. Confirm sends the selected slot to reservationPresenter with a
 * ReservationTimeCallback. Every lookup uses findRequiredView, which fails if the id is absent,
 * and every handler is a DebouncingOnClickListener, so rapid repeat taps are ignored.
 */
package com.privalio.presentation.ui.cart;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.BmWheelPicker;
import com.renrinex.R;

import common.app.data.analytics.AnalyticsLogger;
import common.app.data.usecase.ReservationUseCase;
import common.app.presentation.ui.cart.ReservationCancelAction;
import common.app.presentation.ui.cart.ReservationTimeCallback;
import common.app.presentation.ui.cart.ReservationTimeItem;
import common.app.presentation.ui.cart.ReservationTracker;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class ReservationSettingFragment_ViewBinding implements Unbinder {

    /**
     * The views that received click listeners.
     */
    public View rootView;
    public View cancelView;
    public View confirmView;
    public View closeView;

    public ReservationSettingFragment_ViewBinding(ReservationSettingFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.cart_reservation_root_view, "field 'reservationView' and method 'rootViewClicked'");
        target.reservationView = view;
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A tap outside the picker content goes back, like the close button.
                target.withActivity(Activity::onBackPressed);
            }
        });
        target.pickerView = Utils.findRequiredView(source, R.id.cart_reservation_setting_picker_view, "field 'pickerView'");
        view = Utils.findRequiredView(source, R.id.cart_reservation_setting_cancel_textview, "field 'cancelTextView' and method 'onReservationCancelButtonClick'");
        target.cancelTextView = Utils.castView(view, R.id.cart_reservation_setting_cancel_textview, "field 'cancelTextView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Acts only when data is present. It reads reservation.selectedTime, which the
                // fragment shows the cancel link for only when a reservation exists.
                if (target.reservationData != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(target.getString(R.string.cart_reservation_date_time_format), Locale.KOREA);
                    String reservationTime = dateFormat.format(target.reservationData.reservation.selectedTime.timestamp);
                    target.withActivity(new ReservationCancelAction(target, reservationTime));
                }
            }
        });
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_reservation_setting_top_title, "field 'titleTextView'"), R.id.cart_reservation_setting_top_title, "field 'titleTextView'", TextView.class);
        target.subTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_reservation_setting_top_sub_title, "field 'subTitleTextView'"), R.id.cart_reservation_setting_top_sub_title, "field 'subTitleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cart_reservation_setting_confirm_button, "field 'confirmButton' and method 'settingConfirmClicked'");
        target.confirmButton = Utils.castView(view, R.id.cart_reservation_setting_confirm_button, "field 'confirmButton'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ReservationTimeItem timeSlot = target.getSelectedTimeSlot();
                // Ignores disabled slots and the placeholder returned while a wheel scrolls, so no
                // request is sent for them.
                if (timeSlot.selectable) {
                    ReservationUseCase.Params param = new ReservationUseCase.Params(target.shopNumber, timeSlot.time);
                    target.reservationPresenter.execute(param, new ReservationTimeCallback(target, timeSlot));
                }
            }
        });
        target.timePicker = Utils.castView(Utils.findRequiredView(source, R.id.cart_reservation_setting_time_picker, "field 'timePicker'"), R.id.cart_reservation_setting_time_picker, "field 'timePicker'", BmWheelPicker.class);
        target.datePicker = Utils.castView(Utils.findRequiredView(source, R.id.cart_reservation_setting_date_picker, "field 'datePicker'"), R.id.cart_reservation_setting_date_picker, "field 'datePicker'", BmWheelPicker.class);
        // The close button has no fragment field; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.cart_reservation_setting_close_button, "method 'settingCloseClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ReservationTracker tracker = target.tracker;
                long reserveTime = target.getSelectedTimeSlot().time;
                Objects.requireNonNull(tracker);
                HashMap<String, Object> params = new HashMap<>();
                // Records the slot in view at close time (0 if none) before going back.
                params.put("ReserveTime", reserveTime);
                AnalyticsLogger.sendEvent("TimeSet", "TimeSetting", "Close", params);
                target.withActivity(Activity::onBackPressed);
            }
        });
    }


  @Override
  public void unbind() {
  }
}
