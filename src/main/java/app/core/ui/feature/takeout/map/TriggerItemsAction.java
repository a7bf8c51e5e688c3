/*
 * Activity action that refills the trigger sheet with the given rows and opens it fully.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

import java.util.List;

/** The categories' sheet with its rows, opened. */
public class TriggerItemsAction implements BaseFragment.ActivityAction {
    public final TakeoutShopsMapFragment fragment;
    public final List<ListItem> items;

    public TriggerItemsAction(TakeoutShopsMapFragment fragment, List<ListItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run(Activity activity) {
        // Rows are set before the sheet is shown and then expanded, so it opens holding the new
        // rows.
        fragment.setTriggerItems(items);
        fragment.showTriggerBottomSheet();
        fragment.expandTriggerSheet();
    }
}
