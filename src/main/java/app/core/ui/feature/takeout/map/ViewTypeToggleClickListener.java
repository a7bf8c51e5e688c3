/*
 * Switches between the map and the list of loaded shops, at most once per interval given to
 * IntervalClickListener, which is 0 with the one-argument constructor.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.privalio.util.IntervalClickListener;

/** The map/list button (once in the given milliseconds): the list of the shops found, or back to the map. */
public class ViewTypeToggleClickListener extends IntervalClickListener {
    public final TakeoutShopsMapFragment fragment;

    public ViewTypeToggleClickListener(TakeoutShopsMapFragment fragment) {
        this(fragment, 0);
    }

    public ViewTypeToggleClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
        super(intervalMillis);
        this.fragment = fragment;
    }

    @Override
    protected void onIntervalClick(View v) {
        // State 3 is what this method sets below when it opens the list, so meeting it here means
        // the list is open and the presenter is asked to go back to the map.
        if (fragment.baeminorderListTypeBottomSheetBehavior.getState() == 3) {
            fragment.presenter.closeShopList();
            return;
        }
        // Selection is closed first, so no shop stays active and the presenter hides the selection
        // sheets before the list opens.
        fragment.presenter.closeSelection();
        // A copy of the presenter's live list, so a later load that clears and refills it does not
        // change the adapter's rows.
        fragment.baeminorderShopsAdapter.items = new java.util.ArrayList<>(fragment.presenter.getShops());
        fragment.baeminorderShopsAdapter.notifyDataSetChanged();
        fragment.baeminorderListTypeBottomSheetBehavior.setState(3);
        fragment.viewTypeImageView.setImageResource(com.renrinex.R.drawable.map_normal);
        fragment.viewTypeTextView.setText(com.renrinex.R.string.baeminorder_view_type_map);
        fragment.showToolbarBackground();
        fragment.toolbarBottomLineView.setVisibility(View.VISIBLE);
        fragment.floatingCartViewForRoot.update();
        fragment.resetShopListScroll();
    }
}
