/*
 * Pushes the presenter's current CartState to the activity's order button, alcohol notice and menu
 * button. The state is read when the runnable runs, so it shows the values of the latest
 * buildItems call.
 */
package app.main.presentation.feature.cart;

import com.privalio.presentation.ui.cart.CartActivity;

/** After the list took its rows: the order bar, alcohol notice and menu button follow the presenter's state. */
public class CartUpdateRunnable implements Runnable {
    private final CartActivity activity;
    public CartUpdateRunnable(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateOrderButton(activity.presenter.state);
        activity.updateAlcoholNotice(activity.presenter.state);
        activity.updateMenuButton(activity.presenter.state);
    }
}
