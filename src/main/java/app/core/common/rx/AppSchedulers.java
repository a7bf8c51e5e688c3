/*
 * Holds shared scheduler constants and nothing else; subscribeOn and observeOn are the same
 * objects as io and main, so changing that pairing means changing those two fields.
 */
package app.core.common.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The app's RxJava schedulers: work runs on io (or background), results come back on main. */
public final class AppSchedulers {

    public static final Scheduler io = Schedulers.io();
    public static final Scheduler background = Schedulers.computation();
    public static final Scheduler main = AndroidSchedulers.mainThread();
    /** Where use cases subscribe (io). */
    public static final Scheduler subscribeOn = io;
    /** Where use cases deliver (main). */
    public static final Scheduler observeOn = main;

    /**
     * Private, so the class is never instantiated and stays a holder of constants.
     */
    private AppSchedulers() {
    }
}
