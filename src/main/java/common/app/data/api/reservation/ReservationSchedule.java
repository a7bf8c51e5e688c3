/*
 * Gson model of a shop's schedule response. When the times or reservation fields are absent, the
 * initial values stay: an empty list and a reservation whose isEmpty is true. Readers can then
 * skip null checks for missing fields.
 */
package common.app.data.api.reservation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A shop's reservation slots, the reservation already made (if any) and the shop's notice. */
public class ReservationSchedule {
    @SerializedName("times")
    public List<ReservationTime> times = new ArrayList<>();
    @SerializedName("reservation")
    public Reservation reservation = new Reservation();
    @SerializedName("notice")
    public String notice;

    /** The slot chosen before; empty when none. */
    public static class Reservation {
        @SerializedName("selected_time")
        public ReservationTime selectedTime;

        public boolean isEmpty() {
            return selectedTime == null;
        }
    }
}
