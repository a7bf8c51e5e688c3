/*
 * Gson model of one time slot. Two slots are equal when their timestamps match, whatever their
 * status.
 */
package common.app.data.api.reservation;

import com.google.gson.annotations.SerializedName;

/**
 * One time slot of a shop's reservation schedule: its time (ms) and state (-4 open, -2 the shop
 * is preparing, -3 closed).
 */
public class ReservationTime {
    public static final int OPEN = -4;

    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("status")
    public int status;

    public ReservationTime(long timestamp, int status) {
        this.timestamp = timestamp;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReservationTime && ((ReservationTime) o).timestamp == timestamp;
    }

    @Override
    public int hashCode() {
        // Hashes only the timestamp to agree with equals, so slots work as keys in hash sets and
        // maps.
        return Long.hashCode(timestamp);
    }
}
