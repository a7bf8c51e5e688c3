/*
 * Stores or clears a shop's reserved time in private SharedPreferences keyed by shop number, and
 * reads it back. The callback runs on the calling thread before execute returns.
 */
package common.app.data.usecase;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.presentation.ui.common.view.util.ViewUtils;

/**
 * Books (or, with time 0, cancels) the reservation time of a shop's order. The time is kept on
 * the phone with the cart (the cart itself lives on the phone) and the callback answers at once.
 */
public class ReservationUseCase {

    static final String PREFS = "cart_reservation";

    public static class Params {
        public final long shopNumber;
        public final long time;

        public Params(long shopNumber, long time) {
            this.shopNumber = shopNumber;
            this.time = time;
        }
    }

    public interface Callback {
        void onSuccess(long time);

        void onError(Throwable error);
    }

    public void execute(Params params, Callback callback) {
        // A negative time goes to onError, and nothing is written.
        if (params.time < 0) {
            callback.onError(new IllegalArgumentException("no such time"));
            return;
        }
        SharedPreferences prefs = ViewUtils.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (params.time == 0) {
            // Time 0 removes the key, and reservedTime then reads it as 0.
            prefs.edit().remove(String.valueOf(params.shopNumber)).apply();
        } else {
            // apply writes to disk in the background but updates the in-memory value at once, so a
            // reservedTime call right after already sees it.
            prefs.edit().putLong(String.valueOf(params.shopNumber), params.time).apply();
        }
        callback.onSuccess(params.time);
    }

    /** The reserved time of the shop's order, 0 when none. */
    public static long reservedTime(long shopNumber) {
        // The key is the shop number as decimal text: shop 42 uses the key "42".
        return ViewUtils.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(String.valueOf(shopNumber), 0L);
    }
}
