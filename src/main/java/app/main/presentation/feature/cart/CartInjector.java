/*
 * Wires the cart activity and the reservation picker fragment by hand. inject checks the target's
 * type, fills its fields with new objects and reports whether it recognised the target. For the
 * activity, the consent helper is created before the presenter so that both share one instance.
 * The presenter's first load is put off until the first ON_START.
 */
package app.main.presentation.feature.cart;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.privalio.database.CartDatabase;
import com.privalio.presentation.ui.cart.CartActivity;
import com.privalio.presentation.ui.cart.ReservationSettingFragment;

import app.di.android.support.PlainInjector;
import app.main.presentation.feature.cart.adapter.CartMenuAdapter;
import common.app.data.usecase.ReservationUseCase;
import common.app.presentation.ui.cart.ReservationTracker;

/** The cart screens' objects, made in plain code. */
public class CartInjector implements PlainInjector {

    @Override
    public boolean inject(Object target) {
        if (target instanceof CartActivity) {
            CartActivity activity = (CartActivity) target;
            activity.adapter = new CartMenuAdapter();
            activity.consentHelper = new ConsentPresenter();
            // The activity is passed twice, once as the presenter's view and once as its context;
            // the presenter keeps only the application context.
            activity.presenter = new CartPresenter(activity, activity, new CartDatabase(activity), new ReservationUseCase(), activity.consentHelper);
            // the cart is read when the screen first starts (its views are bound by then)
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START) {
                        // The observer removes itself before starting, so later ON_START events,
                        // such as coming back from another screen, do not reload the cart.
                        owner.getLifecycle().removeObserver(this);
                        activity.presenter.start();
                    }
                }
            });
            return true;
        } else if (target instanceof ReservationSettingFragment) {
            ReservationSettingFragment fragment = (ReservationSettingFragment) target;
            fragment.tracker = new ReservationTracker();
            fragment.reservationPresenter = new ReservationUseCase();
            return true;
        }
        // Any other type is left untouched, and false tells the caller that nothing was injected.
        return false;
    }
}
