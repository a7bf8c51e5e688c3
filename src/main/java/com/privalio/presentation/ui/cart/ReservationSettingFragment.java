/*
 * Shows a picker for booking or changing a reservation time slot. When the view is created, it
 * groups the flat, time-ordered ReservationTime list in reservationData into date entries and
 * per-date time lists. It fills the date and time wheels from those lists, preselects the current
 * reservation if there is one, and switches the title and buttons between new-booking and change
 * mode. The hosting activity must implement Interactor, which is told when the pickers are ready
 * and when the view is destroyed. getSelectedTimeSlot maps the wheel positions back to an item,
 * and the binding class's click handlers read that item.
 */
package com.privalio.presentation.ui.cart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.widget.BmWheelPicker;
import com.renrinex.R;

import common.app.data.analytics.AnalyticsLogger;
import common.app.data.api.reservation.ReservationSchedule;
import common.app.data.api.reservation.ReservationTime;
import common.app.data.usecase.ReservationUseCase;
import app.core.type.OrderType;
import com.privalio.presentation.base.BaseFragment;
import common.app.presentation.resource.StringProvider;
import common.app.presentation.ui.cart.DateSelectedListener;
import common.app.presentation.ui.cart.ReservationTimeItem;
import common.app.presentation.ui.cart.ReservationTracker;
import app.core.presentation.ui.common.view.util.ViewUtils;
import common.di.android.fragment.FragmentInjector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ReservationSettingFragment extends BaseFragment {
    @BindView(R.id.cart_reservation_root_view)
    public View reservationView;
    @BindView(R.id.cart_reservation_setting_picker_view)
    public View pickerView;
    @BindView(R.id.cart_reservation_setting_cancel_textview)
    public TextView cancelTextView;
    @BindView(R.id.cart_reservation_setting_top_title)
    public TextView titleTextView;
    @BindView(R.id.cart_reservation_setting_top_sub_title)
    public TextView subTitleTextView;
    @BindView(R.id.cart_reservation_setting_confirm_button)
    public Button confirmButton;
    @BindView(R.id.cart_reservation_setting_time_picker)
    public BmWheelPicker timePicker;
    @BindView(R.id.cart_reservation_setting_date_picker)
    public BmWheelPicker datePicker;
    /**
     * Host activity, assigned in onAttach and kept for lifecycle callbacks.
     */
    public Interactor interactor;
    public ReservationTracker tracker;
    public ReservationSchedule reservationData;
    public ReservationUseCase reservationPresenter;
    /**
     * Entries in the same order as the date wheel, so a wheel position is an index into this list.
     */
    public List<ReservationTimeItem> dateItems;
    /**
     * Keyed by the same instances stored in dateItems, so a lookup through dateItems.get(index)
     * always finds its list; LinkedHashMap keeps the keys in date order.
     */
    public Map<ReservationTimeItem, List<ReservationTimeItem>> timeItemsByDate;
    /**
     * Becomes true only when reservationData already holds a reservation.
     */
    public boolean changeMode;
    public long shopNumber;
    public String receiveType;
    /**
     * Index into dateItems of the date holding the existing reservation; stays 0 when there is
     * none or it is not selectable.
     */
    public int selectedDateIndex = INITIAL_POSITION;
    public static final int INITIAL_POSITION = 0;

    @Override
    public void onAttach(Context context) {
        FragmentInjector.inject(this);
        super.onAttach(context);
        // The host must implement Interactor, or attaching fails with a RuntimeException.
        if (!(context instanceof Interactor)) {
            throw new RuntimeException("need Interactor");
        }
        this.interactor = (Interactor) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reservation_setting, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.interactor.onSettingViewDestroyed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults apply when there are no arguments, since the exception is swallowed. If the key
        // is missing, Bundle.getString returns null, leaving receiveType null.
        shopNumber = 0;
        try {
            shopNumber = getArguments().getLong("shopNumber");
        } catch (Exception e) {
        }
        receiveType = OrderType.DELIVERY.getValue();
        try {
            receiveType = getArguments().getString("receiveType");
        } catch (Exception e) {
        }

        // Case-insensitive match on the delivery value; any other value, including null, gets the
        // takeout title.
        if (OrderType.DELIVERY.getValue().equalsIgnoreCase(receiveType)) {
            titleTextView.setText(getString(R.string.cart_reservation_title_delivery));
        } else {
            titleTextView.setText(getString(R.string.cart_reservation_title_takeout));
        }
        if (reservationData != null) {
            dateItems = new ArrayList<>();
            timeItemsByDate = new LinkedHashMap<>();
            // Both patterns come from string resources and are formatted with the Korean locale,
            // so the labels follow that locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.cart_reservation_date_format), Locale.KOREA);
            SimpleDateFormat timeFormat = new SimpleDateFormat(getString(R.string.cart_reservation_time_format), Locale.KOREA);
            String dateString = "";
            List<ReservationTimeItem> times = null;
            int selectedTimePosition = 0;
            // With an empty times list, dateItems stays empty and the time wheel is left without
            // data.
            for (int i = 0; i < reservationData.times.size(); i++) {
                ReservationTime item = reservationData.times.get(i);
                String itemDate = dateFormat.format(item.timestamp);
                // A new date entry starts whenever the formatted date changes, so entries must
                // arrive grouped by day. For example, days A, A, B give dateItems [A, B], with two
                // times under A and one under B; A, B, A would list A twice.
                if (!dateString.equals(itemDate)) {
                    times = new ArrayList<>();
                    ReservationTimeItem date = new ReservationTimeItem(itemDate, true, item.timestamp);
                    dateString = itemDate;
                    dateItems.add(date);
                    timeItemsByDate.put(date, times);
                }
                // status -2: preparing, -3: closed, -4: selectable
                if (item.status == -2) {
                    times.add(new ReservationTimeItem(getString(R.string.cart_reservation_time_preparing), false, item.timestamp));
                } else if (item.status == -3) {
                    times.add(new ReservationTimeItem(getString(R.string.cart_reservation_time_closed), false, item.timestamp));
                } else {
                    // The formatted time is shown here, but the entry can be picked only when its
                    // status is -4.
                    times.add(new ReservationTimeItem(timeFormat.format(item.timestamp), (item.status == -4), item.timestamp));
                }
                // Preselects the existing reservation only if it matches this entry and the entry
                // is still selectable. The positions are taken as the last-added indices: a match
                // at the third time of the second date gives selectedTimePosition 2 and
                // selectedDateIndex 1.
                if (!reservationData.reservation.isEmpty() && item.equals(reservationData.reservation.selectedTime) && item.status == -4) {
                    selectedTimePosition = times.size() - 1;
                    selectedDateIndex = dateItems.size() - 1;
                }
            }

            datePicker.setData(dateItems);
            if (!dateItems.isEmpty()) {
                // The time wheel starts with the list for the preselected date.
                timePicker.setData(timeItemsByDate.get(dateItems.get(selectedDateIndex)));
            }

            datePicker.setSelectedItemPosition(selectedDateIndex);
            timePicker.setSelectedItemPosition(selectedTimePosition);

            datePicker.setOnItemSelectedListener(new DateSelectedListener(this));
            // Change mode shows the cancel link and relabels the confirm button. The title becomes
            // the existing reservation time, formatted with a resource string used as the date
            // pattern.
            if (!reservationData.reservation.isEmpty()) {
                cancelTextView.setVisibility(View.VISIBLE);
                confirmButton.setText(getString(R.string.change));

                String dateTimeStr = StringProvider.getInstance().getString(R.string.cart_reservation_time_change_title);
                SimpleDateFormat df = new SimpleDateFormat(dateTimeStr, Locale.KOREA);
                String text = df.format(reservationData.reservation.selectedTime.timestamp);
                titleTextView.setText(text);
                changeMode = true;
            } else {
                cancelTextView.setVisibility(View.GONE);
                confirmButton.setText(getString(R.string.reservation));
            }
            // Falls back to the default subtitle when the notice is null or empty.
            subTitleTextView.setText(ViewUtils.isNullOrEmpty(reservationData.notice) ? getString(R.string.cart_reservation_sub_title) : reservationData.notice);
        }
        // Runs even when reservationData is null, so the host is always told and the picker always
        // becomes visible.
        this.interactor.onReservationReady();
        pickerView.setVisibility(View.VISIBLE);

        ReservationTracker tracker = this.tracker;
        // Logs the initially selected slot time; this is 0 while a wheel is scrolling or when
        // there is no data.
        long initialTime = getSelectedTimeSlot().time;
        Objects.requireNonNull(tracker);
        HashMap<String, Object> params = new HashMap<>();
        params.put("InitialTime", initialTime);
        AnalyticsLogger.sendScreen("TimeSet", "", "", params);
    }

    /**
     * Returns an item only when both wheels are idle (scroll state 0) and there is at least one
     * time. Otherwise it returns a placeholder that has an empty label, is not selectable and has
     * time 0, so callers should check selectable.
     */
    public final ReservationTimeItem getSelectedTimeSlot() {
        if (datePicker.getScrollState() == 0 &&
                timePicker.getScrollState() == 0) {
            if (reservationData != null && reservationData.times.size() > 0) {
                int date = datePicker.getCurrentItemPosition();
                return timeItemsByDate.get(dateItems.get(date)).get(timePicker.getCurrentItemPosition());
            }
        }
        return new ReservationTimeItem("", false, 0L);
    }

    /**
     * Callbacks the host activity receives from this picker.
     */
    public interface Interactor {

        void onReservationCancelled();

        /** A time was booked (or changed). */
        void onReservationChanged();

        void onReservationReady();

        void onSettingViewDestroyed();
    }
}
