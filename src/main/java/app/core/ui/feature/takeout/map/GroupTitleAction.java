/*
 * Sets the group sheet's title from the number of shops at the picked spot, using the activity to
 * format the string resource.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

import java.util.List;

/** The title of the sheet of shops at one spot: how many. */
public class GroupTitleAction implements BaseFragment.ActivityAction {
    public final TakeoutShopsMapFragment fragment;
    /**
     * Only its size is read, and only when run executes, so the title counts the list as it is
     * then, not when the action was made.
     */
    public final List<ListItem> items;

    public GroupTitleAction(TakeoutShopsMapFragment fragment, List<ListItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run(Activity activity) {
        // The count fills the format's single argument; three shops give the format with 3 in it.
        fragment.baeminorderSelectionGroupBottomSheetTitleTextView.setText(
                activity.getString(R.string.takeout_group_title_format, items.size()));
    }
}
