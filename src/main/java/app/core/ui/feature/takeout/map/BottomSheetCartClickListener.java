/*
 * Opens the cart screen when the cart button shown above the bottom sheets is tapped.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The cart button over the sheets: the cart. */
public class BottomSheetCartClickListener implements View.OnClickListener {
    public final TakeoutShopsMapFragment fragment;

    public BottomSheetCartClickListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // runWithActivity supplies the fragment's activity, which openCart needs to start the cart
        // screen.
        fragment.runWithActivity(MapFragmentHelper::openCart);
    }
}
