/*
 * Opens the cart screen when the cart button above the list or the failure view is tapped.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The cart button over the list (or the failure view): the cart. */
public class RootCartClickListener implements View.OnClickListener {
    public final TakeoutShopsMapFragment fragment;

    public RootCartClickListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // runWithActivity supplies the fragment's activity, which openCart needs to start the cart
        // screen.
        fragment.runWithActivity(MapFragmentHelper::openCart);
    }
}
